/*
 * Binds view_luckybag_board to five required children under a RelativeLayout root: a
 * CircleImageView, a LinearLayout and three TextViews. bind resolves them in the order avatar,
 * body, content, num, sender_nick and returns a binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first absent id. Both inflate forms only produce the
 * hierarchy and delegate to bind, and the fields never change after construction.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewLuckybagBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView num;

  /**
   * The field senderNick is read from id sender_nick; ids use underscores while fields use camel
   * case, so a rename must change both.
   */
  @NonNull
  public final TextView senderNick;

  private ViewLuckybagBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayout body, @NonNull TextView content,
      @NonNull TextView num, @NonNull TextView senderNick) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.body = body;
    this.content = content;
    this.num = num;
    this.senderNick = senderNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckybagBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuckybagBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards gives the same result as
    // attaching, while still using the parent for layout params when one is given.
    View root = inflater.inflate(R.layout.view_luckybag_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuckybagBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup so that a break reports the exact child that failed, and
    // the remaining children are skipped.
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

      // The three TextViews content, num and senderNick share a type, so their argument order must
      // match the constructor's parameters or the fields are cross-wired without a compile error.
      return new ViewLuckybagBoardBinding((RelativeLayout) rootView, avatar, body, content, num,
          senderNick);
    }
    // For example, if avatar and body resolve but content does not, id is R.id.content and the
    // message ends in id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
