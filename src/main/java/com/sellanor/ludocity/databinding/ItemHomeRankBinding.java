/*
 * Inflates or wraps the item_home_rank layout and exposes its root and one Lottie animation view.
 * inflate creates the tree and bind builds the binding only if that child is found.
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

import com.airbnb.lottie.LottieAnimationView;
import com.sellanor.ludocity.R;

/**
 * Holds the single view rlBg of item_home_rank. bind throws if it is absent, so the field is never
 * null.
 */
public final class ItemHomeRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library, so callers can drive its animation directly
   * through this field.
   */
  @NonNull
  public final LottieAnimationView rlBg;

  private ItemHomeRankBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView rlBg) {
    this.rootView = rootView;
    this.rlBg = rlBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent to layout params only; any attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_home_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_bg;
      // Assigned to LottieAnimationView, so a view with this id of another type fails with
      // ClassCastException.
      LottieAnimationView rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemHomeRankBinding((RelativeLayout) rootView, rlBg);
    }
    // With one lookup, id here is always R.id.rl_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
