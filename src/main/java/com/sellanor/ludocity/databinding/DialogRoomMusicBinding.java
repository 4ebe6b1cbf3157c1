/*
 * Binds the dialog_room_music layout, exposing its RelativeLayout root and six children as final
 * fields: three ImageViews, a RelativeLayout, a SeekBar and a TextView. inflate creates the tree
 * and passes it to bind. bind finds each child by id in declaration order and builds the binding
 * only when all six were found; otherwise it throws, naming the first id it could not resolve.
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

import com.sellanor.ludocity.R;

public final class DialogRoomMusicBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root view to that class before calling the
   * constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView musicAdd;

  @NonNull
  public final ImageView musicNext;

  @NonNull
  public final ImageView play;

  /**
   * Looked up under R.id.rl_d.
   */
  @NonNull
  public final RelativeLayout rlD;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  private DialogRoomMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView musicAdd,
      @NonNull ImageView musicNext, @NonNull ImageView play, @NonNull RelativeLayout rlD,
      @NonNull SeekBar seekBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.musicAdd = musicAdd;
    this.musicNext = musicNext;
    this.play = play;
    this.rlD = rlD;
    this.seekBar = seekBar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent. The inflater then has no parent to build
    // layout params from, so the XML root's own layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The add is done separately below and throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.dialog_room_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so control
    // skips the return and reaches the throw. For example, with no seek_bar in the tree, id equals
    // R.id.seek_bar and the title lookup never runs.
    missingId: {
      id = R.id.music_add;
      ImageView musicAdd = ViewBindings.findChildViewById(rootView, id);
      if (musicAdd == null) {
        break missingId;
      }

      id = R.id.music_next;
      ImageView musicNext = ViewBindings.findChildViewById(rootView, id);
      if (musicNext == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.rl_d;
      RelativeLayout rlD = ViewBindings.findChildViewById(rootView, id);
      if (rlD == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogRoomMusicBinding((RelativeLayout) rootView, musicAdd, musicNext, play, rlD,
          seekBar, title);
    }
    // getResourceName returns the name in package:type/entry form, so the message ends with text
    // like <package>:id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
