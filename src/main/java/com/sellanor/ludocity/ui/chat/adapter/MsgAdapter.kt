/*
 * Binds one-to-one chat messages to RecyclerView rows, all built from a single ItemMsgBinding
 * layout whose sections are shown or hidden by message type (text, custom gift, image, audio) and
 * by whether the logged-in uid sent the message. The adapter holds the message list and the peer's
 * avatar, and setNewData and setAvatar replace them and redraw every row. Draft text and image
 * messages are sent from inside onBindViewHolder. Their status moves to sending before the send
 * call, and each callback changes the holder's views only if that holder still shows the same
 * message object. Audio playback is left to the caller: audiocallback receives the row position
 * and the local file path.
 */
package com.sellanor.ludocity.ui.chat.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.im.OfficalMsg
import com.sellanor.ludocity.bean.im.P2PGiftBean
import com.sellanor.ludocity.databinding.ItemMsgBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.chat.PhotoActivity
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.utils.SvgaPlayUtil
import de.hdodenhof.circleimageview.CircleImageView

/**
 * avatar is the peer's avatar, used for every incoming row. uid is the peer account that draft
 * text messages go to. mlist is read by position in every listener and is changed in place when a
 * voice message is revoked.
 */
class MsgAdapter(
    val context: Context,
    private var avatar: String,
    var mlist: ArrayList<IMMessage>,
    private val uid: String,
    val audiocallback: NeteaseUserCore.PosObjCallback<String>
) : RecyclerView.Adapter<MsgAdapter.ViewHolder>() {

    /**
     * There is only one view type, so viewType is ignored. Inflating with a null parent means the
     * root's layout_ attributes from XML are not applied.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMsgBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    inner class ViewHolder(val binding: ItemMsgBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only the reference is stored, so later removals made here (revoke) also change the caller's
     * list.
     */
    fun setNewData(newlist: ArrayList<IMMessage>) {
        mlist = newlist
        notifyDataSetChanged()
    }

    /**
     * Every incoming text, gift, image and voice row draws this avatar, so all rows are redrawn
     * rather than one.
     */
    fun setAvatar(m: String) {
        avatar = m
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // A message with no sender returns before any view is touched, so the holder keeps
        // whatever an earlier bind left in it.
        if (mlist[position].fromAccount == null) {
            return
        }
        // The first row always shows its time. Any later row shows it only when it is more than 10
        // minutes (600000 ms) after the previous one. Example: 12:00:00 then 12:10:01 gives a gap
        // of 601000 ms, so the time is shown. A gap of exactly 10 minutes is hidden, because the
        // test is a strict >.
        if (position == 0) {
            holder.binding.time.visibility = View.VISIBLE
            holder.binding.time.text =
                DateFormatUtil().ShowChatDate(context, mlist[position].time)
        } else {
            if (mlist[position].time - mlist[position - 1].time > 10 * 60 * 1000) {
                holder.binding.time.visibility = View.VISIBLE
                holder.binding.time.text =
                    DateFormatUtil().ShowChatDate(context, mlist[position].time)
            } else {
                holder.binding.time.visibility = View.GONE
            }
        }

        if (mlist[position].isInBlackList) {
            holder.binding.isBlack.visibility = View.VISIBLE
        } else {
            holder.binding.isBlack.visibility = View.GONE
        }

        // The gift block is hidden first because only the custom branch turns it back on. Without
        // this, a holder reused from a gift row would still show it.
        holder.binding.rlGift.visibility = View.GONE
        if (mlist[position].msgType == MsgTypeEnum.text) {
            holder.binding.rlImg.visibility = View.GONE
            holder.binding.voiceText.visibility = View.GONE
            holder.binding.normalText.visibility = View.VISIBLE

            // The row is drawn as the user's own when fromAccount matches the logged-in uid. The
            // nickname then comes from local user info, not from the message.
            if (mlist[position].fromAccount == SharePreStore.getLoginResult().uid) {
                holder.binding.rlMsgText.visibility = View.GONE
                holder.binding.rlSelfMsg.visibility= View.VISIBLE
                holder.binding.msgSelfContent.text = mlist[position].content
                holder.binding.selfNick.text = SharePreStore.getUserInfo().nickname
                if (mlist[position].status == MsgStatusEnum.draft) {
                    //正在发送
                    holder.binding.sending.visibility = View.VISIBLE
                    // The status changes to sending before the send call. A rebind while the send
                    // is in flight therefore fails the draft check and does not send again.
                    mlist[position].status = MsgStatusEnum.sending
                    // The callback keeps the message object, not the position, because the holder
                    // may be recycled or moved before the reply arrives.
                    val sendMsg = mlist[position]
                    NeteaseUserCore().sendP2PTextMessage(
                        uid,
                        mlist[position].content,
                        object : NeteaseUserCore.ObjectCallback<Int> {
                            override fun onBack(value: Int) {
                                sendMsg.status = MsgStatusEnum.success
                                // adapterPosition can be -1 or point at another message by now.
                                // getOrNull plus the identity check (===) hides the spinner only
                                // on a holder that still shows this message.
                                ThreadUtils.runOnUiThread { if (mlist.getOrNull(holder.adapterPosition) === sendMsg) holder.binding.sending.visibility = View.GONE }
                            }
                        })
                } else {
                    holder.binding.sending.visibility = View.GONE
                }
            } else {
                holder.binding.rlMsgText.visibility= View.VISIBLE
                holder.binding.rlSelfMsg.visibility= View.GONE
                // A new CircleImageView is built on each bind and replaces whatever msgAvatar
                // held, so a recycled holder never keeps the previous row's avatar view.
                val view = CircleImageView(context)
                val param = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                view.layoutParams = param
                view.scaleType =ImageView.ScaleType.CENTER_CROP
                holder.binding.msgAvatar.removeAllViews()
                holder.binding.msgAvatar.addView(view)
                SvgaPlayUtil.loadAvatar(context,avatar,view)
                // A null fromNick leaves the nickname text from the previous bind.
                if (mlist[position].fromNick != null) {
                    holder.binding.roomMsgNick.text = mlist[position].fromNick
                }
                holder.binding.msgContent.text = mlist[position].content
            }

            // The listener reads mlist[position] using the position from this bind, at the moment
            // of the long press.
            holder.binding.normalText.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(p0: View?): Boolean {
                    SimpleChoseDialog(
                        context,
                        arrayListOf(
                            context.resources.getString(R.string.copy)
                        ),
                        Gravity.BOTTOM,
                        object : NeteaseUserCore.ObjectCallback<Int> {
                            // The chosen index is ignored. The dialog has only the copy entry, so
                            // any choice copies the text.
                            override fun onBack(value: Int) {
                                val cm =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                //将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("label", mlist[position].content))
                                ThreadUtils.runOnUiThread { ToastUtils.showShort(context.resources.getString(R.string.copy_success)) }
                            }
                        }
                    ).show()
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true
                }
            })

        } else if (mlist[position].msgType == MsgTypeEnum.custom) {
            holder.binding.normalText.visibility = View.GONE
            holder.binding.rlImg.visibility = View.GONE
            holder.binding.voiceText.visibility = View.GONE
            holder.binding.rlGift.visibility = View.VISIBLE

            // attachStr is parsed as OfficalMsg. Only the "send_gift" action fills the gift views.
            val msg = Gson().fromJson(mlist[position].attachStr, OfficalMsg::class.java)
            if (msg.action == "send_gift") {
                // data is turned back into JSON and parsed again as P2PGiftBean. This converts
                // whatever Gson produced for the untyped field into the typed bean.
                val bean = Gson().fromJson(Gson().toJson(msg.data), P2PGiftBean::class.java)

                // The side is chosen by the bean's sender, not by the message's fromAccount.
                if (bean.sender == SharePreStore.getLoginResult().uid) {
                    //自己
                    holder.binding.rlGiftOther.visibility = View.GONE
                    holder.binding.rlGiftSelf.visibility = View.VISIBLE
                    holder.binding.giftSelfContent.setText(
                        String.format(
                            context.resources.getString(R.string.p2p_send_gift),
                            bean.giftNum
                        )
                    )
                    holder.binding.giftSelfNick.text = SharePreStore.getUserInfo().nickname
                    // Any exception from Glide is dropped, and the icon keeps its previous image.
                    try {
                        Glide.with(context)
                            .load(bean.giftUrl)
                            .into(holder.binding.giftSelfIcon)
                    } catch (Exception: Exception) {
                    }
                } else {
                    holder.binding.rlGiftOther.visibility = View.VISIBLE
                    holder.binding.rlGiftSelf.visibility = View.GONE
                    if (mlist[position].fromNick != null) {
                        holder.binding.giftOtherNick.text = mlist[position].fromNick
                    }
                    holder.binding.giftOtherContent.setText(
                        String.format(
                            context.resources.getString(R.string.p2p_rec_gift),
                            bean.giftNum
                        )
                    )
                    try {
                        Glide.with(context)
                            .load(avatar)
                            .into(holder.binding.giftOtherAvatar)
                        Glide.with(context)
                            .load(bean.giftUrl)
                            .into(holder.binding.giftOtherIcon)
                    } catch (Exception: Exception) {
                    }
                }
            }
        } else if (mlist[position].msgType == MsgTypeEnum.image) {
            holder.binding.normalText.visibility = View.GONE
            holder.binding.voiceText.visibility = View.GONE
            holder.binding.rlImg.visibility = View.VISIBLE

            // A draft image is sent once here. The status moves to sending first, so rebinds show
            // the stored image path instead of sending again.
            if (mlist[position].status == MsgStatusEnum.draft) {
                holder.binding.selfImg.visibility = View.VISIBLE
                holder.binding.recImg.visibility = View.GONE
                mlist[position].status = MsgStatusEnum.sending
                val imgMsg = mlist[position]
                NIMClient.getService(MsgService::class.java)
                    .sendMessage(mlist[position], false)
                    .setCallback(object : RequestCallback<Void> {
                        override fun onSuccess(p0: Void?) {
                            imgMsg.status = MsgStatusEnum.success
                            ThreadUtils.runOnUiThread {
                                // The callback returns early when the holder now shows a different
                                // message or none, so it never draws into another row.
                                if (mlist.getOrNull(holder.adapterPosition) !== imgMsg) return@runOnUiThread
                                holder.binding.imgLoading.visibility =
                                    View.GONE
                                holder.binding.selfImgNick.text =
                                    SharePreStore.getUserInfo().nickname
                                // After a successful send, the attachment's remote url is loaded.
                                val attach = imgMsg.attachment as FileAttachment
                                try {
                                    Glide.with(context)
                                        .load(attach.url)
                                        .placeholder(R.mipmap.icon_default_img)
                                        .into(holder.binding.ivSelfImg)
                                } catch (Exception: Exception) {
                                }

                            }
                        }

                        // A failed send ends the sending state; the chat screen's status
                        // observer says why.
                        override fun onFailed(p0: Int) {
                            // The message is marked fail so a rebind does not treat it as a draft.
                            // Only the spinner is cleared, and only if the holder still shows this
                            // message.
                            imgMsg.status = MsgStatusEnum.fail
                            ThreadUtils.runOnUiThread { if (mlist.getOrNull(holder.adapterPosition) === imgMsg) holder.binding.imgLoading.visibility = View.GONE }
                        }

                        override fun onException(p0: Throwable) {
                            // Exceptions are handled as a failure with code 0.
                            onFailed(0)
                        }
                    })
            } else {
                //图片情况
                try {
                    // The whole non-draft image setup is in one try block. An exception at any
                    // step, such as a ClassCastException when the attachment is not a
                    // FileAttachment, skips the rest of the setup without notice.
                    if (mlist[position].fromAccount == SharePreStore.getLoginResult().uid) {
                        holder.binding.imgLoading.visibility = View.GONE
                        holder.binding.recImg.visibility = View.GONE
                        holder.binding.selfImg.visibility = View.VISIBLE
                        holder.binding.selfImgNick.text =
                            SharePreStore.getUserInfo().nickname
                        val attach = mlist[position].attachment as FileAttachment
                        // The user's own sent images load the attachment's local path, not its
                        // url.
                        Glide.with(context)
                            .load(attach.path)
                            .placeholder(R.mipmap.icon_default_img)
                            .into(holder.binding.ivSelfImg)
                    } else {
                        holder.binding.recImg.visibility = View.VISIBLE
                        if (mlist[position].fromNick != null) {
                            holder.binding.recImgNick.text =
                                mlist[position].fromNick
                        }
                        holder.binding.selfImg.visibility = View.GONE
                        val attach = mlist[position].attachment as FileAttachment
                        // Incoming image rows load the peer avatar and the attachment's remote
                        // url.
                        Glide.with(context)
                            .load(avatar)
                            .placeholder(R.mipmap.icon_default_img)
                            .into(holder.binding.recImgAvatar)
                        Glide.with(context)
                            .load(attach.url)
                            .placeholder(R.mipmap.icon_default_img)
                            .into(holder.binding.ivRecImg)
                    }
                } catch (Exception: Exception) {
                }
            }

            // The full-size viewer always gets the remote url, for both sides of the chat.
            holder.binding.rlImg.setOnClickListener {
                //跳转大图查看
                val attach = mlist[position].attachment as FileAttachment
                val intent = Intent(context, PhotoActivity::class.java)
                intent.putExtra("url", attach.url)
                context.startActivity(intent)
            }

            // Tapping an incoming image's avatar opens the sender's profile for this row's
            // fromAccount.
            holder.binding.recImgAvatar.setOnClickListener {
                UserInfoActivity.start(context, mlist[position].fromAccount)
            }

        } else if (mlist[position].msgType == MsgTypeEnum.audio) {
            holder.binding.normalText.visibility = View.GONE
            holder.binding.rlImg.visibility = View.GONE
            holder.binding.voiceText.visibility = View.VISIBLE
            // Both wave views are reset to the static icon. An animation started on a recycled
            // holder would otherwise still be running on the new row.
            holder.binding.selfWave.setImageDrawable(null)
            holder.binding.voiceWave.setImageDrawable(null)
            holder.binding.selfWave.setImageResource(R.drawable.ic_audio3)
            holder.binding.voiceWave.setImageResource(R.drawable.ic_audio3)

            if (mlist[position].fromAccount == SharePreStore.getLoginResult().uid) {
                holder.binding.rlSelfVoice.visibility = View.VISIBLE
                holder.binding.rlVoice.visibility = View.GONE
                // duration is divided by 1000 using integer division, so it is truncated. Example:
                // 4500 ms shows "4", and anything under 1000 ms shows "0".
                holder.binding.msgSelfVoice.text = ((mlist[position].attachment as AudioAttachment).duration /1000).toString()+ " \"          "
                holder.binding.selfVoiceNick.text = SharePreStore.getUserInfo().nickname
                // The caller is told which position and local file to play, then the wave
                // animation starts. The animation is only stopped when the row is rebound.
                holder.binding.msgSelfVoice.setOnClickListener {
                    audiocallback.onBack(position,(mlist[position].attachment as AudioAttachment).path)
                    //开始动画
                    val drawable =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.anim_audio
                        )
                    holder.binding.selfWave.setImageDrawable(drawable)
                    (drawable as AnimationDrawable).start()
                }

                holder.binding.msgSelfVoice.setOnLongClickListener(object :
                    View.OnLongClickListener {
                    override fun onLongClick(p0: View?): Boolean {
                        //判断是否过了2分钟
                        if (System.currentTimeMillis() - mlist[position].time < 2 * 60 * 1000) {
                            SimpleChoseDialog(
                                context,
                                arrayListOf(context.resources.getString(R.string.revoke)),
                                88,
                                object : NeteaseUserCore.ObjectCallback<Int> {
                                    override fun onBack(value: Int) {
                                        // The revoke request's result is not awaited. The row is
                                        // removed straight away.
                                        NIMClient.getService(MsgService::class.java)
                                            .revokeMessage(mlist[position])
                                        ThreadUtils.runOnUiThread {
                                            // Removing by the bind-time position and then
                                            // redrawing everything gives every remaining row a
                                            // fresh position for its listeners.
                                            mlist.removeAt(position)
                                            notifyDataSetChanged()
                                        }
                                    }
                                }
                            ).show()
                        }

                        return true
                    }
                })

            } else {
                holder.binding.rlSelfVoice.visibility = View.GONE
                holder.binding.rlVoice.visibility=View.VISIBLE
                // Unlike the other branches, fromNick is set here even when it is null.
                holder.binding.roomVoiceNick.text = mlist[position].fromNick
                holder.binding.voiceContent.text= ((mlist[position].attachment as AudioAttachment).duration /1000).toString()+ " \"          "
                try {
                    Glide.with(context)
                        .load(avatar)
                        .placeholder(R.mipmap.icon_default_img)
                        .into(holder.binding.voiceAvatar)

                }catch (e:Exception){

                }

                holder.binding.voiceContent.setOnClickListener {
                    // An incoming voice message plays only once its attachment has a local path.
                    // Otherwise the tap does nothing.
                    if((mlist[position].attachment as AudioAttachment).path!=null){
                        audiocallback.onBack(position,(mlist[position].attachment as AudioAttachment).path)
                        //开始动画
                        val drawable =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.anim_audio
                            )
                        holder.binding.voiceWave.setImageDrawable(drawable)
                        (drawable as AnimationDrawable).start()
                    }
                }
            }
        }

        // This is attached for every message type. It opens the profile of this row's fromAccount
        // and passes it as the "uid" extra.
        holder.binding.msgAvatar.setOnClickListener {
            //跳转个人信息界面
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("uid", mlist[position].fromAccount)
            context.startActivity(intent)
        }

    }

}
