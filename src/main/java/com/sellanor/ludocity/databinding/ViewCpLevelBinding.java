/*
 * Wraps the view_cp_level tree, exposing four TextViews, a ProgressBar and a UserLevelView as
 * final fields. Either inflate path inflates the layout without attaching, optionally adds it to
 * the parent and passes the root to bind. bind looks up the six children one by one, building the
 * binding only when all exist and otherwise throwing with the name of the first ID it could not
 * find.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.user.view.UserLevelView;

public final class ViewCpLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView levelText;

  /**
   * Typed as UserLevelView, so bind requires the view under level_view to be that class rather
   * than any View.
   */
  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final TextView nextLevel;

  @NonNull
  public final TextView nowExp;

  @NonNull
  public final TextView nowLevel;

  @NonNull
  public final ProgressBar progressbar;

  private ViewCpLevelBinding(@NonNull RelativeLayout rootView, @NonNull TextView levelText,
      @NonNull UserLevelView levelView, @NonNull TextView nextLevel, @NonNull TextView nowExp,
      @NonNull TextView nowLevel, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.levelView = levelView;
    this.nextLevel = nextLevel;
    this.nowExp = nowExp;
    this.nowLevel = nowLevel;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCpLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, leaving the caller to attach the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCpLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cp_level, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCpLevelBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // Here level_text has already been found; if level_view is missing, id now refers to it and
      // next_level onward are skipped.
      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.next_level;
      TextView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      id = R.id.now_exp;
      TextView nowExp = ViewBindings.findChildViewById(rootView, id);
      if (nowExp == null) {
        break missingId;
      }

      id = R.id.now_level;
      TextView nowLevel = ViewBindings.findChildViewById(rootView, id);
      if (nowLevel == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      return new ViewCpLevelBinding((RelativeLayout) rootView, levelText, levelView, nextLevel,
          nowExp, nowLevel, progressbar);
    }
    // Turns id into its resource name, so a missing progressbar is reported by that name rather
    // than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
