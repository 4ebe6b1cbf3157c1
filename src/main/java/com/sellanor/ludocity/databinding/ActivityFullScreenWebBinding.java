/*
 * Binds the activity_full_screen_web layout, whose root is a ConstraintLayout, exposing its llWeb
 * and quit children. Either inflate path ends in bind, which requires both children and throws
 * NullPointerException naming the first one missing.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityFullScreenWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llWeb;

  /**
   * quit is declared as a RelativeLayout, so bind fails with ClassCastException if the view with
   * this id is of another type.
   */
  @NonNull
  public final RelativeLayout quit;

  private ActivityFullScreenWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWeb, @NonNull RelativeLayout quit) {
    this.rootView = rootView;
    this.llWeb = llWeb;
    this.quit = quit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_screen_web, parent, false);
    // attachToParent set to true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenWebBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.quit;
      RelativeLayout quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the return type of
      // getRoot.
      return new ActivityFullScreenWebBinding((ConstraintLayout) rootView, llWeb, quit);
    }
    // For example, the name is "com.sellanor.ludocity:id/ll_web" if ll_web is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
