/*
 * Holds typed references to the eleven views of the activity_event_record layout under a
 * RelativeLayout root. A caller either inflates the layout, which then calls bind, or passes an
 * already inflated root straight to bind. bind looks up each id under the root in a fixed order.
 * It builds the object through the private constructor only when every lookup returns a view, so a
 * returned instance never has a null field. The first id that is not found ends the lookups and is
 * reported by name in a NullPointerException.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hdev.calendar.view.RangeCalendarView;
import com.sellanor.ludocity.R;

public final class ActivityEventRecordBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to RelativeLayout; getRoot hands it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final View allLogo;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView endTs;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RangeCalendarView picker;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlPicker;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView startTs;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only place that creates instances, after all eleven lookups succeeded.
   */
  private ActivityEventRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView all,
      @NonNull View allLogo, @NonNull ImageView back, @NonNull TextView endTs,
      @NonNull LinearLayout nodata, @NonNull RangeCalendarView picker,
      @NonNull RelativeLayout rlDate, @NonNull RelativeLayout rlPicker,
      @NonNull RecyclerView rvList, @NonNull TextView startTs, @NonNull TextView title) {
    this.rootView = rootView;
    this.all = all;
    this.allLogo = allLogo;
    this.back = back;
    this.endTs = endTs;
    this.nodata = nodata;
    this.picker = picker;
    this.rlDate = rlDate;
    this.rlPicker = rlPicker;
    this.rvList = rvList;
    this.startTs = startTs;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params, so the root's layout_ attributes
    // are dropped and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params of the parent's type; attaching is done
    // by addView below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_event_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view not found. The
      // checks run in alphabetical order of id name, so with both all and title missing only all
      // is reported.
      id = R.id.all;
      // findChildViewById is generic, so a view with this id but of an unrelated class fails here
      // with ClassCastException rather than the missing-view exception.
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all_logo;
      View allLogo = ViewBindings.findChildViewById(rootView, id);
      if (allLogo == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.end_ts;
      TextView endTs = ViewBindings.findChildViewById(rootView, id);
      if (endTs == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.picker;
      RangeCalendarView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rl_picker;
      RelativeLayout rlPicker = ViewBindings.findChildViewById(rootView, id);
      if (rlPicker == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.start_ts;
      TextView startTs = ViewBindings.findChildViewById(rootView, id);
      if (startTs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new ActivityEventRecordBinding((RelativeLayout) rootView, all, allLogo, back, endTs,
          nodata, picker, rlDate, rlPicker, rvList, startTs, title);
    }
    // Turns the numeric id into its resource name for the message; an id unknown to the resources
    // makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
