/*
 * Binds the four child views of the item_rank_list layout, under a RelativeLayout root: a
 * CircleImageView avatar and the coin, nick and rank TextViews. Both inflate overloads pass the
 * root to bind, which returns a binding only when all four ids resolve.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView rank;

  private ItemRankListBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView coin, @NonNull TextView nick, @NonNull TextView rank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.coin = coin;
    this.nick = nick;
    this.rank = rank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams; addView below attaches the root
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order avatar, coin, nick, rank; if coin and rank are both missing, the
   * exception names coin.
   */
  @NonNull
  public static ItemRankListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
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

      // The cast means a root that is not a RelativeLayout fails with ClassCastException, even
      // when all four views were found.
      return new ItemRankListBinding((RelativeLayout) rootView, avatar, coin, nick, rank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
