/*
 * Binds the fragment_c_p_rank layout: a RelativeLayout root with sixteen required children, which
 * are TextViews, ImageViews, LinearLayouts, RecyclerViews and a nested RelativeLayout. inflate
 * creates the view tree and passes it to bind. Callers with an existing tree call bind directly.
 * bind resolves the ids in the order btn1, btn2, last_time, line1 to line3, nodata, r1_nodata to
 * r3_nodata, rl_1 to rl_3, rl_reward, rl_time, rv_rank, and it stops at the first missing one. The
 * constructor runs only after all sixteen lookups succeed, so every public field of a returned
 * binding refers to a view in that one tree.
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

import com.sellanor.ludocity.R;

/**
 * Holds references only; the views themselves stay owned by the view tree under rootView.
 */
public final class FragmentCPRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView lastTime;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final LinearLayout r1Nodata;

  @NonNull
  public final LinearLayout r2Nodata;

  @NonNull
  public final LinearLayout r3Nodata;

  @NonNull
  public final RecyclerView rl1;

  @NonNull
  public final RecyclerView rl2;

  @NonNull
  public final RecyclerView rl3;

  @NonNull
  public final RelativeLayout rlReward;

  @NonNull
  public final LinearLayout rlTime;

  @NonNull
  public final RecyclerView rvRank;

  /**
   * Several parameters share a type, for example rl1, rl2, rl3 and rvRank are all RecyclerViews.
   * Swapping two of them in the call from bind would still compile but bind the wrong views, so
   * the order here and in that call must match.
   */
  private FragmentCPRankBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull TextView lastTime, @NonNull ImageView line1,
      @NonNull ImageView line2, @NonNull ImageView line3, @NonNull LinearLayout nodata,
      @NonNull LinearLayout r1Nodata, @NonNull LinearLayout r2Nodata,
      @NonNull LinearLayout r3Nodata, @NonNull RecyclerView rl1, @NonNull RecyclerView rl2,
      @NonNull RecyclerView rl3, @NonNull RelativeLayout rlReward, @NonNull LinearLayout rlTime,
      @NonNull RecyclerView rvRank) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.lastTime = lastTime;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.nodata = nodata;
    this.r1Nodata = r1Nodata;
    this.r2Nodata = r2Nodata;
    this.r3Nodata = r3Nodata;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rlReward = rlReward;
    this.rlTime = rlTime;
    this.rvRank = rvRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCPRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCPRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to the branch below so that
    // bind receives the inflated root either way.
    View root = inflater.inflate(R.layout.fragment_c_p_rank, parent, false);
    if (attachToParent) {
      // Needs parent non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCPRankBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id gets reported. For example, if both line2 and
      // rv_rank are missing, the loop breaks at line2, and the exception names only line2.
      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.last_time;
      TextView lastTime = ViewBindings.findChildViewById(rootView, id);
      if (lastTime == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.nodata;
      // The declared types matter: if the view with id nodata is not a LinearLayout, the generic
      // lookup's assignment throws ClassCastException instead of reaching the null check.
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.r1_nodata;
      LinearLayout r1Nodata = ViewBindings.findChildViewById(rootView, id);
      if (r1Nodata == null) {
        break missingId;
      }

      id = R.id.r2_nodata;
      LinearLayout r2Nodata = ViewBindings.findChildViewById(rootView, id);
      if (r2Nodata == null) {
        break missingId;
      }

      id = R.id.r3_nodata;
      LinearLayout r3Nodata = ViewBindings.findChildViewById(rootView, id);
      if (r3Nodata == null) {
        break missingId;
      }

      id = R.id.rl_1;
      // The id here is rl_1 but the lookup expects a RecyclerView, so the layout must give that id
      // to a RecyclerView.
      RecyclerView rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RecyclerView rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RecyclerView rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl_reward;
      // This nested RelativeLayout is separate from rootView, which getRoot returns.
      RelativeLayout rlReward = ViewBindings.findChildViewById(rootView, id);
      if (rlReward == null) {
        break missingId;
      }

      id = R.id.rl_time;
      LinearLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found. The cast then requires the root to be a
      // RelativeLayout.
      return new FragmentCPRankBinding((RelativeLayout) rootView, btn1, btn2, lastTime, line1,
          line2, line3, nodata, r1Nodata, r2Nodata, r3Nodata, rl1, rl2, rl3, rlReward, rlTime,
          rvRank);
    }
    // id holds the last id assigned before the break, which is the first one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
