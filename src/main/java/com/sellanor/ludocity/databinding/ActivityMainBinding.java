/*
 * Binds the three views of the activity_main layout to typed fields. inflate builds the layout and
 * hands its root to bind, which finds the splash container, the splash image and the skip text by
 * ID. An instance exists only when every lookup succeeded and the root is a RelativeLayout, so its
 * fields are never null; any missing view makes bind throw instead.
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

import com.sellanor.ludocity.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout splash;

  @NonNull
  public final ImageView splashImg;

  @NonNull
  public final TextView splashSkip;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout splash,
      @NonNull ImageView splashImg, @NonNull TextView splashSkip) {
    this.rootView = rootView;
    this.splash = splash;
    this.splashImg = splashImg;
    this.splashSkip = splashSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root instead
    // of parent, while parent still supplies layout params; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      RelativeLayout splash = ViewBindings.findChildViewById(rootView, R.id.splash);
      if (splash == null) {
        id = R.id.splash;
        break missingId;
      }

      ImageView splashImg = ViewBindings.findChildViewById(rootView, R.id.splash_img);
      if (splashImg == null) {
        id = R.id.splash_img;
        break missingId;
      }

      TextView splashSkip = ViewBindings.findChildViewById(rootView, R.id.splash_skip);
      if (splashSkip == null) {
        id = R.id.splash_skip;
        break missingId;
      }

      // Requires the layout's root itself to be a RelativeLayout; otherwise the cast throws.
      return new ActivityMainBinding((RelativeLayout) rootView, splash, splashImg, splashSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
