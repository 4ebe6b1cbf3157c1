/*
 * Binds view_family_star to three numbered groups of views, each a CircleImageView, an
 * SVGAImageView and a TextView, plus a LinearLayout and an ImageView. bind resolves the eleven
 * children group by group, no1 then no2 then no3, followed by nodata and what. It constructs the
 * binding only when none of them is absent. The first absent id ends the search with a
 * NullPointerException that names it. The inflate overloads only inflate the layout and delegate
 * to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewFamilyStarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView no1Avatar;

  /**
   * findChildViewById is generic, so a view of another class under no1_head, no2_head or no3_head
   * fails with ClassCastException at the assignment in bind rather than at the null check.
   */
  @NonNull
  public final SVGAImageView no1Head;

  @NonNull
  public final TextView no1Nick;

  @NonNull
  public final CircleImageView no2Avatar;

  @NonNull
  public final SVGAImageView no2Head;

  @NonNull
  public final TextView no2Nick;

  @NonNull
  public final CircleImageView no3Avatar;

  @NonNull
  public final SVGAImageView no3Head;

  @NonNull
  public final TextView no3Nick;

  /**
   * nodata and what are looked up last, after all nine group views, so a missing one of these is
   * reported only when every group view is present.
   */
  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final ImageView what;

  private ViewFamilyStarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView no1Avatar, @NonNull SVGAImageView no1Head,
      @NonNull TextView no1Nick, @NonNull CircleImageView no2Avatar,
      @NonNull SVGAImageView no2Head, @NonNull TextView no2Nick,
      @NonNull CircleImageView no3Avatar, @NonNull SVGAImageView no3Head,
      @NonNull TextView no3Nick, @NonNull LinearLayout nodata, @NonNull ImageView what) {
    this.rootView = rootView;
    this.no1Avatar = no1Avatar;
    this.no1Head = no1Head;
    this.no1Nick = no1Nick;
    this.no2Avatar = no2Avatar;
    this.no2Head = no2Head;
    this.no2Nick = no2Nick;
    this.no3Avatar = no3Avatar;
    this.no3Head = no3Head;
    this.no3Nick = no3Nick;
    this.nodata = nodata;
    this.what = what;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFamilyStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFamilyStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets layout params be built from it, and
    // addView then attaches the view exactly once.
    View root = inflater.inflate(R.layout.view_family_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFamilyStarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The groups are checked in numeric order. For example, a layout lacking both no2_nick and
    // no3_avatar reports only no2_nick, because the block is left before no3_avatar is looked up.
    missingId: {
      id = R.id.no1_avatar;
      CircleImageView no1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (no1Avatar == null) {
        break missingId;
      }

      id = R.id.no1_head;
      SVGAImageView no1Head = ViewBindings.findChildViewById(rootView, id);
      if (no1Head == null) {
        break missingId;
      }

      id = R.id.no1_nick;
      TextView no1Nick = ViewBindings.findChildViewById(rootView, id);
      if (no1Nick == null) {
        break missingId;
      }

      id = R.id.no2_avatar;
      CircleImageView no2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (no2Avatar == null) {
        break missingId;
      }

      id = R.id.no2_head;
      SVGAImageView no2Head = ViewBindings.findChildViewById(rootView, id);
      if (no2Head == null) {
        break missingId;
      }

      id = R.id.no2_nick;
      TextView no2Nick = ViewBindings.findChildViewById(rootView, id);
      if (no2Nick == null) {
        break missingId;
      }

      id = R.id.no3_avatar;
      CircleImageView no3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (no3Avatar == null) {
        break missingId;
      }

      id = R.id.no3_head;
      SVGAImageView no3Head = ViewBindings.findChildViewById(rootView, id);
      if (no3Head == null) {
        break missingId;
      }

      id = R.id.no3_nick;
      TextView no3Nick = ViewBindings.findChildViewById(rootView, id);
      if (no3Nick == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.what;
      ImageView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order; since most share types, a reordering
      // here would compile and silently cross-wire the fields.
      return new ViewFamilyStarBinding((RelativeLayout) rootView, no1Avatar, no1Head, no1Nick,
          no2Avatar, no2Head, no2Nick, no3Avatar, no3Head, no3Nick, nodata, what);
    }
    // getResourceName turns the failed int id back into a name of the form package:type/entry, so
    // the message ends in something like id/no2_nick rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
