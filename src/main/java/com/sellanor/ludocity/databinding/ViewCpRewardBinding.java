/*
 * Wraps the view_cp_reward tree and exposes eight of its descendants as final fields, including an
 * SVGAImageView and a UserLevelView. The inflate overloads both hand the freshly inflated root to
 * bind, and bind can also be given an existing tree. bind checks the children in declaration order
 * and constructs the binding only after all eight are found; otherwise it throws naming the first
 * absent ID.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.user.view.UserLevelView;

public final class ViewCpRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView badge;

  @NonNull
  public final TextView enterContent;

  @NonNull
  public final ImageView enterView;

  @NonNull
  public final ImageView frame1;

  @NonNull
  public final ImageView frame2;

  @NonNull
  public final TextView frameContent;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final TextView what;

  /**
   * Private and unchecked; every argument comes from bind after its null test.
   */
  private ViewCpRewardBinding(@NonNull RelativeLayout rootView, @NonNull SVGAImageView badge,
      @NonNull TextView enterContent, @NonNull ImageView enterView, @NonNull ImageView frame1,
      @NonNull ImageView frame2, @NonNull TextView frameContent,
      @NonNull UserLevelView levelView, @NonNull TextView what) {
    this.rootView = rootView;
    this.badge = badge;
    this.enterContent = enterContent;
    this.enterView = enterView;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frameContent = frameContent;
    this.levelView = levelView;
    this.what = what;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCpRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCpRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's LayoutParams match the parent, while
    // the returned view stays the layout's own root for bind.
    View root = inflater.inflate(R.layout.view_cp_reward, parent, false);
    // Attaching requires a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCpRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge;
      // badge is typed SVGAImageView, so the view under R.id.badge must be that class or the
      // assignment cast fails with ClassCastException.
      SVGAImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.enter_content;
      TextView enterContent = ViewBindings.findChildViewById(rootView, id);
      if (enterContent == null) {
        break missingId;
      }

      id = R.id.enter_view;
      ImageView enterView = ViewBindings.findChildViewById(rootView, id);
      if (enterView == null) {
        break missingId;
      }

      // frame_1 and frame_2 are separate IDs; if only frame_2 is absent, id is R.id.frame_2 at the
      // break and frame_content, level_view and what are skipped.
      id = R.id.frame_1;
      ImageView frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.frame_2;
      ImageView frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.frame_content;
      TextView frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.what;
      TextView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      // All eight children exist here; the remaining failure is a root that is not a
      // RelativeLayout, which throws ClassCastException.
      return new ViewCpRewardBinding((RelativeLayout) rootView, badge, enterContent, enterView,
          frame1, frame2, frameContent, levelView, what);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
