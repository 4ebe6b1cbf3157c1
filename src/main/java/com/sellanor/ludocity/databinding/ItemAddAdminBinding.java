/*
 * Gives an item_add_admin row its avatar image and its nick and uid text views as fields. inflate
 * builds the row, optionally adds it to parent, and hands the root to bind. bind checks avatar,
 * nick and uid in that order, so when several views are missing the error names the earliest one
 * in this order. The object does not change once made, and getRoot returns the RelativeLayout that
 * was bound.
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
 * Typed references to the views of R.layout.item_add_admin. bind either fills every field with a
 * non-null view or throws, so callers never null-check them.
 */
public final class ItemAddAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView uid;

  /**
   * Private so that bind is the only way in, which is what keeps the non-null guarantee on the
   * fields.
   */
  private ItemAddAdminBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView nick, @NonNull TextView uid) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nick = nick;
    this.uid = uid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.item_add_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAdminBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      return new ItemAddAdminBinding((RelativeLayout) rootView, avatar, nick, uid);
    }
    // id still holds the value set just before the failed lookup, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
