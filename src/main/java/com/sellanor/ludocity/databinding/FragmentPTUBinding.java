/*
 * Inflates or wraps the fragment_p_t_u layout and holds typed references to ten of its child
 * views, so callers reach them through fields instead of repeated lookups. Both inflate overloads
 * end in bind, which looks up each view by id in a fixed order and builds the object only when all
 * of them are found; otherwise it throws, naming the first absent id. Every field is final and set
 * once in the private constructor, so an instance stays tied to the one view tree it was built
 * from.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;
import com.sellanor.ludocity.view.PTUBannerView;

public final class FragmentPTUBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTUBannerView banner;

  @NonNull
  public final ConstraintLayout bannerContain;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final RelativeLayout createOrdering;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlShouchong;

  @NonNull
  public final RecyclerView rvCharge;

  @NonNull
  public final TextView sendOther;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView what;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found.
   */
  private FragmentPTUBinding(@NonNull RelativeLayout rootView, @NonNull PTUBannerView banner,
      @NonNull ConstraintLayout bannerContain, @NonNull TextView contactUs,
      @NonNull RelativeLayout createOrdering, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlShouchong, @NonNull RecyclerView rvCharge,
      @NonNull TextView sendOther, @NonNull TextView tvCoin, @NonNull TextView what) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContain = bannerContain;
    this.contactUs = contactUs;
    this.createOrdering = createOrdering;
    this.progress = progress;
    this.rlShouchong = rlShouchong;
    this.rvCharge = rvCharge;
    this.sendOther = sendOther;
    this.tvCoin = tvCoin;
    this.what = what;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPTUBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no parent to take layout params from and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPTUBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but false stops
    // it from attaching; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_p_t_u, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPTUBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views beneath rootView, so the banner must be a descendant,
      // and the view with this id must be a PTUBannerView or the assignment throws
      // ClassCastException.
      PTUBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_contain;
      ConstraintLayout bannerContain = ViewBindings.findChildViewById(rootView, id);
      if (bannerContain == null) {
        break missingId;
      }

      id = R.id.contact_us;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.create_ordering;
      RelativeLayout createOrdering = ViewBindings.findChildViewById(rootView, id);
      if (createOrdering == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_shouchong;
      RelativeLayout rlShouchong = ViewBindings.findChildViewById(rootView, id);
      if (rlShouchong == null) {
        break missingId;
      }

      id = R.id.rv_charge;
      RecyclerView rvCharge = ViewBindings.findChildViewById(rootView, id);
      if (rvCharge == null) {
        break missingId;
      }

      id = R.id.send_other;
      TextView sendOther = ViewBindings.findChildViewById(rootView, id);
      if (sendOther == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.what;
      TextView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPTUBinding((RelativeLayout) rootView, banner, bannerContain, contactUs,
          createOrdering, progress, rlShouchong, rvCharge, sendOther, tvCoin, what);
    }
    // Turns the numeric id into its resource name for the message; for example, if both contact_us
    // and tv_coin are absent, the message names contact_us because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
