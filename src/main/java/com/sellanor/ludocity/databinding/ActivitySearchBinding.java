/*
 * Gives the search screen typed access to its back button, search field, a ViewPager2 pager, a
 * TabLayout tab and a plain search view. inflate turns the layout into views and passes the root
 * to bind, which finds the five children in field order and calls the private constructor only
 * after every lookup succeeds. The returned object is the single holder of these references;
 * getRoot hands back the root for the caller to show.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.R;

/**
 * Holds the views of activity_search under a RelativeLayout root. Every field is set once by the
 * private constructor, and bind only calls it after all five lookups succeed, so no field is null.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Bound only as View, so any widget under R.id.search satisfies the lookup; code that needs a
   * particular type must cast it itself.
   */
  @NonNull
  public final View search;

  @NonNull
  public final TabLayout tab;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etSearch, @NonNull ViewPager2 pager, @NonNull View search,
      @NonNull TabLayout tab) {
    this.rootView = rootView;
    this.back = back;
    this.etSearch = etSearch;
    this.pager = pager;
    this.search = search;
    this.tab = tab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned unattached but still sized by parent's layout
    // params when parent is given.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.pager;
      // The lookup's generic result is cast to ViewPager2 at this assignment, so a view of another
      // type under R.id.pager throws ClassCastException instead of reaching the missing-id error.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      return new ActivitySearchBinding((RelativeLayout) rootView, back, etSearch, pager, search,
          tab);
    }
    // Lookups run back, et_search, pager, search, tab; if pager and tab are both missing, id is
    // R.id.pager here and only pager is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
