/*
 * Holds direct references to the back, unbind and what images, the days text, the exp and gift
 * containers, and matching avatar, headwear and nick views for "other" and "self" from the
 * activity_bind_cpdetail layout. Either inflate overload builds the tree from that layout and
 * hands its root to bind. bind finds each required child by ID in a fixed order, then returns a
 * holder or throws with the name of the first ID it could not find. Every field is final and set
 * once, so a holder never changes which views it points to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityBindCpdetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView days;

  @NonNull
  public final RelativeLayout expView;

  @NonNull
  public final RelativeLayout giftView;

  @NonNull
  public final CircleImageView otherAvatar;

  @NonNull
  public final SVGAImageView otherHeadwear;

  @NonNull
  public final TextView otherNick;

  @NonNull
  public final CircleImageView selfAvatar;

  @NonNull
  public final SVGAImageView selfHeadwear;

  @NonNull
  public final TextView selfNick;

  @NonNull
  public final ImageView unbind;

  @NonNull
  public final ImageView what;

  /**
   * Private, so instances come only from bind, which passes in views it has already found and
   * checked for null.
   */
  private ActivityBindCpdetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView days, @NonNull RelativeLayout expView, @NonNull RelativeLayout giftView,
      @NonNull CircleImageView otherAvatar, @NonNull SVGAImageView otherHeadwear,
      @NonNull TextView otherNick, @NonNull CircleImageView selfAvatar,
      @NonNull SVGAImageView selfHeadwear, @NonNull TextView selfNick, @NonNull ImageView unbind,
      @NonNull ImageView what) {
    this.rootView = rootView;
    this.back = back;
    this.days = days;
    this.expView = expView;
    this.giftView = giftView;
    this.otherAvatar = otherAvatar;
    this.otherHeadwear = otherHeadwear;
    this.otherNick = otherNick;
    this.selfAvatar = selfAvatar;
    this.selfHeadwear = selfHeadwear;
    this.selfNick = selfNick;
    this.unbind = unbind;
    this.what = what;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was handed to bind, which is the view a caller adds to a window
    // or parent.
    return rootView;
  }

  @NonNull
  public static ActivityBindCpdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root's layout_ attributes
    // against, so those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCpdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because attaching here would make inflate return
    // the parent instead of the layout root that bind needs. The root is added by hand just below
    // instead, so parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_cpdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCpdetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the ID that failed.
    // For example, if back is found but days is not, id equals R.id.days when control reaches the
    // throw. Checks run in field order, so only the first missing view is reported even if several
    // are absent.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views below rootView. A view found under this ID but of a
      // class other than ImageView fails this assignment with ClassCastException.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.exp_view;
      RelativeLayout expView = ViewBindings.findChildViewById(rootView, id);
      if (expView == null) {
        break missingId;
      }

      id = R.id.gift_view;
      RelativeLayout giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.other_avatar;
      CircleImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.other_headwear;
      SVGAImageView otherHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (otherHeadwear == null) {
        break missingId;
      }

      id = R.id.other_nick;
      TextView otherNick = ViewBindings.findChildViewById(rootView, id);
      if (otherNick == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      CircleImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.self_headwear;
      SVGAImageView selfHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (selfHeadwear == null) {
        break missingId;
      }

      id = R.id.self_nick;
      TextView selfNick = ViewBindings.findChildViewById(rootView, id);
      if (selfNick == null) {
        break missingId;
      }

      id = R.id.unbind;
      ImageView unbind = ViewBindings.findChildViewById(rootView, id);
      if (unbind == null) {
        break missingId;
      }

      id = R.id.what;
      ImageView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivityBindCpdetailBinding((RelativeLayout) rootView, back, days, expView,
          giftView, otherAvatar, otherHeadwear, otherNick, selfAvatar, selfHeadwear, selfNick,
          unbind, what);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, such as
    // com.sellanor.ludocity:id/days, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
