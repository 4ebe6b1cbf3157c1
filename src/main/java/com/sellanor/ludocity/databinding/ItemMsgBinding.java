/*
 * Gives typed access to the forty child views of the item_msg layout and to its RelativeLayout
 * root. The static inflate methods build the view tree from R.layout.item_msg and hand its root to
 * bind. bind finds each child by ID and passes all of them to the private constructor. Because
 * bind throws before construction when any ID is missing, every public field of a constructed
 * binding is non-null. The references are final and point into the tree returned by getRoot, so
 * they stay the same views for as long as the binding is kept.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding implementation for item_msg.xml
 */
public final class ItemMsgBinding implements ViewBinding {
    /**
     * Root of the inflated item, kept private so callers reach it only through getRoot, which is
     * how the ViewBinding contract exposes it.
     */
    @NonNull
    private final RelativeLayout rootView;

    // Messages
    @NonNull
    public final TextView roomMsgNick;
    @NonNull
    public final TextView msgContent;
    @NonNull
    public final TextView msgSelfContent;
    @NonNull
    public final TextView time;
    /**
     * Typed as RelativeLayout, unlike the CircleImageView avatars in the other sections. If the
     * element under msg_avatar in the XML is not a RelativeLayout, the assignment in bind fails
     * with ClassCastException.
     */
    @NonNull
    public final RelativeLayout msgAvatar;

    // Voice
    @NonNull
    public final TextView roomVoiceNick;
    @NonNull
    public final TextView voiceContent;
    @NonNull
    public final TextView msgSelfVoice;
    @NonNull
    public final TextView selfVoiceNick;
    /**
     * CircleImageView extends ImageView, so ImageView calls such as setImageBitmap work on this
     * field and on recImgAvatar and giftOtherAvatar.
     */
    @NonNull
    public final CircleImageView voiceAvatar;
    @NonNull
    public final ImageView voiceWave;
    @NonNull
    public final ImageView selfWave;
    @NonNull
    public final RelativeLayout voiceText;

    // Images
    @NonNull
    public final CircleImageView recImgAvatar;
    @NonNull
    public final TextView recImgNick;
    @NonNull
    public final ImageView ivRecImg;
    @NonNull
    public final RelativeLayout recImg;
    @NonNull
    public final TextView selfNick;
    @NonNull
    public final TextView selfImgNick;
    @NonNull
    public final ImageView ivSelfImg;
    @NonNull
    public final RelativeLayout selfImg;

    // Gifts
    @NonNull
    public final CircleImageView giftOtherAvatar;
    @NonNull
    public final TextView giftOtherNick;
    @NonNull
    public final TextView giftOtherContent;
    @NonNull
    public final ImageView giftOtherIcon;
    @NonNull
    public final TextView giftSelfNick;
    @NonNull
    public final TextView giftSelfContent;
    @NonNull
    public final ImageView giftSelfIcon;
    @NonNull
    public final RelativeLayout rlGiftSelf;
    @NonNull
    public final RelativeLayout rlGiftOther;
    @NonNull
    public final RelativeLayout rlGift;
    @NonNull
    public final ProgressBar imgLoading;
    /**
     * bind reads this from R.id.isBlack, an ID that keeps its camel-case spelling unlike the
     * snake_case IDs around it, so renaming it means changing that lookup too.
     */
    @NonNull
    public final ImageView isBlack;

    // Containers
    @NonNull
    public final RelativeLayout rlSelfMsg;
    @NonNull
    public final RelativeLayout rlImg;
    @NonNull
    public final RelativeLayout rlMsgText;
    @NonNull
    public final RelativeLayout rlVoice;
    @NonNull
    public final RelativeLayout rlSelfVoice;
    @NonNull
    public final RelativeLayout normalText;

    /**
     * Sits outside the commented sections but is required like every other view; bind reads it
     * from R.id.sending.
     */
    @NonNull
    public final ProgressBar sending;

    /**
     * Parameters follow the alphabetical order of the layout IDs, not the field order above, and
     * bind passes its arguments in that same order. Many neighbours share a type (TextView,
     * RelativeLayout, ImageView), so swapping two of them still compiles but wires a field to the
     * wrong view. Adding a view means editing the field list, this signature, the assignments and
     * bind's call together. The constructor is private, so instances come only from bind.
     */
    private ItemMsgBinding(@NonNull RelativeLayout rootView,
                           @NonNull CircleImageView giftOtherAvatar,
                           @NonNull TextView giftOtherContent,
                           @NonNull ImageView giftOtherIcon,
                           @NonNull TextView giftOtherNick,
                           @NonNull TextView giftSelfContent,
                           @NonNull ImageView giftSelfIcon,
                           @NonNull TextView giftSelfNick,
                           @NonNull ProgressBar imgLoading,
                           @NonNull ImageView isBlack,
                           @NonNull ImageView ivRecImg,
                           @NonNull ImageView ivSelfImg,
                           @NonNull RelativeLayout msgAvatar,
                           @NonNull TextView msgContent,
                           @NonNull TextView msgSelfContent,
                           @NonNull TextView msgSelfVoice,
                           @NonNull RelativeLayout normalText,
                           @NonNull RelativeLayout recImg,
                           @NonNull CircleImageView recImgAvatar,
                           @NonNull TextView recImgNick,
                           @NonNull RelativeLayout rlGift,
                           @NonNull RelativeLayout rlGiftOther,
                           @NonNull RelativeLayout rlGiftSelf,
                           @NonNull RelativeLayout rlImg,
                           @NonNull RelativeLayout rlMsgText,
                           @NonNull RelativeLayout rlSelfMsg,
                           @NonNull RelativeLayout rlSelfVoice,
                           @NonNull RelativeLayout rlVoice,
                           @NonNull TextView roomMsgNick,
                           @NonNull TextView roomVoiceNick,
                           @NonNull RelativeLayout selfImg,
                           @NonNull TextView selfImgNick,
                           @NonNull TextView selfNick,
                           @NonNull TextView selfVoiceNick,
                           @NonNull ImageView selfWave,
                           @NonNull ProgressBar sending,
                           @NonNull TextView time,
                           @NonNull CircleImageView voiceAvatar,
                           @NonNull TextView voiceContent,
                           @NonNull RelativeLayout voiceText,
                           @NonNull ImageView voiceWave) {
        // Stores references only, with no null checks; the non-null guarantee comes entirely from
        // the lookups in bind.
        this.rootView = rootView;
        this.giftOtherAvatar = giftOtherAvatar;
        this.giftOtherContent = giftOtherContent;
        this.giftOtherIcon = giftOtherIcon;
        this.giftOtherNick = giftOtherNick;
        this.giftSelfContent = giftSelfContent;
        this.giftSelfIcon = giftSelfIcon;
        this.giftSelfNick = giftSelfNick;
        this.imgLoading = imgLoading;
        this.isBlack = isBlack;
        this.ivRecImg = ivRecImg;
        this.ivSelfImg = ivSelfImg;
        this.msgAvatar = msgAvatar;
        this.msgContent = msgContent;
        this.msgSelfContent = msgSelfContent;
        this.msgSelfVoice = msgSelfVoice;
        this.normalText = normalText;
        this.recImg = recImg;
        this.recImgAvatar = recImgAvatar;
        this.recImgNick = recImgNick;
        this.rlGift = rlGift;
        this.rlGiftOther = rlGiftOther;
        this.rlGiftSelf = rlGiftSelf;
        this.rlImg = rlImg;
        this.rlMsgText = rlMsgText;
        this.rlSelfMsg = rlSelfMsg;
        this.rlSelfVoice = rlSelfVoice;
        this.rlVoice = rlVoice;
        this.roomMsgNick = roomMsgNick;
        this.roomVoiceNick = roomVoiceNick;
        this.selfImg = selfImg;
        this.selfImgNick = selfImgNick;
        this.selfNick = selfNick;
        this.selfVoiceNick = selfVoiceNick;
        this.selfWave = selfWave;
        this.sending = sending;
        this.time = time;
        this.voiceAvatar = voiceAvatar;
        this.voiceContent = voiceContent;
        this.voiceText = voiceText;
        this.voiceWave = voiceWave;
    }

    /**
     * Returns the same RelativeLayout that bind received, which on the inflate path is the freshly
     * inflated item root.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater has nothing to build layout params from. The
     * root's layout_width and layout_height attributes are therefore ignored until the caller adds
     * the view to a container.
     */
    @NonNull
    public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with attachToParent false, which the three-argument form needs whenever parent
        // is null.
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, the inflater uses it to create the root's layout params even though it
     * does not attach the root. Passing attachToParent as true requires a non-null parent, because
     * parent.addView is called on it directly.
     */
    @NonNull
    public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Attaching is left off here because inflating with attach set to true would return the
        // parent instead of the item root, and bind needs the item root.
        View root = inflater.inflate(R.layout.item_msg, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if a required ID is missing the exception is
            // thrown with the view already attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout whose descendants include every ID below, each with the
     * declared view class. Lookups run in alphabetical ID order and stop at the first miss. If
     * both rl_gift and time were absent, for example, the NullPointerException would name only
     * rl_gift. It can also be called directly on a view tree that was inflated elsewhere.
     */
    @NonNull
    public static ItemMsgBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so each throw passes missingId the ID that just
        // failed.
        int id;
        id = R.id.gift_other_avatar;
        // findChildViewById returns a generic View subtype chosen by the assignment. A view of the
        // wrong class under this ID therefore fails here with ClassCastException rather than
        // later, when it is used.
        CircleImageView giftOtherAvatar = ViewBindings.findChildViewById(rootView, id);
        // Throwing here skips all later lookups, and nothing has been stored yet, so no partly
        // filled binding can escape.
        if (giftOtherAvatar == null) throw missingId(rootView, id);

        id = R.id.gift_other_content;
        TextView giftOtherContent = ViewBindings.findChildViewById(rootView, id);
        if (giftOtherContent == null) throw missingId(rootView, id);

        id = R.id.gift_other_icon;
        ImageView giftOtherIcon = ViewBindings.findChildViewById(rootView, id);
        if (giftOtherIcon == null) throw missingId(rootView, id);

        id = R.id.gift_other_nick;
        TextView giftOtherNick = ViewBindings.findChildViewById(rootView, id);
        if (giftOtherNick == null) throw missingId(rootView, id);

        id = R.id.gift_self_content;
        TextView giftSelfContent = ViewBindings.findChildViewById(rootView, id);
        if (giftSelfContent == null) throw missingId(rootView, id);

        id = R.id.gift_self_icon;
        ImageView giftSelfIcon = ViewBindings.findChildViewById(rootView, id);
        if (giftSelfIcon == null) throw missingId(rootView, id);

        id = R.id.gift_self_nick;
        TextView giftSelfNick = ViewBindings.findChildViewById(rootView, id);
        if (giftSelfNick == null) throw missingId(rootView, id);

        id = R.id.img_loading;
        ProgressBar imgLoading = ViewBindings.findChildViewById(rootView, id);
        if (imgLoading == null) throw missingId(rootView, id);

        id = R.id.isBlack;
        ImageView isBlack = ViewBindings.findChildViewById(rootView, id);
        if (isBlack == null) throw missingId(rootView, id);

        id = R.id.iv_rec_img;
        ImageView ivRecImg = ViewBindings.findChildViewById(rootView, id);
        if (ivRecImg == null) throw missingId(rootView, id);

        id = R.id.iv_self_img;
        ImageView ivSelfImg = ViewBindings.findChildViewById(rootView, id);
        if (ivSelfImg == null) throw missingId(rootView, id);

        id = R.id.msg_avatar;
        RelativeLayout msgAvatar = ViewBindings.findChildViewById(rootView, id);
        if (msgAvatar == null) throw missingId(rootView, id);

        id = R.id.msg_content;
        TextView msgContent = ViewBindings.findChildViewById(rootView, id);
        if (msgContent == null) throw missingId(rootView, id);

        id = R.id.msg_self_content;
        TextView msgSelfContent = ViewBindings.findChildViewById(rootView, id);
        if (msgSelfContent == null) throw missingId(rootView, id);

        id = R.id.msg_self_voice;
        TextView msgSelfVoice = ViewBindings.findChildViewById(rootView, id);
        if (msgSelfVoice == null) throw missingId(rootView, id);

        id = R.id.normal_text;
        RelativeLayout normalText = ViewBindings.findChildViewById(rootView, id);
        if (normalText == null) throw missingId(rootView, id);

        id = R.id.rec_img;
        RelativeLayout recImg = ViewBindings.findChildViewById(rootView, id);
        if (recImg == null) throw missingId(rootView, id);

        id = R.id.rec_img_avatar;
        CircleImageView recImgAvatar = ViewBindings.findChildViewById(rootView, id);
        if (recImgAvatar == null) throw missingId(rootView, id);

        id = R.id.rec_img_nick;
        TextView recImgNick = ViewBindings.findChildViewById(rootView, id);
        if (recImgNick == null) throw missingId(rootView, id);

        id = R.id.rl_gift;
        RelativeLayout rlGift = ViewBindings.findChildViewById(rootView, id);
        if (rlGift == null) throw missingId(rootView, id);

        id = R.id.rl_gift_other;
        RelativeLayout rlGiftOther = ViewBindings.findChildViewById(rootView, id);
        if (rlGiftOther == null) throw missingId(rootView, id);

        id = R.id.rl_gift_self;
        RelativeLayout rlGiftSelf = ViewBindings.findChildViewById(rootView, id);
        if (rlGiftSelf == null) throw missingId(rootView, id);

        id = R.id.rl_img;
        RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
        if (rlImg == null) throw missingId(rootView, id);

        id = R.id.rl_msg_text;
        RelativeLayout rlMsgText = ViewBindings.findChildViewById(rootView, id);
        if (rlMsgText == null) throw missingId(rootView, id);

        id = R.id.rl_self_msg;
        RelativeLayout rlSelfMsg = ViewBindings.findChildViewById(rootView, id);
        if (rlSelfMsg == null) throw missingId(rootView, id);

        id = R.id.rl_self_voice;
        RelativeLayout rlSelfVoice = ViewBindings.findChildViewById(rootView, id);
        if (rlSelfVoice == null) throw missingId(rootView, id);

        id = R.id.rl_voice;
        RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
        if (rlVoice == null) throw missingId(rootView, id);

        id = R.id.room_msg_nick;
        TextView roomMsgNick = ViewBindings.findChildViewById(rootView, id);
        if (roomMsgNick == null) throw missingId(rootView, id);

        id = R.id.room_voice_nick;
        TextView roomVoiceNick = ViewBindings.findChildViewById(rootView, id);
        if (roomVoiceNick == null) throw missingId(rootView, id);

        id = R.id.self_img;
        RelativeLayout selfImg = ViewBindings.findChildViewById(rootView, id);
        if (selfImg == null) throw missingId(rootView, id);

        id = R.id.self_img_nick;
        TextView selfImgNick = ViewBindings.findChildViewById(rootView, id);
        if (selfImgNick == null) throw missingId(rootView, id);

        id = R.id.self_nick;
        TextView selfNick = ViewBindings.findChildViewById(rootView, id);
        if (selfNick == null) throw missingId(rootView, id);

        id = R.id.self_voice_nick;
        TextView selfVoiceNick = ViewBindings.findChildViewById(rootView, id);
        if (selfVoiceNick == null) throw missingId(rootView, id);

        id = R.id.self_wave;
        ImageView selfWave = ViewBindings.findChildViewById(rootView, id);
        if (selfWave == null) throw missingId(rootView, id);

        id = R.id.sending;
        ProgressBar sending = ViewBindings.findChildViewById(rootView, id);
        if (sending == null) throw missingId(rootView, id);

        id = R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) throw missingId(rootView, id);

        id = R.id.voice_avatar;
        CircleImageView voiceAvatar = ViewBindings.findChildViewById(rootView, id);
        if (voiceAvatar == null) throw missingId(rootView, id);

        id = R.id.voice_content;
        TextView voiceContent = ViewBindings.findChildViewById(rootView, id);
        if (voiceContent == null) throw missingId(rootView, id);

        id = R.id.voice_text;
        RelativeLayout voiceText = ViewBindings.findChildViewById(rootView, id);
        if (voiceText == null) throw missingId(rootView, id);

        // Last lookup; getting past its check means all forty IDs resolved to views of the
        // expected classes.
        id = R.id.voice_wave;
        ImageView voiceWave = ViewBindings.findChildViewById(rootView, id);
        if (voiceWave == null) throw missingId(rootView, id);

        // The root cast runs only after all forty lookups pass. A root that is not a
        // RelativeLayout therefore surfaces here as ClassCastException rather than as a missing-ID
        // error. The argument order must match the constructor's parameter order exactly.
        return new ItemMsgBinding((RelativeLayout) rootView, giftOtherAvatar, giftOtherContent,
                giftOtherIcon, giftOtherNick, giftSelfContent, giftSelfIcon, giftSelfNick,
                imgLoading, isBlack, ivRecImg, ivSelfImg,
                msgAvatar, msgContent, msgSelfContent, msgSelfVoice,
                normalText, recImg, recImgAvatar, recImgNick,
                rlGift, rlGiftOther, rlGiftSelf, rlImg,
                rlMsgText, rlSelfMsg, rlSelfVoice, rlVoice,
                roomMsgNick, roomVoiceNick, selfImg, selfImgNick,
                selfNick, selfVoiceNick, selfWave, sending, time,
                voiceAvatar, voiceContent, voiceText, voiceWave);
    }

    /**
     * Builds the exception but does not throw it; each caller throws it, which keeps the end of
     * the branch visible at the call site.
     */
    private static NullPointerException missingId(View rootView, int id) {
        // getResourceName turns the numeric ID into its full name in package:type/entry form, so
        // the message names the XML ID rather than an integer.
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
