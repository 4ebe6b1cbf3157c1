/*
 * Wraps item_send_bless_search and exposes a RelativeLayout root with five required children:
 * avatar, gender, idText, nick and send. inflate always inflates without attaching, adds the root
 * to parent only when asked, and hands it to bind. bind finds the children in declaration order
 * and constructs the binding only if none is null. Otherwise it throws a NullPointerException
 * naming the first missing id.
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
import com.sellanor.ludocity.ui.user.view.GenderView;

/**
 * Holds the views of item_send_bless_search under a RelativeLayout root. Every field is set once by
 * the private constructor, and bind only calls it after all five lookups succeed, so no field is
 * null.
 */
public final class ItemSendBlessSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Declared as GenderView, so bind casts the view found under R.id.gender to that type.
   */
  @NonNull
  public final GenderView gender;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView send;

  private ItemSendBlessSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull GenderView gender, @NonNull TextView idText, @NonNull TextView nick,
      @NonNull TextView send) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gender = gender;
    this.idText = idText;
    this.nick = nick;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendBlessSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendBlessSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false here so the inflater only applies parent's layout params; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_send_bless_search, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendBlessSearchBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    // Checks run avatar, gender, id_text, nick, send. If avatar exists but gender does not, id
    // equals R.id.gender at the break, and the later views are never looked up.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gender;
      // A view under this id that is not a GenderView throws ClassCastException here instead of
      // reaching the missing-view path.
      GenderView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSendBlessSearchBinding((RelativeLayout) rootView, avatar, gender, idText, nick,
          send);
    }
    // Gives the package:id/entry name of the missing view, e.g. ending in ":id/send", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
