/*
 * Holds direct references to the fifteen child views of the inflated fragment_room_rank layout,
 * which sit under a RelativeLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. bind finds each child by id in a fixed order, then either builds the object
 * through the private constructor or throws naming the first id it could not find. All fields are
 * final and set once.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentRoomRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView frame1;

  @NonNull
  public final ImageView frame2;

  @NonNull
  public final ImageView frame3;

  /**
   * Each noN group pairs a CircleImageView with two TextViews, found under ids no1_avatar,
   * no1_nick, no1_value and so on.
   */
  @NonNull
  public final CircleImageView no1Avatar;

  @NonNull
  public final TextView no1Nick;

  @NonNull
  public final TextView no1Value;

  @NonNull
  public final CircleImageView no2Avatar;

  @NonNull
  public final TextView no2Nick;

  @NonNull
  public final TextView no2Value;

  @NonNull
  public final CircleImageView no3Avatar;

  @NonNull
  public final TextView no3Nick;

  @NonNull
  public final TextView no3Value;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final ImageView space;

  /**
   * Private, so bind is the only path to an instance. It stores the references without checking
   * them and relies on bind to have rejected any null.
   */
  private FragmentRoomRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView frame1,
      @NonNull ImageView frame2, @NonNull ImageView frame3, @NonNull CircleImageView no1Avatar,
      @NonNull TextView no1Nick, @NonNull TextView no1Value, @NonNull CircleImageView no2Avatar,
      @NonNull TextView no2Nick, @NonNull TextView no2Value, @NonNull CircleImageView no3Avatar,
      @NonNull TextView no3Nick, @NonNull TextView no3Value, @NonNull RelativeLayout rlHead,
      @NonNull RecyclerView rvRank, @NonNull ImageView space) {
    this.rootView = rootView;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.no1Avatar = no1Avatar;
    this.no1Nick = no1Nick;
    this.no1Value = no1Value;
    this.no2Avatar = no2Avatar;
    this.no2Nick = no2Nick;
    this.no2Value = no2Value;
    this.no3Avatar = no3Avatar;
    this.no3Nick = no3Nick;
    this.no3Value = no3Value;
    this.rlHead = rlHead;
    this.rvRank = rvRank;
    this.space = space;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below instead of by the inflater.
    View root = inflater.inflate(R.layout.fragment_room_rank, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomRankBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out with id still set to the failed id. Success returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.frame_1;
      // Returns null when no view under the root has this id. The generic result is cast to
      // ImageView, so a view of another class throws ClassCastException.
      ImageView frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.frame_2;
      ImageView frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.frame_3;
      ImageView frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.no1_avatar;
      CircleImageView no1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (no1Avatar == null) {
        break missingId;
      }

      id = R.id.no1_nick;
      TextView no1Nick = ViewBindings.findChildViewById(rootView, id);
      if (no1Nick == null) {
        break missingId;
      }

      id = R.id.no1_value;
      TextView no1Value = ViewBindings.findChildViewById(rootView, id);
      if (no1Value == null) {
        break missingId;
      }

      id = R.id.no2_avatar;
      CircleImageView no2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (no2Avatar == null) {
        break missingId;
      }

      id = R.id.no2_nick;
      TextView no2Nick = ViewBindings.findChildViewById(rootView, id);
      if (no2Nick == null) {
        break missingId;
      }

      id = R.id.no2_value;
      TextView no2Value = ViewBindings.findChildViewById(rootView, id);
      if (no2Value == null) {
        break missingId;
      }

      id = R.id.no3_avatar;
      CircleImageView no3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (no3Avatar == null) {
        break missingId;
      }

      id = R.id.no3_nick;
      TextView no3Nick = ViewBindings.findChildViewById(rootView, id);
      if (no3Nick == null) {
        break missingId;
      }

      id = R.id.no3_value;
      TextView no3Value = ViewBindings.findChildViewById(rootView, id);
      if (no3Value == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.space;
      ImageView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout only after all fifteen lookups succeed, so a
      // root of another type fails here with ClassCastException.
      return new FragmentRoomRankBinding((RelativeLayout) rootView, frame1, frame2, frame3,
          no1Avatar, no1Nick, no1Value, no2Avatar, no2Nick, no2Value, no3Avatar, no3Nick, no3Value,
          rlHead, rvRank, space);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.sellanor.ludocity:id/rv_rank when the rv_rank lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so if frame_2 and space were both absent the message
    // names only frame_2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
