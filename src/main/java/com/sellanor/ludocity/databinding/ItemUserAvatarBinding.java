/*
 * Provides a RelativeLayout root plus an ImageView avatar and a TextView nick for
 * item_user_avatar. inflate builds the hierarchy detached, attaches it only on request and
 * delegates to bind. bind checks avatar, then nick, and constructs the binding only when both are
 * found.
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
 * Binding for R.layout.item_user_avatar with two required views: avatar and nick. bind throws
 * before construction if any of them is absent.
 */
public final class ItemUserAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nick;

  private ItemUserAvatarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView nick) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nick = nick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent's layout params without adding it
    // yet.
    View root = inflater.inflate(R.layout.item_user_avatar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAvatarBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // If avatar is missing, id stays R.id.avatar and nick is never looked up; with avatar present
    // and nick absent, the error names nick.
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

      // Casts the root; a non-RelativeLayout root throws ClassCastException even with both
      // children present.
      return new ItemUserAvatarBinding((RelativeLayout) rootView, avatar, nick);
    }
    // Turns the missing int id into its package:id/entry name, e.g. ending in ":id/nick".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
