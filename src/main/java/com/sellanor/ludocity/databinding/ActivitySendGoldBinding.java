/*
 * Gives the send-gold screen typed access to a recipient's avatar, nickname and id label, the coin
 * count, the user input field, a back button and a submit control. inflate creates the views from
 * the layout and hands the root to bind, which resolves the seven children in field order and
 * constructs the binding only after all are found. Callers with an already inflated root can use
 * bind alone; either way the result exposes the root through getRoot.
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

/**
 * Binding for R.layout.activity_send_gold with seven required views: avatar, back, coinsNum,
 * etUser, idText, nickname and submit. bind throws before construction if any of them is absent.
 */
public final class ActivitySendGoldBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so a top element other than RelativeLayout throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nickname;

  /**
   * submit is bound as a plain View, so any widget under R.id.submit passes the lookup.
   */
  @NonNull
  public final View submit;

  private ActivitySendGoldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView back, @NonNull TextView coinsNum, @NonNull EditText etUser,
      @NonNull TextView idText, @NonNull TextView nickname, @NonNull View submit) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.coinsNum = coinsNum;
    this.etUser = etUser;
    this.idText = idText;
    this.nickname = nickname;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for the root's layout params only; the root is added below if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_gold, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call, so the two arguments must be
      // given together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendGoldBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // avatar is checked first, so a layout missing it reports avatar even if later views are
      // missing too.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coins_num;
      // The lookup result is cast to TextView here; a view of another type under R.id.coins_num
      // throws ClassCastException instead of the missing-view error.
      TextView coinsNum = ViewBindings.findChildViewById(rootView, id);
      if (coinsNum == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.submit;
      View submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null views, so every public field is set.
      return new ActivitySendGoldBinding((RelativeLayout) rootView, avatar, back, coinsNum, etUser,
          idText, nickname, submit);
    }
    // With et_user and nickname both missing, the block is left at et_user and only that name is
    // reported; the error is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
