/*
 * Inflates the dialog_room_close layout and binds four LinearLayout children of its RelativeLayout
 * root to final fields. inflate builds the tree and hands it to bind, which looks up the four IDs
 * in order and fails on the first one that is absent. On success the private constructor stores
 * the views, and getRoot returns the root so the caller can show or attach it.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogRoomCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoomMin;

  @NonNull
  public final LinearLayout llRoomQuit;

  @NonNull
  public final LinearLayout llRoomReport;

  @NonNull
  public final LinearLayout llRoomShare;

  private DialogRoomCloseBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRoomMin,
      @NonNull LinearLayout llRoomQuit, @NonNull LinearLayout llRoomReport,
      @NonNull LinearLayout llRoomShare) {
    this.rootView = rootView;
    this.llRoomMin = llRoomMin;
    this.llRoomQuit = llRoomQuit;
    this.llRoomReport = llRoomReport;
    this.llRoomShare = llRoomShare;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off in the inflater call and done by hand below, so with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_room_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCloseBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding the ID that failed. For example, if ll_room_quit is
    // missing, llRoomMin is found, id is R.id.ll_room_quit at the break, and the last two lookups
    // never run, so the exception names ll_room_quit.
    missingId: {
      id = R.id.ll_room_min;
      LinearLayout llRoomMin = ViewBindings.findChildViewById(rootView, id);
      if (llRoomMin == null) {
        break missingId;
      }

      id = R.id.ll_room_quit;
      LinearLayout llRoomQuit = ViewBindings.findChildViewById(rootView, id);
      if (llRoomQuit == null) {
        break missingId;
      }

      id = R.id.ll_room_report;
      LinearLayout llRoomReport = ViewBindings.findChildViewById(rootView, id);
      if (llRoomReport == null) {
        break missingId;
      }

      id = R.id.ll_room_share;
      LinearLayout llRoomShare = ViewBindings.findChildViewById(rootView, id);
      if (llRoomShare == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogRoomCloseBinding((RelativeLayout) rootView, llRoomMin, llRoomQuit,
          llRoomReport, llRoomShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
