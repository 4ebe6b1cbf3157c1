/*
 * Gives typed access to the back image and six RelativeLayout rows (bless, charge, exchange, rec,
 * refund, send gift) of the activity_charge_bill layout. Either inflate overload builds the tree
 * and hands its root to bind. bind looks up the seven views in a fixed order and returns the
 * holder only when every one exists; otherwise it throws with the first missing ID. All references
 * are final and set once.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityChargeBillBinding implements ViewBinding {
  /**
   * bind casts the layout root to RelativeLayout, so a root of any other class fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout rlBless;

  @NonNull
  public final RelativeLayout rlCharge;

  @NonNull
  public final RelativeLayout rlExchange;

  @NonNull
  public final RelativeLayout rlRec;

  @NonNull
  public final RelativeLayout rlRefund;

  @NonNull
  public final RelativeLayout rlSendGift;

  /**
   * Private; only bind creates instances, after confirming every view is present.
   */
  private ActivityChargeBillBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout rlBless, @NonNull RelativeLayout rlCharge,
      @NonNull RelativeLayout rlExchange, @NonNull RelativeLayout rlRec,
      @NonNull RelativeLayout rlRefund, @NonNull RelativeLayout rlSendGift) {
    this.rootView = rootView;
    this.back = back;
    this.rlBless = rlBless;
    this.rlCharge = rlCharge;
    this.rlExchange = rlExchange;
    this.rlRec = rlRec;
    this.rlRefund = rlRefund;
    this.rlSendGift = rlSendGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root bind was given, the view that holds the whole screen.
    return rootView;
  }

  @NonNull
  public static ActivityChargeBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root, which bind requires.
    // Attaching is then done manually, so a null parent with attachToParent true makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_charge_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its ID in id, so the throw below reports exactly the view that was
    // missing. If rl_charge and rl_refund are both absent, only R.id.rl_charge is reported,
    // because checks stop at the first failure.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rl_bless;
      RelativeLayout rlBless = ViewBindings.findChildViewById(rootView, id);
      if (rlBless == null) {
        break missingId;
      }

      id = R.id.rl_charge;
      RelativeLayout rlCharge = ViewBindings.findChildViewById(rootView, id);
      if (rlCharge == null) {
        break missingId;
      }

      id = R.id.rl_exchange;
      RelativeLayout rlExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlExchange == null) {
        break missingId;
      }

      id = R.id.rl_rec;
      RelativeLayout rlRec = ViewBindings.findChildViewById(rootView, id);
      if (rlRec == null) {
        break missingId;
      }

      id = R.id.rl_refund;
      RelativeLayout rlRefund = ViewBindings.findChildViewById(rootView, id);
      if (rlRefund == null) {
        break missingId;
      }

      id = R.id.rl_send_gift;
      RelativeLayout rlSendGift = ViewBindings.findChildViewById(rootView, id);
      if (rlSendGift == null) {
        break missingId;
      }

      // Reached only after all seven views were found.
      return new ActivityChargeBillBinding((RelativeLayout) rootView, back, rlBless, rlCharge,
          rlExchange, rlRec, rlRefund, rlSendGift);
    }
    // getResourceName yields the package:id/entry form of the failing ID, for example
    // com.sellanor.ludocity:id/rl_charge, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
