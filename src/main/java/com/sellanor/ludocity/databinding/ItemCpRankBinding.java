/*
 * Binds an item_cp_rank row that holds two avatars, two nicknames, a rank label and a value label.
 * inflate builds the row from the layout, attaches it to parent only on request, and hands the
 * root to bind. bind performs six lookups in the order avatar, cp_avatar, cp_nickname, nickname,
 * rank, self_value and constructs the binding only after all of them succeed. The fields are
 * final, so one binding always refers to the same views, and getRoot returns the RelativeLayout
 * root they were found under.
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
 * Typed references to the views of R.layout.item_cp_rank. bind either fills every field with a
 * non-null view or throws, so callers never null-check them.
 */
public final class ItemCpRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView cpAvatar;

  @NonNull
  public final TextView cpNickname;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView selfValue;

  /**
   * Private, so bind is the only caller and each argument has already been null-checked there.
   */
  private ItemCpRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView cpAvatar, @NonNull TextView cpNickname, @NonNull TextView nickname,
      @NonNull TextView rank, @NonNull TextView selfValue) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cpAvatar = cpAvatar;
    this.cpNickname = cpNickname;
    this.nickname = nickname;
    this.rank = rank;
    this.selfValue = selfValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the caller adds getRoot() to its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params; a null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cp_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpRankBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar;
      // A view with this id whose type is not ImageView throws ClassCastException at this
      // assignment instead of reaching the missing-view error.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cp_avatar;
      ImageView cpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar == null) {
        break missingId;
      }

      id = R.id.cp_nickname;
      TextView cpNickname = ViewBindings.findChildViewById(rootView, id);
      if (cpNickname == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.self_value;
      TextView selfValue = ViewBindings.findChildViewById(rootView, id);
      if (selfValue == null) {
        break missingId;
      }

      // Example: with cp_nickname and rank both absent, the block exits at cp_nickname, so the
      // message names it and nickname, rank and self_value are never looked up.
      return new ItemCpRankBinding((RelativeLayout) rootView, avatar, cpAvatar, cpNickname,
          nickname, rank, selfValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
