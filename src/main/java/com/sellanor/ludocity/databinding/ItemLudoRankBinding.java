/*
 * Turns item_ludo_rank into a binding object with a RelativeLayout root and four required
 * children. inflate creates the hierarchy, optionally attaches it to parent and delegates to bind.
 * bind resolves each id in a fixed order and either builds the binding or throws with the name of
 * the first missing id.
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

/**
 * Views of item_ludo_rank: ivRankAvatar, tvLudoCoins, tvLudoNick and tvRankIndex, all required
 * under a RelativeLayout root.
 */
public final class ItemLudoRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a RelativeLayout, so bind requires the view with id iv_rank_avatar to be of that type.
   */
  @NonNull
  public final RelativeLayout ivRankAvatar;

  @NonNull
  public final TextView tvLudoCoins;

  @NonNull
  public final TextView tvLudoNick;

  @NonNull
  public final TextView tvRankIndex;

  private ItemLudoRankBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ivRankAvatar, @NonNull TextView tvLudoCoins,
      @NonNull TextView tvLudoNick, @NonNull TextView tvRankIndex) {
    this.rootView = rootView;
    this.ivRankAvatar = ivRankAvatar;
    this.tvLudoCoins = tvLudoCoins;
    this.tvLudoNick = tvLudoNick;
    this.tvRankIndex = tvRankIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLudoRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the caller adds getRoot() to its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLudoRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent used only for layout params; the attach step is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_ludo_rank, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLudoRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_rank_avatar;
      // The lookup's return type is taken from this declaration. A view with this id that is not a
      // RelativeLayout fails with ClassCastException here; it is not treated as missing.
      RelativeLayout ivRankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRankAvatar == null) {
        break missingId;
      }

      id = R.id.tv_ludo_coins;
      TextView tvLudoCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvLudoCoins == null) {
        break missingId;
      }

      id = R.id.tv_ludo_nick;
      TextView tvLudoNick = ViewBindings.findChildViewById(rootView, id);
      if (tvLudoNick == null) {
        break missingId;
      }

      id = R.id.tv_rank_index;
      TextView tvRankIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRankIndex == null) {
        break missingId;
      }

      // The root is cast as well, so a layout whose top view is not a RelativeLayout throws at
      // this point.
      return new ItemLudoRankBinding((RelativeLayout) rootView, ivRankAvatar, tvLudoCoins,
          tvLudoNick, tvRankIndex);
    }
    // Converts the numeric id of the missing child, e.g. tv_ludo_nick, into its package:id/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
