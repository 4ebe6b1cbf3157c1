/*
 * Gives the room-topic screen typed access to its back button, topic field, save control and
 * length label. inflate builds the view tree from the layout and hands the root to bind, which
 * looks up the four children and only then calls the private constructor. A caller that already
 * holds an inflated root can call bind directly and skip inflate. Every field is final and set
 * once, so a binding never changes which views it points to.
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
 * Binding for R.layout.activity_room_topic with four required views: back, etTopic, save and
 * tvTextlength. bind throws before construction if any of them is absent.
 */
public final class ActivityRoomTopicBinding implements ViewBinding {
  /**
   * bind casts the root view to RelativeLayout, so a layout whose top element is another type
   * fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etTopic;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tvTextlength;

  private ActivityRoomTopicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etTopic, @NonNull TextView save, @NonNull TextView tvTextlength) {
    this.rootView = rootView;
    this.back = back;
    this.etTopic = etTopic;
    this.save = save;
    this.tvTextlength = tvTextlength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root layout params from
    // parent without adding it; adding happens below only when asked.
    View root = inflater.inflate(R.layout.activity_room_topic, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomTopicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_topic;
      EditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_textlength;
      TextView tvTextlength = ViewBindings.findChildViewById(rootView, id);
      if (tvTextlength == null) {
        break missingId;
      }

      return new ActivityRoomTopicBinding((RelativeLayout) rootView, back, etTopic, save,
          tvTextlength);
    }
    // id still holds the lookup that failed; with both et_topic and save missing, the block is
    // left at et_topic, so only that name is reported, in the form package:id/et_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
