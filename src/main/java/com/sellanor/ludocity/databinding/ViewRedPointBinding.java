/*
 * Binds view_red_point to three required children under a RelativeLayout root: an ImageView with
 * id icon and TextViews with ids red and title. bind looks them up in that order and builds the
 * binding only when all three exist. Otherwise it throws a NullPointerException naming the first
 * absent one.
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

public final class ViewRedPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * icon and title use the same ids as in the home tab binding; the lookup only searches below the
   * given root, so those ids in other layouts do not clash.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView red;

  @NonNull
  public final TextView title;

  private ViewRedPointBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView red, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.red = red;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout_ attributes are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params during inflation, and the
    // explicit addView does the attaching.
    View root = inflater.inflate(R.layout.view_red_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // red and title are both TextViews, so only the distinct ids keep them apart; if red is
    // absent, title is never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.red;
      TextView red = ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after all three lookups, so a root of the wrong class
      // fails here rather than earlier.
      return new ViewRedPointBinding((RelativeLayout) rootView, icon, red, title);
    }
    // For example, a layout with icon but no red gives a message ending in id/red.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
