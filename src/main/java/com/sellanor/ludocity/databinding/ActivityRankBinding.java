/*
 * Gives typed access to the back, pager, tab and what views of the activity_rank layout. Inflating
 * goes through bind, and bind is the only place a binding is built. It succeeds only if all four
 * IDs resolve beneath the given root; otherwise it throws, naming the first one missing in its
 * fixed lookup order.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.R;

public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ImageView what;

  private ActivityRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ViewPager2 pager, @NonNull TabLayout tab, @NonNull ImageView what) {
    this.rootView = rootView;
    this.back = back;
    this.pager = pager;
    this.tab = tab;
    this.what = what;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; a true attachToParent adds it afterwards,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. If back, pager and tab all resolve but
      // what does not, id ends as R.id.what.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.what;
      ImageView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a RelativeLayout.
      return new ActivityRankBinding((RelativeLayout) rootView, back, pager, tab, what);
    }
    // Converts the failing int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
