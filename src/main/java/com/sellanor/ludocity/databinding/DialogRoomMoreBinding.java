/*
 * Inflates the dialog_room_more layout and binds eleven views under a RelativeLayout root: nine
 * LinearLayouts and two TextViews. inflate creates the tree and hands it to bind. bind resolves
 * the IDs one by one, fails fast on the first that is absent, and otherwise calls the private
 * constructor, which stores the views in final fields. An instance holds no state beyond these
 * references, and they stay valid only as long as that view tree is in use.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogRoomMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView effectText;

  @NonNull
  public final LinearLayout llCharm;

  @NonNull
  public final LinearLayout llClearMsg;

  @NonNull
  public final LinearLayout llCloseEffect;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final LinearLayout llMsgScreen;

  @NonNull
  public final LinearLayout llPk;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final TextView screenText;

  /**
   * Private, so instances come only from bind once every lookup has succeeded. The parameters
   * follow the same order as the lookups, and each field is assigned exactly once.
   */
  private DialogRoomMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView effectText,
      @NonNull LinearLayout llCharm, @NonNull LinearLayout llClearMsg,
      @NonNull LinearLayout llCloseEffect, @NonNull LinearLayout llGame,
      @NonNull LinearLayout llMsgScreen, @NonNull LinearLayout llPk, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llTheme, @NonNull LinearLayout one, @NonNull TextView screenText) {
    this.rootView = rootView;
    this.effectText = effectText;
    this.llCharm = llCharm;
    this.llClearMsg = llClearMsg;
    this.llCloseEffect = llCloseEffect;
    this.llGame = llGame;
    this.llMsgScreen = llMsgScreen;
    this.llPk = llPk;
    this.llSetting = llSetting;
    this.llTheme = llTheme;
    this.one = one;
    this.screenText = screenText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, typed as RelativeLayout because bind casts it.
    return rootView;
  }

  @NonNull
  public static DialogRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes produce no layout params, so the
    // caller must provide params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off in the inflater call so the root is added at most once, by the
    // branch below. That branch needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMoreBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding the ID that failed. For example, if one is missing,
    // the nine lookups before it succeed, id holds R.id.one at the break, and screen_text is never
    // searched, so the exception names one.
    missingId: {
      id = R.id.effect_text;
      TextView effectText = ViewBindings.findChildViewById(rootView, id);
      if (effectText == null) {
        break missingId;
      }

      id = R.id.ll_charm;
      LinearLayout llCharm = ViewBindings.findChildViewById(rootView, id);
      if (llCharm == null) {
        break missingId;
      }

      id = R.id.ll_clear_msg;
      LinearLayout llClearMsg = ViewBindings.findChildViewById(rootView, id);
      if (llClearMsg == null) {
        break missingId;
      }

      id = R.id.ll_close_effect;
      LinearLayout llCloseEffect = ViewBindings.findChildViewById(rootView, id);
      if (llCloseEffect == null) {
        break missingId;
      }

      id = R.id.ll_game;
      LinearLayout llGame = ViewBindings.findChildViewById(rootView, id);
      if (llGame == null) {
        break missingId;
      }

      id = R.id.ll_msg_screen;
      LinearLayout llMsgScreen = ViewBindings.findChildViewById(rootView, id);
      if (llMsgScreen == null) {
        break missingId;
      }

      id = R.id.ll_pk;
      LinearLayout llPk = ViewBindings.findChildViewById(rootView, id);
      if (llPk == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_theme;
      LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.one;
      // Looked up as a LinearLayout; if the view with this ID is of another class, the assignment
      // throws ClassCastException instead of the missing-view error.
      LinearLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.screen_text;
      TextView screenText = ViewBindings.findChildViewById(rootView, id);
      if (screenText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogRoomMoreBinding((RelativeLayout) rootView, effectText, llCharm, llClearMsg,
          llCloseEffect, llGame, llMsgScreen, llPk, llSetting, llTheme, one, screenText);
    }
    // Resolves the failed ID to its resource name, so the exception message names the absent view
    // rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
