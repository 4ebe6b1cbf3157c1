/*
 * Keeps typed references to the five children of the item_room_pk_rank layout: a circular avatar
 * image, an icon, and three TextViews for nick, rank and value. The inflate overloads expand the
 * layout and pass it to bind. bind finds each child by id in a fixed order and builds the holder
 * through the private constructor. A child that cannot be found ends the search with a
 * NullPointerException naming that id, so a holder is returned only when all five are present.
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

public final class ItemRoomPkRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView value;

  /**
   * Private; bind calls it once every reference is known to be non-null.
   */
  private ItemRoomPkRankBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull ImageView icon, @NonNull TextView nick, @NonNull TextView rank,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.nick = nick;
    this.rank = rank;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomPkRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomPkRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the item root is what comes back; parent only shapes the
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_pk_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomPkRankBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names that view.
    int id;
    // Lookups run avatar, icon, nick, rank, value; a missing nick with a missing value reports
    // nick, since the first break ends the search.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root class fails this cast with a
      // ClassCastException.
      return new ItemRoomPkRankBinding((RelativeLayout) rootView, avatar, icon, nick, rank, value);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
