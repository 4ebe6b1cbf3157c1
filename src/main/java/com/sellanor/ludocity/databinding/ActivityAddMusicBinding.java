/*
 * Binds the add-music layout, R.layout.activity_add_music, to thirteen required child views: five
 * ImageViews, three TextViews, two SeekBars, a RecyclerView, a LinearLayout and a RelativeLayout.
 * inflate builds the tree and always passes it through bind, which looks up each id under the
 * root. bind stops at the first absent id and throws with its resource name; otherwise it returns
 * a binding with every field non-null. The root has to be a RelativeLayout.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityAddMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  /**
   * The SeekBars are only looked up by this class; it sets no range, progress or listener on them.
   */
  @NonNull
  public final SeekBar musicSeekBar;

  @NonNull
  public final TextView musicVol;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView replayType;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final ImageView set;

  @NonNull
  public final TextView title;

  @NonNull
  public final SeekBar voiceSeekBar;

  @NonNull
  public final TextView voiceVol;

  /**
   * Takes all thirteen views in the same order bind finds them. It is private so that no binding
   * can exist with a null field.
   */
  private ActivityAddMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull ImageView back, @NonNull SeekBar musicSeekBar, @NonNull TextView musicVol,
      @NonNull LinearLayout noData, @NonNull ImageView play, @NonNull ImageView replayType,
      @NonNull RelativeLayout rlVoice, @NonNull RecyclerView rvMusic, @NonNull ImageView set,
      @NonNull TextView title, @NonNull SeekBar voiceSeekBar, @NonNull TextView voiceVol) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.musicSeekBar = musicSeekBar;
    this.musicVol = musicVol;
    this.noData = noData;
    this.play = play;
    this.replayType = replayType;
    this.rlVoice = rlVoice;
    this.rvMusic = rvMusic;
    this.set = set;
    this.title = title;
    this.voiceSeekBar = voiceSeekBar;
    this.voiceVol = voiceVol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root has no layout params from
    // a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses parent only for layout params. Attaching is
    // done by hand below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_add_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMusicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Lookups follow field order. For example, if both music_seek_bar and title are missing,
      // only music_seek_bar is reported, because the block exits at the first null.
      id = R.id.music_seek_bar;
      SeekBar musicSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (musicSeekBar == null) {
        break missingId;
      }

      id = R.id.music_vol;
      TextView musicVol = ViewBindings.findChildViewById(rootView, id);
      if (musicVol == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.replay_type;
      ImageView replayType = ViewBindings.findChildViewById(rootView, id);
      if (replayType == null) {
        break missingId;
      }

      id = R.id.rl_voice;
      RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voice_seek_bar;
      SeekBar voiceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeekBar == null) {
        break missingId;
      }

      id = R.id.voice_vol;
      TextView voiceVol = ViewBindings.findChildViewById(rootView, id);
      if (voiceVol == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the inflated root is another
      // ViewGroup type.
      return new ActivityAddMusicBinding((RelativeLayout) rootView, add, back, musicSeekBar,
          musicVol, noData, play, replayType, rlVoice, rvMusic, set, title, voiceSeekBar,
          voiceVol);
    }
    // Only reached by break; getResourceName turns the last attempted id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
