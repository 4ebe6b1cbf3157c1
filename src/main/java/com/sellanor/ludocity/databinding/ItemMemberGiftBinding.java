/*
 * Binds item_member_gift, giving typed access to its RelativeLayout root, an ImageView image and a
 * TextView num. inflate produces the view tree and defers to bind. bind checks image, then num,
 * before calling the private constructor, and throws naming the first id it cannot find.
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

/**
 * Binds layout item_member_gift. The two child views are non-null once bind returns, because bind
 * refuses to build the object while any of them is missing.
 */
public final class ItemMemberGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView num;

  private ItemMemberGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView num) {
    this.rootView = rootView;
    this.image = image;
    this.num = num;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while still letting it apply parent's layout params
    // to the root.
    View root = inflater.inflate(R.layout.item_member_gift, parent, false);
    if (attachToParent) {
      // Attaching is opt-in; parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGiftBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // If image is missing, the block is left with id equal to R.id.image and num is never looked
      // up.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root view is not a RelativeLayout.
      return new ItemMemberGiftBinding((RelativeLayout) rootView, image, num);
    }
    // getResourceName yields the package:id/entry form of the missing id, e.g. ending in
    // ":id/num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
