/*
 * Binds the dialog_game layout: inflate loads it, and bind collects the back and rv_game views, so
 * a returned holder has no null fields.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed here as a RelativeLayout, while the find-user bindings type their back view as an
   * ImageView; each binding follows its own layout, so the type depends on which layout was
   * inflated.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final RecyclerView rvGame;

  private DialogGameBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull RecyclerView rvGame) {
    this.rootView = rootView;
    this.back = back;
    this.rvGame = rvGame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // back is checked before rv_game, so if both are missing the exception names back. If the
      // view with id back has another type, this assignment fails with ClassCastException rather
      // than the missing-view message.
      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_game;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      return new DialogGameBinding((RelativeLayout) rootView, back, rvGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
