/*
 * Binds the dialog_lucky_win layout, exposing three RelativeLayouts (coin_anim, flag_view,
 * lucky_view), a times LinearLayout and four images (big_win, first, second, third). inflate loads
 * the layout and passes its root to bind. bind finds all eight ids in field order before calling
 * the private constructor, so every field of a returned binding refers to a view from that layout.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogLuckyWinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigWin;

  @NonNull
  public final RelativeLayout coinAnim;

  @NonNull
  public final ImageView first;

  @NonNull
  public final RelativeLayout flagView;

  @NonNull
  public final RelativeLayout luckyView;

  @NonNull
  public final ImageView second;

  @NonNull
  public final ImageView third;

  /**
   * Unlike the other containers here, times is a LinearLayout; changing it in the layout to
   * another ViewGroup type makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout times;

  /**
   * Arguments arrive in bind's lookup order. first, second and third are all ImageViews, so mixing
   * their positions would compile but swap the fields.
   */
  private DialogLuckyWinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bigWin,
      @NonNull RelativeLayout coinAnim, @NonNull ImageView first, @NonNull RelativeLayout flagView,
      @NonNull RelativeLayout luckyView, @NonNull ImageView second, @NonNull ImageView third,
      @NonNull LinearLayout times) {
    this.rootView = rootView;
    this.bigWin = bigWin;
    this.coinAnim = coinAnim;
    this.first = first;
    this.flagView = flagView;
    this.luckyView = luckyView;
    this.second = second;
    this.third = third;
    this.times = times;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView runs on it.
   * Inflation never attaches directly, so the root is added at most once.
   */
  @NonNull
  public static DialogLuckyWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lucky_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyWinBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order big_win, coin_anim, first, flag_view, lucky_view, second, third,
      // times; e.g. with flag_view and times both absent, the exception reports flag_view.
      id = R.id.big_win;
      ImageView bigWin = ViewBindings.findChildViewById(rootView, id);
      if (bigWin == null) {
        break missingId;
      }

      id = R.id.coin_anim;
      RelativeLayout coinAnim = ViewBindings.findChildViewById(rootView, id);
      if (coinAnim == null) {
        break missingId;
      }

      id = R.id.first;
      ImageView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.flag_view;
      RelativeLayout flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.lucky_view;
      RelativeLayout luckyView = ViewBindings.findChildViewById(rootView, id);
      if (luckyView == null) {
        break missingId;
      }

      id = R.id.second;
      ImageView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      ImageView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.times;
      LinearLayout times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      return new DialogLuckyWinBinding((RelativeLayout) rootView, bigWin, coinAnim, first, flagView,
          luckyView, second, third, times);
    }
    // Converts the int id into its full resource name so the message identifies the missing view,
    // then throws NullPointerException; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
