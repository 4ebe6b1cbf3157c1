/*
 * Binds the fragment_pyq layout to four typed fields, a ViewPager2, an ImageView, a TabLayout and
 * a TextView, under a RelativeLayout root. Both inflate overloads delegate to bind, which checks
 * the ids in the order pager, search, tab, vip_room and stops at the first one not found.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.R;

public final class FragmentPyqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView vipRoom;

  private FragmentPyqBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 pager,
      @NonNull ImageView search, @NonNull TabLayout tab, @NonNull TextView vipRoom) {
    this.rootView = rootView;
    this.pager = pager;
    this.search = search;
    this.tab = tab;
    this.vipRoom = vipRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPyqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built without a parent's layout params and left detached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPyqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pyq, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPyqBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tab;
      // TabLayout is the Material Components type, so the view with the tab id must be that type
      // or a subclass, or the assignment throws ClassCastException.
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vip_room;
      TextView vipRoom = ViewBindings.findChildViewById(rootView, id);
      if (vipRoom == null) {
        break missingId;
      }

      // Casts the root; a layout whose root is not a RelativeLayout throws ClassCastException
      // here.
      return new FragmentPyqBinding((RelativeLayout) rootView, pager, search, tab, vipRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree with pager present but search absent reports search and never checks tab
    // or vip_room.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
