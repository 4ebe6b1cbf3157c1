/*
 * Wraps the item_room_bg layout: a RelativeLayout root holding a CheckBox named check and an
 * ImageView named url. Both inflate overloads inflate the layout and hand the root to bind, which
 * builds the binding.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ItemRoomBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView url;

  /**
   * The constructor is private, so every instance comes from bind, and check and url are non-null
   * once a binding exists.
   */
  private ItemRoomBgBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox check,
      @NonNull ImageView url) {
    this.rootView = rootView;
    this.check = check;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent only shapes LayoutParams and
    // addView below does the attaching; a true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBgBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.url;
      ImageView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // Both views were found at this point; the root itself must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ItemRoomBgBinding((RelativeLayout) rootView, check, url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
