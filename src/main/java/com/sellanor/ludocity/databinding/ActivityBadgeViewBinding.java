/*
 * Binds R.layout.activity_badge_view to a back ImageView, two TextViews and an SVGAImageView from
 * the svgaplayer library. inflate builds the tree and routes it through bind, which finds each id
 * under the root in field order. bind throws naming the first missing id, and otherwise returns a
 * binding with all four children. The root must be a RelativeLayout.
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

public final class ActivityBadgeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView desc;

  /**
   * icon is an SVGAImageView, so a view with this id of another type makes bind throw
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final SVGAImageView icon;

  @NonNull
  public final TextView title;

  private ActivityBadgeViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView desc, @NonNull SVGAImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only shapes the layout params. Attaching happens
    // next and needs parent to be non-null when it is requested.
    View root = inflater.inflate(R.layout.activity_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgeViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      SVGAImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityBadgeViewBinding((RelativeLayout) rootView, back, desc, icon, title);
    }
    // Reached only by break. For example, an absent desc view gives the message prefix followed by
    // its package:id/desc resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
