/*
 * Inflates the dialog_room_charm_his layout and keeps typed references to eleven of its views
 * under a RelativeLayout root. The path runs from inflate, which builds the view tree, to bind,
 * which resolves each required ID and passes the results to the private constructor. bind can also
 * be called alone on a tree inflated elsewhere, as long as that tree holds every one of the eleven
 * IDs. The binding keeps no state beyond these final references and stays tied to the single tree
 * it was built from.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogRoomCharmHisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlHis;

  @NonNull
  public final RecyclerView rvHis;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView totalDiamond;

  @NonNull
  public final TextView winner;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup. The
   * arguments arrive in the same order bind searches for them, and each field is assigned once
   * here and never reassigned.
   */
  private DialogRoomCharmHisBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView date, @NonNull LinearLayout detail, @NonNull TextView duration,
      @NonNull LinearLayout nodata, @NonNull ProgressBar progress, @NonNull RelativeLayout rlHis,
      @NonNull RecyclerView rvHis, @NonNull RecyclerView rvUser, @NonNull TextView totalDiamond,
      @NonNull TextView winner) {
    this.rootView = rootView;
    this.back = back;
    this.date = date;
    this.detail = detail;
    this.duration = duration;
    this.nodata = nodata;
    this.progress = progress;
    this.rlHis = rlHis;
    this.rvHis = rvHis;
    this.rvUser = rvUser;
    this.totalDiamond = totalDiamond;
    this.winner = winner;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, typed as RelativeLayout because bind casts it
    // to that type.
    return rootView;
  }

  @NonNull
  public static DialogRoomCharmHisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater gives the root no layout params from its XML layout_
    // attributes, so the caller must supply params when it adds the view somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomCharmHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams for that parent
    // type, but attaching is forced off here and done below, so the root is added at most once;
    // with attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_room_charm_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCharmHisBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id still holding the ID that failed, so the
    // code after the block can report it. Lookups run in this fixed order and stop at the first
    // miss; for example, if date is absent, back is found, id is R.id.date at the break, and
    // duration through winner are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.detail;
      LinearLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_his;
      RelativeLayout rlHis = ViewBindings.findChildViewById(rootView, id);
      if (rlHis == null) {
        break missingId;
      }

      id = R.id.rv_his;
      RecyclerView rvHis = ViewBindings.findChildViewById(rootView, id);
      if (rvHis == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.total_diamond;
      TextView totalDiamond = ViewBindings.findChildViewById(rootView, id);
      if (totalDiamond == null) {
        break missingId;
      }

      id = R.id.winner;
      TextView winner = ViewBindings.findChildViewById(rootView, id);
      if (winner == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root view is not a RelativeLayout.
      return new DialogRoomCharmHisBinding((RelativeLayout) rootView, back, date, detail, duration,
          nodata, progress, rlHis, rvHis, rvUser, totalDiamond, winner);
    }
    // Turns the numeric ID into its resource name, so the error names the missing view instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
