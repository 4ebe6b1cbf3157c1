/*
 * Holds the view tree inflated from layout_room_charm_mode and exposes fourteen of its descendants
 * as final fields, so callers reach them without their own lookups. Both inflate methods end in
 * bind, and bind can also be called on a tree that already exists. bind resolves every required
 * child in a fixed order and reaches the constructor only when all are found. The first absent
 * child ends the search and raises an exception naming its ID.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.view.ParentRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutRoomCharmModeBinding implements ViewBinding {
  /**
   * Private top of the tree, handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bluePoint;

  @NonNull
  public final CircleImageView blueRank1;

  @NonNull
  public final CircleImageView blueRank2;

  @NonNull
  public final CircleImageView blueRank3;

  @NonNull
  public final ImageView closePk;

  @NonNull
  public final SeekBar pkSeekbar;

  @NonNull
  public final TextView redPoint;

  @NonNull
  public final CircleImageView redRank1;

  @NonNull
  public final CircleImageView redRank2;

  @NonNull
  public final CircleImageView redRank3;

  @NonNull
  public final RelativeLayout rlPk;

  @NonNull
  public final ParentRecyclerView rvSeat;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView timeDown;

  private LayoutRoomCharmModeBinding(@NonNull RelativeLayout rootView, @NonNull TextView bluePoint,
      @NonNull CircleImageView blueRank1, @NonNull CircleImageView blueRank2,
      @NonNull CircleImageView blueRank3, @NonNull ImageView closePk, @NonNull SeekBar pkSeekbar,
      @NonNull TextView redPoint, @NonNull CircleImageView redRank1,
      @NonNull CircleImageView redRank2, @NonNull CircleImageView redRank3,
      @NonNull RelativeLayout rlPk, @NonNull ParentRecyclerView rvSeat,
      @NonNull SVGAImageView svgaView, @NonNull TextView timeDown) {
    this.rootView = rootView;
    this.bluePoint = bluePoint;
    this.blueRank1 = blueRank1;
    this.blueRank2 = blueRank2;
    this.blueRank3 = blueRank3;
    this.closePk = closePk;
    this.pkSeekbar = pkSeekbar;
    this.redPoint = redPoint;
    this.redRank1 = redRank1;
    this.redRank2 = redRank2;
    this.redRank3 = redRank3;
    this.rlPk = rlPk;
    this.rvSeat = rvSeat;
    this.svgaView = svgaView;
    this.timeDown = timeDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not turned into
   * LayoutParams and the caller must add the returned view itself.
   */
  @NonNull
  public static LayoutRoomCharmModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomCharmModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent still supplies the
    // LayoutParams type for the root, and the explicit addView below means bind always gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_room_charm_mode, parent, false);
    // parent is nullable, but when attachToParent is true it must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomCharmModeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that was not
    // found.
    int id;
    missingId: {
      // id is set before each lookup: if blue_point and blue_rank_1 exist but blue_rank_2 does
      // not, the break leaves id at R.id.blue_rank_2 and the remaining eleven lookups never run.
      id = R.id.blue_point;
      // The result is cast to the local's type at this assignment, so a view with this ID but
      // another class raises ClassCastException instead of coming back null.
      TextView bluePoint = ViewBindings.findChildViewById(rootView, id);
      if (bluePoint == null) {
        break missingId;
      }

      id = R.id.blue_rank_1;
      CircleImageView blueRank1 = ViewBindings.findChildViewById(rootView, id);
      if (blueRank1 == null) {
        break missingId;
      }

      id = R.id.blue_rank_2;
      CircleImageView blueRank2 = ViewBindings.findChildViewById(rootView, id);
      if (blueRank2 == null) {
        break missingId;
      }

      id = R.id.blue_rank_3;
      CircleImageView blueRank3 = ViewBindings.findChildViewById(rootView, id);
      if (blueRank3 == null) {
        break missingId;
      }

      id = R.id.close_pk;
      ImageView closePk = ViewBindings.findChildViewById(rootView, id);
      if (closePk == null) {
        break missingId;
      }

      id = R.id.pk_seekbar;
      SeekBar pkSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (pkSeekbar == null) {
        break missingId;
      }

      id = R.id.red_point;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.red_rank_1;
      CircleImageView redRank1 = ViewBindings.findChildViewById(rootView, id);
      if (redRank1 == null) {
        break missingId;
      }

      id = R.id.red_rank_2;
      CircleImageView redRank2 = ViewBindings.findChildViewById(rootView, id);
      if (redRank2 == null) {
        break missingId;
      }

      id = R.id.red_rank_3;
      CircleImageView redRank3 = ViewBindings.findChildViewById(rootView, id);
      if (redRank3 == null) {
        break missingId;
      }

      id = R.id.rl_pk;
      RelativeLayout rlPk = ViewBindings.findChildViewById(rootView, id);
      if (rlPk == null) {
        break missingId;
      }

      id = R.id.rv_seat;
      ParentRecyclerView rvSeat = ViewBindings.findChildViewById(rootView, id);
      if (rvSeat == null) {
        break missingId;
      }

      id = R.id.svgaView;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.time_down;
      TextView timeDown = ViewBindings.findChildViewById(rootView, id);
      if (timeDown == null) {
        break missingId;
      }

      // The cast means a root that is not a RelativeLayout throws ClassCastException even after
      // all fourteen children were found.
      return new LayoutRoomCharmModeBinding((RelativeLayout) rootView, bluePoint, blueRank1,
          blueRank2, blueRank3, closePk, pkSeekbar, redPoint, redRank1, redRank2, redRank3, rlPk,
          rvSeat, svgaView, timeDown);
    }
    // Converts the numeric ID to its full resource name so the message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
