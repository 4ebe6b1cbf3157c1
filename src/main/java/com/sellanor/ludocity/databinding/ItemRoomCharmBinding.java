/*
 * Holds the five views of the item_room_charm layout under a RelativeLayout root: a
 * CircleImageView avatar, an ImageView medal, and the nick, rank and score TextViews. Inflating
 * and binding follow one path, inflate then bind. bind either returns all five references or
 * throws with the name of the first view it could not find.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRoomCharmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView medal;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  /**
   * Called only from bind, with views already checked against null, so each field holds a real
   * view for the binding's lifetime.
   */
  private ItemRoomCharmBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull ImageView medal, @NonNull TextView nick, @NonNull TextView rank,
      @NonNull TextView score) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.medal = medal;
    this.nick = nick;
    this.rank = rank;
    this.score = score;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomCharmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomCharmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams from parent without attaching it;
    // attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.item_room_charm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run avatar, medal, nick, rank, score; if medal and score are both absent, the
   * exception names medal because the block exits at the first null.
   */
  @NonNull
  public static ItemRoomCharmBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.medal;
      ImageView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      return new ItemRoomCharmBinding((RelativeLayout) rootView, avatar, medal, nick, rank, score);
    }
    // id still holds the failing lookup's id here, because a break leaves the block before any
    // later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
