/*
 * Binds view_gender, whose single required child is an ImageView with id sex, to a typed
 * reference. bind throws a NullPointerException naming the id when that child is absent, and
 * otherwise wraps the RelativeLayout root.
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

import com.sellanor.ludocity.R;

public final class ViewGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sex;

  private ViewGenderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView sex) {
    this.rootView = rootView;
    this.sex = sex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller owns placing getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGenderBinding bind(@NonNull View rootView) {
    // With one child, a plain if takes the place of the labeled block the multi-view bindings use,
    // and the message is built the same way, ending in id/sex.
    int id = R.id.sex;
    ImageView sex = ViewBindings.findChildViewById(rootView, id);
    if (sex == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when sex was found; a root that is not a RelativeLayout fails here with
    // ClassCastException.
    return new ViewGenderBinding((RelativeLayout) rootView, sex);
  }
}
