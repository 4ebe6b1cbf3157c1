/*
 * Binds the views of the activity_private_chat layout to typed fields so callers can reach each
 * one without their own lookups. Both inflate overloads lead into bind. bind checks the thirteen
 * required child IDs in a fixed order. It either builds the binding with all of them or throws,
 * naming the first ID it could not find. The instance holds only final references set once in the
 * private constructor, so a binding stays tied to the one view tree it was built from.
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

public final class ActivityPrivateChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chatNick;

  @NonNull
  public final ImageView chatVoice;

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

  private ActivityPrivateChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView chatNick, @NonNull ImageView chatVoice, @NonNull EditText etMessage,
      @NonNull ImageView more, @NonNull RelativeLayout rlVoice, @NonNull RecyclerView rvMsg,
      @NonNull ImageView sendGift, @NonNull ImageView sendImg, @NonNull ImageView sendMsg,
      @NonNull TextView voiceSpeaker, @NonNull ImageView wave, @NonNull TextView waveCount) {
    // Only bind calls this constructor, and only after every argument was found non-null, which is
    // what keeps the @NonNull marks on these fields true.
    this.rootView = rootView;
    this.back = back;
    this.chatNick = chatNick;
    this.chatVoice = chatVoice;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to be resolved against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned View is the layout root
    // rather than parent; passing parent still lets the inflater build layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.activity_private_chat, parent, false);
    // Attaching is done by hand here, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it names exactly the view that
      // failed. For example, if back is found but chat_nick is not, id is left at R.id.chat_nick.
      id = R.id.back;
      // The found view is assigned to the declared type, so a view with this ID but of another
      // class fails with ClassCastException instead of yielding null.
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

      id = R.id.et_message;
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

      // Reached only when all thirteen lookups succeeded; the cast expects the layout root to be a
      // RelativeLayout and throws ClassCastException for any other root.
      return new ActivityPrivateChatBinding((RelativeLayout) rootView, back, chatNick, chatVoice,
          etMessage, more, rlVoice, rvMsg, sendGift, sendImg, sendMsg, voiceSpeaker, wave,
          waveCount);
    }
    // Turns the numeric ID into its full resource name, for example one ending in id/chat_nick, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
