/*
 * Wraps the user_level_view tree, whose RelativeLayout root must contain a TextView with ID level
 * and an ImageView with ID level_bg; inflate delegates to bind, which returns the binding only
 * after finding both.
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

public final class UserLevelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView level;

  @NonNull
  public final ImageView levelBg;

  private UserLevelViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView level,
      @NonNull ImageView levelBg) {
    this.rootView = rootView;
    this.level = level;
    this.levelBg = levelBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; the root is added to the parent only
    // when attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.user_level_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLevelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If level is absent the break fires with id still R.id.level, and level_bg is never looked
      // up.
      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_bg;
      ImageView levelBg = ViewBindings.findChildViewById(rootView, id);
      if (levelBg == null) {
        break missingId;
      }

      return new UserLevelViewBinding((RelativeLayout) rootView, level, levelBg);
    }
    // Only reached by a break, so id names the single missing view that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
