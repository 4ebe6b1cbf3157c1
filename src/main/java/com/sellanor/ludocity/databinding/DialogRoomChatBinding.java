/*
 * Inflates the dialog_room_chat layout and binds fourteen of its views to final fields under a
 * RelativeLayout root: seven ImageViews, three TextViews, two RelativeLayouts, an EditText and a
 * RecyclerView. Construction goes from inflate to bind to the private constructor. bind can also
 * be used on its own with a tree inflated elsewhere, provided that tree contains all fourteen IDs.
 * Nothing is cached or shared between instances, and each binding refers only to the tree it was
 * built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogRoomChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chatNick;

  @NonNull
  public final ImageView chatVoice;

  @NonNull
  public final RelativeLayout disView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final ImageView sendGift;

  @NonNull
  public final ImageView sendImg;

  @NonNull
  public final ImageView sendMsg;

  @NonNull
  public final TextView voiceSpeaker;

  @NonNull
  public final ImageView wave;

  @NonNull
  public final TextView waveCount;

  /**
   * Receives the views in the same order bind looks them up. Because the constructor is private
   * and bind checks each lookup first, no instance can exist with a null field.
   */
  private DialogRoomChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView chatNick, @NonNull ImageView chatVoice, @NonNull RelativeLayout disView,
      @NonNull EditText etMessage, @NonNull ImageView more, @NonNull RelativeLayout rlVoice,
      @NonNull RecyclerView rvMsg, @NonNull ImageView sendGift, @NonNull ImageView sendImg,
      @NonNull ImageView sendMsg, @NonNull TextView voiceSpeaker, @NonNull ImageView wave,
      @NonNull TextView waveCount) {
    this.rootView = rootView;
    this.back = back;
    this.chatNick = chatNick;
    this.chatVoice = chatVoice;
    this.disView = disView;
    this.etMessage = etMessage;
    this.more = more;
    this.rlVoice = rlVoice;
    this.rvMsg = rvMsg;
    this.sendGift = sendGift;
    this.sendImg = sendImg;
    this.sendMsg = sendMsg;
    this.voiceSpeaker = voiceSpeaker;
    this.wave = wave;
    this.waveCount = waveCount;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Hands back the root that bind was given, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogRoomChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params from its XML layout_
    // attributes; the caller supplies them when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching LayoutParams, since attaching is forced off;
    // attaching happens below, so the view is never added twice. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_room_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomChatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the ID that was not found. For
    // example, if et_message is missing, the four lookups before it succeed, id holds
    // R.id.et_message at the break, and the nine lookups after it never run, so the exception
    // names et_message.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chat_nick;
      TextView chatNick = ViewBindings.findChildViewById(rootView, id);
      if (chatNick == null) {
        break missingId;
      }

      id = R.id.chat_voice;
      ImageView chatVoice = ViewBindings.findChildViewById(rootView, id);
      if (chatVoice == null) {
        break missingId;
      }

      id = R.id.disView;
      RelativeLayout disView = ViewBindings.findChildViewById(rootView, id);
      if (disView == null) {
        break missingId;
      }

      id = R.id.et_message;
      // The lookup's generic result is cast to the declared type at this assignment, so a view
      // with this ID that is not an EditText fails with ClassCastException rather than with the
      // missing-view error.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rl_voice;
      RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.send_gift;
      ImageView sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.send_img;
      ImageView sendImg = ViewBindings.findChildViewById(rootView, id);
      if (sendImg == null) {
        break missingId;
      }

      id = R.id.send_msg;
      ImageView sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.voice_speaker;
      TextView voiceSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (voiceSpeaker == null) {
        break missingId;
      }

      id = R.id.wave;
      ImageView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      id = R.id.wave_count;
      TextView waveCount = ViewBindings.findChildViewById(rootView, id);
      if (waveCount == null) {
        break missingId;
      }

      // Reached only once all fourteen views were found; the root is cast to RelativeLayout, so a
      // different root type throws ClassCastException.
      return new DialogRoomChatBinding((RelativeLayout) rootView, back, chatNick, chatVoice,
          disView, etMessage, more, rlVoice, rvMsg, sendGift, sendImg, sendMsg, voiceSpeaker, wave,
          waveCount);
    }
    // Looks up the resource name of the ID that failed, so the message names the absent view
    // rather than showing its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
