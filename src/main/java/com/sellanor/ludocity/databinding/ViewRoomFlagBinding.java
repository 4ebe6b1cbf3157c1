/*
 * Binds view_room_flag to six required children under a RelativeLayout root: a CircleImageView, a
 * LinearLayout, an ImageView and three TextViews. bind resolves them in the order avatar, body,
 * content, icon, num, sender_nick and builds the binding only when every one is present. Otherwise
 * it throws a NullPointerException naming the first absent id. Its ids match the lucky bag board
 * binding plus icon, and each lookup stays within the given root.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewRoomFlagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView content;

  /**
   * icon sits between content and num in the lookup order, so a layout missing both icon and num
   * reports icon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView num;

  /**
   * Bound from id sender_nick; the field keeps the camel-case form of that id.
   */
  @NonNull
  public final TextView senderNick;

  private ViewRoomFlagBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull LinearLayout body, @NonNull TextView content, @NonNull ImageView icon,
      @NonNull TextView num, @NonNull TextView senderNick) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.body = body;
    this.content = content;
    this.icon = icon;
    this.num = num;
    this.senderNick = senderNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomFlagBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, leaving it to the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching through addView lets one path serve both attach
    // choices; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_room_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomFlagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step writes id before its lookup, so breaking out carries the id that failed and skips
    // the remaining children.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.sender_nick;
      TextView senderNick = ViewBindings.findChildViewById(rootView, id);
      if (senderNick == null) {
        break missingId;
      }

      // content, num and senderNick share the type TextView, so their positions here must match
      // the constructor's parameters or the fields are swapped without a compile error.
      return new ViewRoomFlagBinding((RelativeLayout) rootView, avatar, body, content, icon, num,
          senderNick);
    }
    // For example, if avatar through icon resolve but num does not, the message ends in id/num and
    // sender_nick is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
