/*
 * Inflates the dialog_room_gift layout and binds nine views under a RelativeLayout root: a
 * ViewPager2, a Material TabLayout, a RecyclerView, a ProgressBar, a RelativeLayout and four
 * TextViews. inflate passes the new tree to bind, which resolves each ID in a fixed order and only
 * then calls the private constructor. The fields are final and never change afterwards. No link
 * between pager and tab is made in this code.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.R;

public final class DialogRoomGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftSend;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvLucky;

  /**
   * Private, and called only from bind after every lookup has returned non-null; argument order
   * matches the lookup order.
   */
  private DialogRoomGiftBinding(@NonNull RelativeLayout rootView, @NonNull TextView giftSend,
      @NonNull ViewPager2 pager, @NonNull ProgressBar progress, @NonNull RelativeLayout rlGift,
      @NonNull RecyclerView rvMember, @NonNull TabLayout tab, @NonNull TextView tvCoins,
      @NonNull TextView tvGiftNum, @NonNull TextView tvLucky) {
    this.rootView = rootView;
    this.giftSend = giftSend;
    this.pager = pager;
    this.progress = progress;
    this.rlGift = rlGift;
    this.rvMember = rvMember;
    this.tab = tab;
    this.tvCoins = tvCoins;
    this.tvGiftNum = tvGiftNum;
    this.tvLucky = tvLucky;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from its XML layout_ attributes, so the
    // caller sets them when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that the root's LayoutParams still match parent while
    // the add happens once, below. With attachToParent true, a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_room_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomGiftBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id left at the failed ID. For example, if tab is missing,
    // the five lookups before it succeed, id is R.id.tab at the break, and tv_coins, tv_gift_num
    // and tv_lucky are skipped.
    missingId: {
      id = R.id.gift_send;
      TextView giftSend = ViewBindings.findChildViewById(rootView, id);
      if (giftSend == null) {
        break missingId;
      }

      id = R.id.pager;
      // The generic lookup result is cast to ViewPager2 at this assignment, so a view with this ID
      // of another class throws ClassCastException.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RelativeLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_lucky;
      TextView tvLucky = ViewBindings.findChildViewById(rootView, id);
      if (tvLucky == null) {
        break missingId;
      }

      // Reached only when all nine views were found; casting the root throws ClassCastException if
      // it is not a RelativeLayout.
      return new DialogRoomGiftBinding((RelativeLayout) rootView, giftSend, pager, progress, rlGift,
          rvMember, tab, tvCoins, tvGiftNum, tvLucky);
    }
    // The message carries the package-qualified name, e.g. "Missing required view with ID:
    // com.sellanor.ludocity:id/tv_lucky" if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so a handler for that type around bind or inflate also
    // catches a layout that lacks one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
