/*
 * Binds the adapter_weekly_rank layout, giving typed access to its avatar and medal images and its
 * nick, num and rank texts. The inflate overloads inflate the layout and hand the root to bind.
 * bind can also take an already inflated root; it looks up the five children in a fixed order and
 * builds the object only when all are present.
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
 * Typed references to the views of R.layout.adapter_weekly_rank. bind either fills every field with
 * a non-null view or throws, so callers never null-check them.
 */
public final class AdapterWeeklyRankBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout, and what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView medal;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView rank;

  /**
   * Private constructor, reachable only from bind once all five lookups have succeeded.
   */
  private AdapterWeeklyRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView medal, @NonNull TextView nick, @NonNull TextView num,
      @NonNull TextView rank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.medal = medal;
    this.nick = nick;
    this.num = num;
    this.rank = rank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attachment, so the root gets
   * no parent layout params.
   */
  @NonNull
  public static AdapterWeeklyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWeeklyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without attaching
    // it. addView then attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_weekly_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWeeklyRankBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run avatar, medal, nick, num, rank. If both num and rank were absent, only num
      // would be named.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // child was found.
      return new AdapterWeeklyRankBinding((RelativeLayout) rootView, avatar, medal, nick, num,
          rank);
    }
    // For example, with medal missing, the message ends in <package>:id/medal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
