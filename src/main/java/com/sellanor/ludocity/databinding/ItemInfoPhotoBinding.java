/*
 * Inflates or wraps the item_info_photo layout and exposes its root and four children, two of them
 * plain Views and one a nested RelativeLayout. Both inflate overloads lead to bind, which resolves
 * every child before the private constructor runs. The first missing child stops binding with an
 * exception naming its id.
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

/**
 * Binds layout item_info_photo. The four child views are non-null once bind returns, because bind
 * refuses to build the object while any of them is missing.
 */
public final class ItemInfoPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so callers have only View members without a cast.
   */
  @NonNull
  public final View delete;

  @NonNull
  public final View modify;

  @NonNull
  public final ImageView photo;

  /**
   * A RelativeLayout inside the layout, separate from rootView.
   */
  @NonNull
  public final RelativeLayout rlHasPic;

  /**
   * Private; bind is the only caller and has already checked every reference.
   */
  private ItemInfoPhotoBinding(@NonNull RelativeLayout rootView, @NonNull View delete,
      @NonNull View modify, @NonNull ImageView photo, @NonNull RelativeLayout rlHasPic) {
    this.rootView = rootView;
    this.delete = delete;
    this.modify = modify;
    this.photo = photo;
    this.rlHasPic = rlHasPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the caller adds getRoot() to its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent to layout params only; attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_info_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.delete;
      View delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.modify;
      View modify = ViewBindings.findChildViewById(rootView, id);
      if (modify == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.rl_has_pic;
      // Assigned to RelativeLayout, so a view with this id of another type fails with
      // ClassCastException.
      RelativeLayout rlHasPic = ViewBindings.findChildViewById(rootView, id);
      if (rlHasPic == null) {
        break missingId;
      }

      // The root is cast on its own here; rlHasPic being a RelativeLayout says nothing about the
      // root's type.
      return new ItemInfoPhotoBinding((RelativeLayout) rootView, delete, modify, photo, rlHasPic);
    }
    // Example: if delete and modify are found but photo is missing, id is R.id.photo and
    // rl_has_pic is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
