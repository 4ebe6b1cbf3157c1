/*
 * Binds view_ptu_banneer to a PageIndicatorView and a ViewPager2 held under a RelativeLayout root.
 * bind looks up indicator first and pager second, throws a NullPointerException naming the first
 * absent id, and otherwise builds the object. It only stores the two references and does not
 * connect the pager to the indicator.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sellanor.ludocity.R;
import com.sellanor.ludocity.view.PageIndicatorView;

public final class ViewPtuBanneerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * indicator is looked up before pager, so when both are absent the reported id is indicator.
   */
  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final ViewPager2 pager;

  private ViewPtuBanneerBinding(@NonNull RelativeLayout rootView,
      @NonNull PageIndicatorView indicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPtuBanneerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPtuBanneerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attaching is requested; the addView below attaches instead and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ptu_banneer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPtuBanneerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On the first null lookup the block is left with id set to that lookup, and the remaining
    // child is not searched.
    missingId: {
      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root of another class throws
      // ClassCastException here.
      return new ViewPtuBanneerBinding((RelativeLayout) rootView, indicator, pager);
    }
    // The resource name has the form package:type/entry, so a missing pager yields a message
    // ending in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
