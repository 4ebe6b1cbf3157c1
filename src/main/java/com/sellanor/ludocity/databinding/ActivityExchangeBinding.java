/*
 * Binds the activity_exchange layout: a RelativeLayout root and six views exposed as public final
 * fields. inflate creates the view tree and hands it to bind. bind resolves back, coins_num,
 * diamond_num, et_coin, et_diamond and exchange in that order. It throws a NullPointerException
 * naming the first id not found, so a built object never holds null.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final TextView diamondNum;

  /**
   * Typed as TextView while etDiamond is an EditText, so only TextView methods are available here;
   * the layout's view with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView etCoin;

  @NonNull
  public final EditText etDiamond;

  @NonNull
  public final TextView exchange;

  /**
   * Private; every instance comes from bind once all six views were found.
   */
  private ActivityExchangeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView coinsNum, @NonNull TextView diamondNum, @NonNull TextView etCoin,
      @NonNull EditText etDiamond, @NonNull TextView exchange) {
    this.rootView = rootView;
    this.back = back;
    this.coinsNum = coinsNum;
    this.diamondNum = diamondNum;
    this.etCoin = etCoin;
    this.etDiamond = etDiamond;
    this.exchange = exchange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; with attachToParent true a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id changes before every lookup, so a break leaves the failing id behind. If both coins_num
      // and exchange are missing, coins_num is reported because it is checked first.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coins_num;
      TextView coinsNum = ViewBindings.findChildViewById(rootView, id);
      if (coinsNum == null) {
        break missingId;
      }

      id = R.id.diamond_num;
      TextView diamondNum = ViewBindings.findChildViewById(rootView, id);
      if (diamondNum == null) {
        break missingId;
      }

      id = R.id.et_coin;
      TextView etCoin = ViewBindings.findChildViewById(rootView, id);
      if (etCoin == null) {
        break missingId;
      }

      id = R.id.et_diamond;
      EditText etDiamond = ViewBindings.findChildViewById(rootView, id);
      if (etDiamond == null) {
        break missingId;
      }

      id = R.id.exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top view is a RelativeLayout.
      return new ActivityExchangeBinding((RelativeLayout) rootView, back, coinsNum, diamondNum,
          etCoin, etDiamond, exchange);
    }
    // Gives the message a readable name in package:type/entry form instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
