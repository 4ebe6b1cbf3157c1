/*
 * Binds the dialog_lucky_bag layout, the largest of these holders with 21 required views. These
 * are three RadioGroups (rg_coin, rg_time, rg_winner), thirteen RadioButtons, the rl_body
 * container, and the close, his, learn_more and send views. inflate loads the layout, and bind
 * looks up every id in turn. Only when all are found does the private constructor copy them into
 * final fields, so a caller can use any field without null checks; a layout missing any id makes
 * bind throw instead.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogLuckyBagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView his;

  @NonNull
  public final TextView learnMore;

  /**
   * rgCoin is a RadioGroup, while rgCoin1 to rgCoin5 are RadioButtons held in separate fields, so
   * a caller can read the checked id from the group or act on a single button directly.
   */
  @NonNull
  public final RadioGroup rgCoin;

  @NonNull
  public final RadioButton rgCoin1;

  @NonNull
  public final RadioButton rgCoin2;

  @NonNull
  public final RadioButton rgCoin3;

  @NonNull
  public final RadioButton rgCoin4;

  @NonNull
  public final RadioButton rgCoin5;

  /**
   * No RadioGroup field has a name matching the rgNum buttons; the binding records each button but
   * not which group, if any, contains it.
   */
  @NonNull
  public final RadioButton rgNum1;

  @NonNull
  public final RadioButton rgNum2;

  @NonNull
  public final RadioButton rgNum3;

  @NonNull
  public final RadioButton rgNum4;

  @NonNull
  public final RadioButton rgNum5;

  /**
   * rgTime sits alongside three buttons, rgTime1 to rgTime3, two fewer than the coin and num sets.
   */
  @NonNull
  public final RadioGroup rgTime;

  @NonNull
  public final RadioButton rgTime1;

  @NonNull
  public final RadioButton rgTime2;

  @NonNull
  public final RadioButton rgTime3;

  /**
   * rgWinner is bound as a group with no button fields of its own in this holder.
   */
  @NonNull
  public final RadioGroup rgWinner;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final TextView send;

  /**
   * Parameter order matches the alphabetical order of the ids and the order of the lookups in
   * bind. The positional call at the end of bind must keep that order: several adjacent parameters
   * share a type, so a swap would still compile.
   */
  private DialogLuckyBagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView his, @NonNull TextView learnMore, @NonNull RadioGroup rgCoin,
      @NonNull RadioButton rgCoin1, @NonNull RadioButton rgCoin2,
      @NonNull RadioButton rgCoin3, @NonNull RadioButton rgCoin4, @NonNull RadioButton rgCoin5,
      @NonNull RadioButton rgNum1, @NonNull RadioButton rgNum2, @NonNull RadioButton rgNum3,
      @NonNull RadioButton rgNum4, @NonNull RadioButton rgNum5, @NonNull RadioGroup rgTime,
      @NonNull RadioButton rgTime1, @NonNull RadioButton rgTime2, @NonNull RadioButton rgTime3,
      @NonNull RadioGroup rgWinner, @NonNull RelativeLayout rlBody, @NonNull TextView send) {
    this.rootView = rootView;
    this.close = close;
    this.his = his;
    this.learnMore = learnMore;
    this.rgCoin = rgCoin;
    this.rgCoin1 = rgCoin1;
    this.rgCoin2 = rgCoin2;
    this.rgCoin3 = rgCoin3;
    this.rgCoin4 = rgCoin4;
    this.rgCoin5 = rgCoin5;
    this.rgNum1 = rgNum1;
    this.rgNum2 = rgNum2;
    this.rgNum3 = rgNum3;
    this.rgNum4 = rgNum4;
    this.rgNum5 = rgNum5;
    this.rgTime = rgTime;
    this.rgTime1 = rgTime1;
    this.rgTime2 = rgTime2;
    this.rgTime3 = rgTime3;
    this.rgWinner = rgWinner;
    this.rlBody = rlBody;
    this.send = send;
  }

  /**
   * Returns the root held since construction; each bound field is a descendant found under it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added by addView only when attachToParent is
   * true, and parent must then be non-null.
   */
  @NonNull
  public static DialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lucky_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyBagBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run from close through send, and the first missing id ends the scan; e.g. a layout
      // without rg_num3 or send reports rg_num3 and never checks send.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.his;
      ImageView his = ViewBindings.findChildViewById(rootView, id);
      if (his == null) {
        break missingId;
      }

      id = R.id.learn_more;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.rg_coin;
      RadioGroup rgCoin = ViewBindings.findChildViewById(rootView, id);
      if (rgCoin == null) {
        break missingId;
      }

      id = R.id.rg_coin1;
      RadioButton rgCoin1 = ViewBindings.findChildViewById(rootView, id);
      if (rgCoin1 == null) {
        break missingId;
      }

      id = R.id.rg_coin2;
      RadioButton rgCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (rgCoin2 == null) {
        break missingId;
      }

      id = R.id.rg_coin3;
      RadioButton rgCoin3 = ViewBindings.findChildViewById(rootView, id);
      if (rgCoin3 == null) {
        break missingId;
      }

      id = R.id.rg_coin4;
      RadioButton rgCoin4 = ViewBindings.findChildViewById(rootView, id);
      if (rgCoin4 == null) {
        break missingId;
      }

      id = R.id.rg_coin5;
      RadioButton rgCoin5 = ViewBindings.findChildViewById(rootView, id);
      if (rgCoin5 == null) {
        break missingId;
      }

      // Each rgNum button is searched from the root, not from a group, so it is found wherever it
      // sits under the root.
      id = R.id.rg_num1;
      RadioButton rgNum1 = ViewBindings.findChildViewById(rootView, id);
      if (rgNum1 == null) {
        break missingId;
      }

      id = R.id.rg_num2;
      RadioButton rgNum2 = ViewBindings.findChildViewById(rootView, id);
      if (rgNum2 == null) {
        break missingId;
      }

      id = R.id.rg_num3;
      RadioButton rgNum3 = ViewBindings.findChildViewById(rootView, id);
      if (rgNum3 == null) {
        break missingId;
      }

      id = R.id.rg_num4;
      RadioButton rgNum4 = ViewBindings.findChildViewById(rootView, id);
      if (rgNum4 == null) {
        break missingId;
      }

      id = R.id.rg_num5;
      RadioButton rgNum5 = ViewBindings.findChildViewById(rootView, id);
      if (rgNum5 == null) {
        break missingId;
      }

      id = R.id.rg_time;
      RadioGroup rgTime = ViewBindings.findChildViewById(rootView, id);
      if (rgTime == null) {
        break missingId;
      }

      id = R.id.rg_time1;
      RadioButton rgTime1 = ViewBindings.findChildViewById(rootView, id);
      if (rgTime1 == null) {
        break missingId;
      }

      id = R.id.rg_time2;
      RadioButton rgTime2 = ViewBindings.findChildViewById(rootView, id);
      if (rgTime2 == null) {
        break missingId;
      }

      id = R.id.rg_time3;
      RadioButton rgTime3 = ViewBindings.findChildViewById(rootView, id);
      if (rgTime3 == null) {
        break missingId;
      }

      id = R.id.rg_winner;
      RadioGroup rgWinner = ViewBindings.findChildViewById(rootView, id);
      if (rgWinner == null) {
        break missingId;
      }

      id = R.id.rl_body;
      RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The twenty-one views and the root are passed by position, and the cast requires a
      // RelativeLayout root.
      return new DialogLuckyBagBinding((RelativeLayout) rootView, close, his, learnMore, rgCoin,
          rgCoin1, rgCoin2, rgCoin3, rgCoin4, rgCoin5, rgNum1, rgNum2, rgNum3, rgNum4, rgNum5,
          rgTime, rgTime1, rgTime2, rgTime3, rgWinner, rlBody, send);
    }
    // Runs only after a break, when id holds the first missing entry; getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
