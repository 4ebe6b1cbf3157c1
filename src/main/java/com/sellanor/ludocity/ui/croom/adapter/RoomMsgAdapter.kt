/*
 * Binds chat room messages to rows of a RecyclerView, and picks which parts of one shared item
 * layout to show from each message's type: NIM notifications, plain text, and custom messages
 * whose JSON attachment carries a type code. Each bind first resets visibility, listeners and
 * colour on the reused row. It then reads wealth, charm and badge values from the message's remote
 * extension, and finally fills the views for that message type. A tap on an avatar opens a member
 * dialog, and the index it returns leads to a kick, blacklist or admin request. Long presses post
 * a LONG_CLICK_ROOM_USER event on RxBus. Text bubbles are downloaded as files with Glide and
 * applied as nine-patch backgrounds when the bitmap carries a nine-patch chunk.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.im.CustomMsg
import com.sellanor.ludocity.bean.room.customMsg.UserAtBean
import com.sellanor.ludocity.bean.room.customMsg.UserFaceBean
import com.sellanor.ludocity.bean.room.gift.SendGiftBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.constant.CustomMsgType
import com.sellanor.ludocity.databinding.ItemRoomMsgBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.tools.TextSpan
import com.sellanor.ludocity.ui.croom.dialog.RoomMsgUserDialog
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.NinePatchChunk
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale

/**
 * Holds the caller's message list by reference. No method here adds or removes items. The only
 * write is the isChecked flag set on gift messages, so the caller must change the list and notify
 * the adapter itself.
 */
class RoomMsgAdapter : RecyclerView.Adapter<RoomMsgAdapter.ViewHolder> {
    internal val context: Context
    /**
     * Shared with the caller. The position given to onBindViewHolder, and captured by the
     * listeners it sets, indexes straight into this list.
     */
    internal val mlist: ArrayList<ChatRoomMessage>
    /**
     * Chat room id used by the kick and the Room.setAdmin calls that the avatar dialog triggers.
     */
    private val roomId: String
    /**
     * Room owner. Its nickname and avatar fill member-join rows, and its uid is passed to
     * RoomMsgUserDialog.
     */
    private val owner: UserInfo

    constructor(context: Context, roomId: String, mlist: ArrayList<ChatRoomMessage>, owner: UserInfo) : super() {
        this.context = context
        this.roomId = roomId
        this.mlist = mlist
        this.owner = owner
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflating with a null parent means the item root's XML layout_width and layout_height
        // are not applied. RecyclerView gives the row its layout manager's default layout params
        // when it attaches the view.
        return ViewHolder(ItemRoomMsgBinding.inflate(LayoutInflater.from(context), null, false))
    }

    /**
     * Cancels pending Glide loads for the avatar and gift icon, so an image requested for an
     * earlier message does not arrive in the row after it is rebound. Exceptions from Glide.with,
     * which throws for a destroyed activity context, are swallowed.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.binding.roomMsgAvatar != null) {
            try {
                Glide.with(context).clear(holder.binding.roomMsgAvatar)
            } catch (e: Exception) {
            }
        }
        if (holder.binding.giftIcon != null) {
            try {
                Glide.with(context).clear(holder.binding.giftIcon)
            } catch (e: Exception) {
            }
        }
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    /**
     * Fills one row from mlist[position]. Rows are reused, so the first steps undo what a previous
     * bind may have changed: avatar and nick shown, reply hidden, content click and long press
     * replaced, member nick colour restored. Each type branch then shows only its own views. Every
     * listener set here looks up mlist by the position given to this call.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.roomMsgAvatar.visibility = View.VISIBLE
        holder.binding.roomMsgNick.visibility = View.VISIBLE
        holder.binding.replyView.visibility = View.GONE
        // A tap on any avatar, including one's own, opens the member dialog for the message's
        // sender.
        holder.binding.roomMsgAvatar.setOnClickListener {
            clickAvatar(mlist.get(position).fromAccount)
        }
        // A long press on another user's avatar posts their uid and a display name. The name falls
        // back from the extension's senderNick to fromNick and then to the uid itself. A long
        // press on one's own avatar posts nothing, but the press is still consumed by returning
        // true.
        holder.binding.roomMsgAvatar.setOnLongClickListener {

            if (mlist.get(position).fromAccount != SharePreStore.getLoginResult().uid) {
                if (mlist.get(position).chatRoomMessageExtension.senderNick != null) {
                    longClickAvatar(mlist.get(position).fromAccount, mlist.get(position).chatRoomMessageExtension.senderNick)
                } else if (mlist.get(position).fromNick != null) {
                    longClickAvatar(mlist.get(position).fromAccount, mlist.get(position).fromNick)
                } else {
                    longClickAvatar(mlist.get(position).fromAccount, mlist.get(position).fromAccount)
                }
            }
            true
        }
        // The empty listener replaces the profile-opening handler that a member-join row sets, so
        // tapping content in other rows does nothing.
        holder.binding.roomMsgContent.setOnClickListener {

        }
        // Removes a copy/reply menu left from a text or @ message. Those branches set it again.
        holder.binding.roomMsgContent.setOnLongClickListener(null)
        // Restores the colour list captured when the holder was created, undoing the gold set by
        // the announcement branch.
        holder.binding.tvMsgMemberNick.setTextColor(holder.memberNickColors)
        // One catch covers the whole block. A value that is not an integer, such as "12.5", throws
        // in toInt(), and the remaining level and badge views stay hidden.
        try {
            // All four views start hidden, so a value missing from this message does not leave the
            // previous message's level or badge on screen.
            holder.binding.wealthView.visibility = View.GONE
            holder.binding.charmView.visibility = View.GONE
            holder.binding.badge1.visibility = View.GONE
            holder.binding.badge2.visibility = View.GONE
            if (mlist.get(position).remoteExtension?.get("wealth") != null) {
                // The value is parsed from its text, so any type works as long as that text is a
                // whole number. For example, Int 5 and String "5" both give 5.
                holder.binding.wealthView.setData(0, "${mlist.get(position).remoteExtension?.get("wealth")}".toInt(), 27)
                holder.binding.wealthView.visibility = View.VISIBLE
            } else {
                holder.binding.wealthView.visibility = View.GONE
            }
            if (mlist.get(position).remoteExtension?.get("charm") != null) {
                holder.binding.charmView.setData(1, "${mlist.get(position).remoteExtension?.get("charm")}".toInt(), 27)
                holder.binding.charmView.visibility = View.VISIBLE
            } else {
                holder.binding.charmView.visibility = View.GONE
            }

            // A badge URL ending in .svga is loaded as the .png at the same path. replace changes
            // every ".svga" in the string, for example "a/b.svga" becomes "a/b.png".
            if (mlist.get(position).remoteExtension?.get("badge1") != null) {
                holder.binding.badge1.visibility = View.VISIBLE
                try{
                    val url = mlist.get(position).remoteExtension?.get("badge1") as String
                    if (url.endsWith(".svga")) {
                        Glide.with(context).load((mlist.get(position).remoteExtension?.get("badge1") as String).replace(".svga", ".png")).into(holder.binding.badge1)
                    } else {
                        Glide.with(context).load(mlist.get(position).remoteExtension?.get("badge1") as String).into(holder.binding.badge1)
                    }
                }catch (e:Exception){
                    // Reached when the value is not a String and the cast throws. The raw value is
                    // then handed to Glide unchanged.
                    Glide.with(context).load(mlist.get(position).remoteExtension?.get("badge1")).into(holder.binding.badge1)
                }
            } else {
                holder.binding.badge1.visibility = View.GONE
            }

            if (mlist.get(position).remoteExtension?.get("badge2") != null) {
                // There is no inner catch here. A non-String value throws to the outer catch
                // before the view is shown, so badge2 stays hidden.
                val url = mlist.get(position).remoteExtension?.get("badge2") as String
                holder.binding.badge2.visibility = View.VISIBLE
                if (url.endsWith(".svga")) {
                    Glide.with(context).load((mlist.get(position).remoteExtension?.get("badge2") as String).replace(".svga", ".png")).into(holder.binding.badge2)
                } else {
                    Glide.with(context).load(mlist.get(position).remoteExtension?.get("badge2") as String).into(holder.binding.badge2)
                }
            } else {
                holder.binding.badge2.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
        // NIM notifications. A member joining gets a welcome line with the owner's avatar. Every
        // other notification type shows only the compact member row with the first target nick.
        if (mlist.get(position).getMsgType() == MsgTypeEnum.notification) {
            val notificationAttachment = mlist[position].attachment as NotificationAttachment
            // Both branches read only the first entry of targetNicks. The join branch also reads
            // the first entry of targets.
            if (notificationAttachment.type == NotificationType.ChatRoomMemberIn) {
                val chatRoomMemberIn = mlist[position].attachment as ChatRoomNotificationAttachment
                holder.binding.llRoomMsgMember.visibility = View.GONE
                holder.binding.llRoomGift.visibility = View.GONE
                holder.binding.roomMsgContent.visibility = View.VISIBLE
                // The '%' characters are stripped from the nick that goes into the text, and the
                // span below searches for the same stripped nick.
                val text: String = java.lang.String.format(
                        Locale.ENGLISH,
                        context.resources.getString(R.string.room_welcome),

                        chatRoomMemberIn.targetNicks[0].replace("%", "")
                )
                val spantext = SpannableString(text)
                try{
                // Colours the last occurrence of the stripped nick in the welcome text. If the
                // nick starts at index 8 and has 3 characters, the span covers 8 to 11. If the
                // nick is not found, the start is -1, setSpan throws, and the text stays
                // uncoloured.
                val linkSpan = TextSpan("#36BB9A")
                spantext.setSpan(linkSpan, text.lastIndexOf(chatRoomMemberIn.targetNicks[0].replace("%", "")), text.lastIndexOf(chatRoomMemberIn.targetNicks[0].replace("%", "")) + chatRoomMemberIn.targetNicks[0].replace("%", "").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }catch (e:Exception){}
                holder.binding.roomMsgContent.text = spantext
                holder.binding.roomMsgContent.setBackgroundResource(R.drawable.bg_room_msg)
                // Tapping the welcome line opens the profile of the member who joined, passing the
                // first target uid as "uid".
                holder.binding.roomMsgContent.setOnClickListener {
                    val it = Intent(context, UserInfoActivity::class.java)
                    it.putExtra("uid", chatRoomMemberIn.targets[0])
                    context.startActivity(it)
                }
                // Join rows show the room owner's name and avatar, not the joining member's.
                holder.binding.roomMsgNick.text = owner.nickname
                try {
                    // Glide failures such as a destroyed context are caught, so the rest of the
                    // row still binds.
                    Glide.with(context).load(owner.avatar).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                } catch (e: Exception) {
                }
            } else {
                // Shows only the member row. The cast below assumes every non-join notification
                // carries a chat room notification attachment.
                holder.binding.llRoomMsgMember.visibility = View.VISIBLE
                holder.binding.roomMsgAvatar.visibility = View.GONE
                holder.binding.roomMsgNick.visibility = View.GONE
                holder.binding.llRoomGift.visibility = View.GONE
                holder.binding.roomMsgContent.visibility = View.GONE

                val chatRoomMemberIn = mlist[position].attachment as ChatRoomNotificationAttachment
                holder.binding.tvMsgMemberNick.text =  chatRoomMemberIn.targetNicks[0]
            }
        } else if (mlist.get(position).getMsgType() == MsgTypeEnum.text) {
            // Plain text: the content is shown on the standard bubble background, which a custom
            // bubble replaces when the sender's extension names one.
            holder.binding.llRoomMsgMember.visibility = View.GONE
            holder.binding.llRoomGift.visibility = View.GONE
            holder.binding.roomMsgContent.visibility = View.VISIBLE
            holder.binding.roomMsgContent.text = mlist.get(position).content
            holder.binding.roomMsgContent.setBackgroundResource(R.drawable.bg_room_msg)


            // loadBubble swaps the background asynchronously. Until the file arrives the default
            // background set above stays, and a bubble image without a nine-patch chunk leaves it
            // in place.
            if (mlist.get(position).remoteExtension?.get("bubble") != null) {
                loadBubble(holder.binding.roomMsgContent,"${mlist.get(position).remoteExtension?.get("bubble")}")
            }

            // For the logged-in user, the name and avatar come from the locally stored profile,
            // not from the message, so they match the current profile.
            if (mlist.get(position).fromAccount == SharePreStore.getLoginResult().uid) {
                holder.binding.roomMsgNick.text = SharePreStore.getUserInfo().nickname
                try {
                    Glide.with(context).load(SharePreStore.getUserInfo().avatar).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                } catch (e: Exception) {
                }
            } else {
                // Other senders use the nick and avatar carried in the message's chat room
                // extension. The default image shows while the avatar loads.
                try {
                    holder.binding.roomMsgNick.text = mlist.get(position).chatRoomMessageExtension.senderNick
                    Glide.with(context).load(mlist.get(position).chatRoomMessageExtension.senderAvatar).placeholder(R.mipmap.icon_default_img).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                } catch (e: Exception) {
                }
            }
            // A long press opens a chooser. Own messages offer only copy; other users' messages
            // offer copy and reply. The dialog returns the chosen index.
            holder.binding.roomMsgContent.setOnLongClickListener {
                val data: ArrayList<String> = arrayListOf(context.resources.getString(R.string.copy), context.resources.getString(R.string.reply))
                val copyOptions: ArrayList<String> = arrayListOf(context.resources.getString(R.string.copy))
                val dilog = SimpleChoseDialog(context, if (mlist.get(position).fromAccount == SharePreStore.getLoginResult().uid) {
                    copyOptions
                } else {
                    data
                }, 80, object : NeteaseUserCore.ObjectCallback<Int> {
                    override fun onBack(objects: Int) {
                        // Copy is index 0 in both option lists, so for own messages only this
                        // branch can be reached.
                        if (objects == 0) {
                            val clipboard = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            val clip = ClipData.newPlainText("label", mlist.get(position).content)
                            clipboard.setPrimaryClip(clip)
                            // runOnUiThread keeps the toast on the main thread, whichever thread
                            // delivers the choice.
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort(context.resources.getString(R.string.copy_success))
                            }
                        } else if (objects == 1) {
                            // The reply posts LONG_CLICK_ROOM_USER carrying the sender uid, a
                            // display name and the message content. It uses the same name fallback
                            // as the avatar long press.
                            ThreadUtils.runOnUiThread {
                                if (mlist.get(position).chatRoomMessageExtension.senderNick != null) {
                                    RxBus.getDefault().post(MessageEvent(BusCode.LONG_CLICK_ROOM_USER, UserInfo(mlist.get(position).fromAccount, mlist.get(position).chatRoomMessageExtension.senderNick, mlist.get(position).content)))
                                } else if (mlist.get(position).fromNick != null) {
                                    RxBus.getDefault().post(MessageEvent(BusCode.LONG_CLICK_ROOM_USER, UserInfo(mlist.get(position).fromAccount, mlist.get(position).fromNick, mlist.get(position).content)))
                                } else {
                                    RxBus.getDefault().post(MessageEvent(BusCode.LONG_CLICK_ROOM_USER, UserInfo(mlist.get(position).fromAccount, mlist.get(position).fromAccount, mlist.get(position).content)))
                                }
                            }

                        }

                    }
                })
                dilog.show()
                true
            }
        } else if (mlist.get(position).getMsgType() == MsgTypeEnum.custom) {

            // attachStr holds the JSON of CustomMsg, and type selects the layout. A type not
            // listed here shows none of the member, gift or content views.
            val customMsg = Gson().fromJson(mlist.get(position).attachStr, CustomMsg::class.java)
            holder.binding.llRoomMsgMember.visibility = View.GONE
            holder.binding.llRoomGift.visibility = View.GONE
            holder.binding.roomMsgContent.visibility = View.GONE
            // Fixed notice text from resources; the message data is not read for this type.
            if (customMsg.type == CustomMsgType.ENTER_ROOM_NOTICE) {
                holder.binding.llRoomMsgMember.visibility = View.VISIBLE
                holder.binding.roomMsgAvatar.visibility = View.GONE
                holder.binding.roomMsgNick.visibility = View.GONE
                holder.binding.roomMsgContent.visibility = View.GONE
                holder.binding.llRoomGift.visibility = View.GONE
                holder.binding.tvMsgMemberNick.text = context.resources.getString(R.string.room_notice)
            } else if (customMsg.type == CustomMsgType.ENTER_ROOM_ANNO) {
                // Announcement: the data's text is shown in gold in the member row, with avatar
                // and nick hidden.
                holder.binding.llRoomMsgMember.visibility = View.VISIBLE
                holder.binding.roomMsgContent.visibility = View.GONE
                holder.binding.llRoomGift.visibility = View.GONE
                holder.binding.roomMsgAvatar.visibility = View.GONE
                holder.binding.roomMsgNick.visibility = View.GONE
                // This sets the text colour on the shared member row view. Every bind resets it
                // first.
                holder.binding.tvMsgMemberNick.setTextColor(context.resources.getColor(R.color.gold))
                holder.binding.tvMsgMemberNick.text = "${customMsg.data.toString()}"

            } else if (customMsg.type == CustomMsgType.ROOM_SEND_GIFT) {
                // customMsg.data is written back to JSON and read again as SendGiftBean. If data
                // is null, Gson writes "null" and reads back null, which the check below handles
                // by leaving the row without gift details.
                val eventsGift: SendGiftBean? = Gson().fromJson(Gson().toJson(customMsg.data), SendGiftBean::class.java)
                holder.binding.llRoomGift.visibility = View.VISIBLE
                holder.binding.tvGiftNum.visibility = View.VISIBLE
                holder.binding.llRoomMsgMember.visibility = View.GONE
                holder.binding.roomMsgContent.visibility = View.GONE
                if (eventsGift != null) {
                    // The nick view shows send_uid from the gift data, not the message sender's
                    // nick.
                    holder.binding.roomMsgNick.text = eventsGift.send_uid
                    try {
                        Glide.with(context).load(eventsGift.avatar)
                                .placeholder(R.mipmap.icon_default_img).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                        Glide.with(context).load(eventsGift.gift.icon).into(holder.binding.giftIcon)
                        val text: String = java.lang.String.format(Locale.ENGLISH,
                                context.resources.getString(R.string.send_gift_text),
                                eventsGift.uid)
                        var spantext = SpannableString(text)
                      if (eventsGift.uid==null){
                          eventsGift.uid="User"
                      }
                        if (eventsGift.num == null) {

                        }
                        // Colours the last occurrence of uid in the formatted text. If uid is not
                        // found there, the start is -1, setSpan throws, and the line shows
                        // uncoloured.
                        try{
                        val linkSpan = TextSpan("#F9C246")
                        spantext.setSpan(linkSpan, text.lastIndexOf(eventsGift.uid), text.lastIndexOf(eventsGift.uid) + eventsGift.uid.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}catch (e:Exception){}
                        holder.binding.tvGiftSender.text = spantext
                        // Count shown as "x" followed by num, for example num 3 gives "x3".
                        holder.binding.tvGiftNum.text = "x" + eventsGift.num
                        // The empty listener makes the gift row consume taps without any action.
                        holder.binding.llRoomGift.setOnClickListener {  }
                        // isChecked is used as a played-once flag. The first bind of a gift
                        // message sets it and plays the scale animation on the count, and later
                        // binds of the same message, such as after scrolling back, skip it. The
                        // flag is stored on the message object in mlist.
                        if (mlist.get(position).isChecked == null) {
                            mlist.get(position).isChecked = true
                            val numAnim = AnimationUtils.loadAnimation(context, R.anim.scale_anim)
                            holder.binding.tvGiftNum.startAnimation(numAnim)
                        }
                    } catch (e: Exception) {
                    }
                }
            } else if (customMsg.type == CustomMsgType.LUCKY_GIFT_WIN) {
                // Lucky gift win reuses the gift row with the count hidden. The avatar and gift
                // icon come from the decoded gift data.
                holder.binding.llRoomGift.visibility = View.VISIBLE
                holder.binding.llRoomMsgMember.visibility = View.GONE
                holder.binding.roomMsgContent.visibility = View.GONE
                holder.binding.tvGiftNum.visibility = View.GONE
                val messge = Gson().toJson(customMsg.data)
                val eventsGift: SendGiftBean = Gson().fromJson(messge, SendGiftBean::class.java)
                holder.binding.roomMsgNick.text = eventsGift.send_uid
                try {
                    Glide.with(context).load(eventsGift.avatar)
                            .placeholder(R.mipmap.icon_default_img).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                    Glide.with(context).load(eventsGift.gift.icon).into(holder.binding.giftIcon)
                } catch (e: Exception) {
                }
                val text: String = java.lang.String.format(Locale.ENGLISH,
                        context.resources.getString(R.string.send_),
                        eventsGift.gift.title)
                // The line is built from the formatted gift text, the wing_coin string and the
                // count. For formatted text T, wing_coin W and num 50, it reads "T W x50", and
                // only the last occurrence of W is coloured.
                var x = text + " " + context.resources.getString(R.string.wing_coin) + " x" + eventsGift.num
                var spantext = SpannableString(x)
                try {
                    val linkSpan = TextSpan("#eaf13e")
                    spantext.setSpan(linkSpan, x.lastIndexOf(context.resources.getString(R.string.wing_coin)), x.lastIndexOf(context.resources.getString(R.string.wing_coin)) + context.resources.getString(R.string.wing_coin).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                }
                holder.binding.tvGiftSender.text = spantext


            } else if (customMsg.type == CustomMsgType.USER_AT_MESSAGE) {
                // @ message: data is decoded as UserAtBean. str is the shown text, and nickname
                // and reply build the quoted line above it.
                val user = Gson().fromJson(Gson().toJson(customMsg.data), UserAtBean::class.java)

                holder.binding.llRoomMsgMember.visibility = View.GONE
                holder.binding.llRoomGift.visibility = View.GONE
                holder.binding.roomMsgContent.visibility = View.VISIBLE
                // The quoted line shows only for a non-empty reply, as "nickname:reply". It was
                // hidden at the start of the bind.
                if (user.reply != null) {
                    if (user.reply.length > 0) {
                        holder.binding.replyView.visibility = View.VISIBLE
                        holder.binding.replyView.text = user.nickname + ":" + user.reply
                    } else {
                        holder.binding.replyView.visibility = View.GONE
                    }
                } else {
                    holder.binding.replyView.visibility = View.GONE
                }



                val spantext = SpannableString(user.str)
                try {
                    val linkSpan = TextSpan("#ffba00")
                    // Colours from the start of str to the end of the first case-sensitive match
                    // of nickname. For str "@abc hi" and nickname "abc", indexOf gives 1, so the
                    // span covers 0 to 4, which is "@abc".
                    spantext.setSpan(linkSpan, 0, user.str.indexOf(user.nickname, 0, false) + user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                }
                holder.binding.roomMsgContent.text = spantext

                holder.binding.roomMsgContent.setBackgroundResource(R.drawable.bg_room_msg)
                // Same bubble handling as plain text, applied after the standard background is
                // set.
                if (mlist.get(position).remoteExtension?.get("bubble") != null) {
                    loadBubble(holder.binding.roomMsgContent,"${mlist.get(position).remoteExtension?.get("bubble")}")
                }

                if (mlist.get(position).fromAccount == SharePreStore.getLoginResult().uid) {
                    holder.binding.roomMsgNick.text = SharePreStore.getUserInfo().nickname
                    try {
                        Glide.with(context).load(SharePreStore.getUserInfo().avatar).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        holder.binding.roomMsgNick.text = mlist.get(position).chatRoomMessageExtension.senderNick
                        Glide.with(context).load(mlist.get(position).chatRoomMessageExtension.senderAvatar).placeholder(R.mipmap.icon_default_img).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                    } catch (e: Exception) {
                    }
                }
                // Same chooser as plain text, but copy and reply use user.str instead of the
                // message content.
                holder.binding.roomMsgContent.setOnLongClickListener {
                    val data: ArrayList<String> = arrayListOf(context.resources.getString(R.string.copy), context.resources.getString(R.string.reply))
                    val copyOptions: ArrayList<String> = arrayListOf(context.resources.getString(R.string.copy))
                    val dilog = SimpleChoseDialog(context, if (mlist.get(position).fromAccount == SharePreStore.getLoginResult().uid) {
                        copyOptions
                    } else {
                        data
                    }, 80, object : NeteaseUserCore.ObjectCallback<Int> {
                        override fun onBack(objects: Int) {
                            if (objects == 0) {
                                val clipboard = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                val clip = ClipData.newPlainText("label", user.str)
                                clipboard.setPrimaryClip(clip)
                                ThreadUtils.runOnUiThread {
                                    ToastUtils.showShort(context.resources.getString(R.string.copy_success))
                                }
                            } else if (objects == 1) {
                                ThreadUtils.runOnUiThread {
                                    if (mlist.get(position).chatRoomMessageExtension.senderNick != null) {
                                        RxBus.getDefault().post(MessageEvent(BusCode.LONG_CLICK_ROOM_USER, UserInfo(mlist.get(position).fromAccount, mlist.get(position).chatRoomMessageExtension.senderNick, user.str)))
                                    } else if (mlist.get(position).fromNick != null) {
                                        RxBus.getDefault().post(MessageEvent(BusCode.LONG_CLICK_ROOM_USER, UserInfo(mlist.get(position).fromAccount, mlist.get(position).fromNick, user.str)))
                                    } else {
                                        RxBus.getDefault().post(MessageEvent(BusCode.LONG_CLICK_ROOM_USER, UserInfo(mlist.get(position).fromAccount, mlist.get(position).fromAccount, user.str)))
                                    }
                                }

                            }

                        }
                    })
                    dilog.show()
                    true
                }


            } else if (customMsg.type == CustomMsgType.LUCKY_BAG_WIN) {
                // Lucky bag win: the data's text is shown in the standard bubble with the sender's
                // name and avatar. There is no custom bubble and no long-press menu for this type.
                val user = customMsg.data.toString()
                holder.binding.llRoomMsgMember.visibility = View.GONE
                holder.binding.llRoomGift.visibility = View.GONE
                holder.binding.roomMsgContent.visibility = View.VISIBLE

                holder.binding.roomMsgContent.text = user

                holder.binding.roomMsgContent.setBackgroundResource(R.drawable.bg_room_msg)


                if (mlist.get(position).fromAccount == SharePreStore.getLoginResult().uid) {
                    holder.binding.roomMsgNick.text = SharePreStore.getUserInfo().nickname
                    try {
                        Glide.with(context).load(SharePreStore.getUserInfo().avatar).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        holder.binding.roomMsgNick.text = mlist.get(position).chatRoomMessageExtension.senderNick
                        Glide.with(context).load(mlist.get(position).chatRoomMessageExtension.senderAvatar).placeholder(R.mipmap.icon_default_img).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                    } catch (e: Exception) {
                    }
                }


            } else if (customMsg.type == CustomMsgType.USER_SHOW_FACE) {
                // Dice roll: the content reads the sender's name, "Throw Dice" and the result. For
                // example, nick "abc" and result 4 give "abc Throw Dice 4".
                val user = Gson().fromJson(Gson().toJson(customMsg.data), UserFaceBean::class.java)

                holder.binding.llRoomMsgMember.visibility = View.GONE
                holder.binding.llRoomGift.visibility = View.GONE
                holder.binding.roomMsgContent.visibility = View.VISIBLE

                // A message without fromAccount keeps only the visibility set above, with no name,
                // text or avatar filled.
                if (mlist.get(position).fromAccount != null) {
                    if (mlist.get(position).fromAccount == SharePreStore.getLoginResult().uid) {
                        holder.binding.roomMsgNick.text = SharePreStore.getUserInfo().nickname
                        holder.binding.roomMsgContent.text = SharePreStore.getUserInfo().nickname + " " + "Throw Dice" + " " + user.result
                        try {
                            Glide.with(context).load(SharePreStore.getUserInfo().avatar).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                        } catch (e: Exception) {
                        }
                    } else {
                        try {
                            holder.binding.roomMsgNick.text = mlist.get(position).chatRoomMessageExtension.senderNick
                            holder.binding.roomMsgContent.text = mlist.get(position).chatRoomMessageExtension.senderNick + " " + "Throw Dice" + " " + user.result
                            Glide.with(context).load(mlist.get(position).chatRoomMessageExtension.senderAvatar).placeholder(R.mipmap.icon_default_img).into((holder.binding.roomMsgAvatar as ImageView?)!!)
                        } catch (e: Exception) {
                        }
                    }
                }


            }

        }

    }

    /**
     * Opens RoomMsgUserDialog for the tapped uid together with the owner's uid, and acts on the
     * index the dialog returns. Index 2 kicks the member from the NIM chat room, and indexes 5 and
     * 4 call Room.setAdmin with "blacklist" and "admin". Any other index does nothing here. Only a
     * successful setAdmin response gives feedback, as a toast on the UI thread; kick results and
     * setAdmin failures produce nothing.
     */
    private fun clickAvatar(uid: String) {
        val callback: NeteaseUserCore.ObjectCallback<Int> = object : NeteaseUserCore.ObjectCallback<Int> {
            override fun onBack(objects: Int) {
                if (objects == 2) {
                    //踢
                    NIMClient.getService(ChatRoomService::class.java).kickMember(roomId, uid, mapOf("resaon" to "kick")).setCallback(object : RequestCallback<Void?> {
                        override fun onSuccess(param: Void?) {

                        }

                        override fun onFailed(code: Int) {

                        }

                        override fun onException(exception: Throwable?) {

                        }


                    })
                } else if (objects == 5) {
                    //拉黑
                    Room.setAdmin(roomId, uid, "blacklist", object : ApiCallback<Any?> {
                        override fun onFailure(request: Request?, exception: Exception?) {
                        }

                        override fun onResponse(response: ApiResponse<Any?>?) {
                            if (response != null) {
                                if (response.isSuccess) {
                                    ThreadUtils.runOnUiThread {
                                        ToastUtils.showShort(context.resources.getString(R.string.success))
                                    }
                                }
                            }
                        }

                    })
                } else if (objects == 4) {
                    //成为管理员
                    Room.setAdmin(roomId, uid, "admin", object : ApiCallback<Any?> {
                        override fun onFailure(request: Request?, exception: Exception?) {
                        }

                        override fun onResponse(response: ApiResponse<Any?>?) {
                            if (response != null) {
                                if (response.isSuccess) {
                                    ThreadUtils.runOnUiThread {
                                        ToastUtils.showShort(context.resources.getString(R.string.success))
                                    }
                                }
                            }
                        }

                    })
                }
            }

        }
        val dilog = RoomMsgUserDialog(context, uid, owner.uid, callback)
        dilog.show()
    }

    /**
     * Posts LONG_CLICK_ROOM_USER with an empty content field. The reply choice in the message
     * long-press menu posts the same event with the message text as content instead.
     */
    private fun longClickAvatar(uid: String, nickname: String) {
        var event = MessageEvent(BusCode.LONG_CLICK_ROOM_USER, UserInfo(uid, nickname, ""))
        RxBus.getDefault().post(event);
    }

    /**
     * Downloads the bubble image to a file through Glide and decodes it with BitmapFactory.
     * Reading the file keeps the PNG's compiled nine-patch chunk, which BitmapFactory exposes on
     * the bitmap. The target is not tied to the view, and onViewRecycled does not clear it.
     */
    private fun loadBubble(view:TextView,url: String) {
        Log.e("ytm", "load Bubble："+url)
        Glide.with(context).asFile().load(url).into(object : CustomTarget<File>() {
            override fun onLoadCleared(placeholder: Drawable?) {

            }

            // Glide delivers this callback on the main thread, so the view's background can be set
            // directly.
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                try {

                    var `is`: FileInputStream? = null
                    `is` = FileInputStream(resource)
                    // decodeStream returns null for data it cannot decode, and setNinePathImage
                    // then returns without changing the view.
                    var bitmap: Bitmap? = BitmapFactory.decodeStream(`is`)
                    setNinePathImage(context, view, bitmap)
                    `is`!!.close()
                } catch (e: FileNotFoundException) {
                    Log.e("ytm", "load Bubble Fail")
                    e.printStackTrace()
                } catch (e: IOException) {
                    Log.e("ytm", "load Bubble Fail")
                    e.printStackTrace()
                }

            }

        })
    }

    /**
     * Sets the bitmap as a NinePatchDrawable background only when its chunk passes
     * NinePatch.isNinePatchChunk. A null bitmap, or a plain image with no chunk, leaves the
     * current background in place. Padding comes from NinePatchChunk.deserialize, so the text is
     * placed inside the bubble's content area. The parameter named imageView accepts any View;
     * here it receives the message TextView.
     */
    fun setNinePathImage(context: Context, imageView: View, bitmap: Bitmap?) {
        if (bitmap == null) return
        val chunk = bitmap.ninePatchChunk
        if (NinePatch.isNinePatchChunk(chunk)) {
            val ninePatchDrawable = NinePatchDrawable(context.resources, bitmap, chunk, NinePatchChunk.deserialize(chunk).mPaddings, null)
            imageView.background = ninePatchDrawable
        }
    }

    /**
     * Created once per row view, so memberNickColors keeps the layout's original colour list for
     * tvMsgMemberNick from before any bind changes it.
     */
    inner class ViewHolder(val binding: ItemRoomMsgBinding) : RecyclerView.ViewHolder(binding.root) {
        val memberNickColors = binding.tvMsgMemberNick.textColors
    }
}
