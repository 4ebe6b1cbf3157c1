/*
 * Binds the four views of the activity_user_level layout to typed fields behind a RelativeLayout
 * root. An instance comes from inflate, which inflates the layout and calls bind, or from bind
 * called on an existing tree. bind stops at the first id it cannot find and throws a
 * NullPointerException naming it.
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
import androidx.viewpager.widget.ViewPager;

import com.sellanor.ludocity.R;

public final class ActivityUserLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView charm;

  /**
   * This field uses the androidx ViewPager class, not ViewPager2 as in the user info binding. The
   * layout's view must be of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TextView wealth;

  private ActivityUserLevelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView charm, @NonNull ViewPager viewpager, @NonNull TextView wealth) {
    this.rootView = rootView;
    this.back = back;
    this.charm = charm;
    this.viewpager = viewpager;
    this.wealth = wealth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached by the inflater, so bind gets the root
    // itself. addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLevelBinding bind(@NonNull View rootView) {
    int id;
    // Checks back, charm, viewpager and wealth in that order. The first null breaks out with id
    // still set to that view's id, so the error below names that view.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.charm;
      TextView charm = ViewBindings.findChildViewById(rootView, id);
      if (charm == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.wealth;
      TextView wealth = ViewBindings.findChildViewById(rootView, id);
      if (wealth == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast to RelativeLayout runs last, so a
      // tree with the right ids but a different root class fails here rather than with the
      // missing-view message.
      return new ActivityUserLevelBinding((RelativeLayout) rootView, back, charm, viewpager,
          wealth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
