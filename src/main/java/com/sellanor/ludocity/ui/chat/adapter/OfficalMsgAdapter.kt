/*
 * Renders one conversation's IM messages as RecyclerView rows, split into plain text bubbles and
 * custom notice cards. Text sent by the logged-in user appears in a self bubble, and a self
 * message still in sending status is sent again at most once per uuid, tracked through sendingIds.
 * Custom messages carry a JSON attachment whose action field picks the card. The choices are a
 * guild or family request card whose pass/reject buttons call a server API and then hide the card
 * and delete the message from local history, a one-line notice that may open another screen, or an
 * HTML notice shown in a WebView. For the HTML notice, JsObject receives clicked element ids from
 * page script and either runs a GET postback through getHttp, which reports back to the page via
 * onJumpCallback, or opens an Activity named by a deeplink.
 */
package com.sellanor.ludocity.ui.chat.adapter

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sellanor.ludocity.PtuApplication
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.family.FamilyApplyBean
import com.sellanor.ludocity.bean.guild.GuildJoinBean
import com.sellanor.ludocity.bean.im.JSClientSDK
import com.sellanor.ludocity.bean.im.OfficalHtmlBean
import com.sellanor.ludocity.bean.im.OfficalMsg
import com.sellanor.ludocity.bean.im.OnlineMsgBean
import com.sellanor.ludocity.databinding.ItemOfficalMsgBinding
import com.sellanor.ludocity.http.Family
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.decorate.DecorateActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.ui.user.UserLevelActivity
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.utils.DateFormatUtil
import org.json.JSONObject

/**
 * The adapter keeps the caller's list reference as is, so binds and click callbacks read whatever
 * the list holds at that moment by index, and status changes made here are written into the
 * caller's list.
 */
class OfficalMsgAdapter(val context: Context, private val mlist: ArrayList<IMMessage>) :
    RecyclerView.Adapter<OfficalMsgAdapter.ViewHolder>() {
    /**
     * Wraps the generated view binding; every view in a row is reached through binding, including
     * the WebView the JS bridges hold on to.
     */
    inner class ViewHolder(val binding: ItemOfficalMsgBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Uuids of self messages already passed to sendP2PTextMessage. HashSet.add returns false for a
     * uuid already present, so rebinding the same row while it is still sending does not send it a
     * second time. The set only grows in this code, so a uuid stays blocked for the adapter's
     * lifetime.
     */
    private val sendingIds = HashSet<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * A fresh binding per view holder; RecyclerView recycles holders, which is why every bind
         * below sets visibility on both the shown and the hidden views.
         */
        var view = ItemOfficalMsgBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(view)
    }

    /**
     * One row per message, with no headers or extra item types.
     */
    override fun getItemCount(): Int {
        return mlist.size
    }

    /**
     * Each bind first decides the time header, then branches on message type, and for custom
     * messages on the attachment's action. Every branch must reset the visibility of views that
     * other branches show, because the holder may last have displayed a different kind of message.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val msg: IMMessage = mlist[position]
        // The first row has no previous message to compare with, so it always gets a time header.
        if (position == 0) {
            holder.binding.time.visibility = View.VISIBLE
            holder.binding.time.text = DateFormatUtil().ShowChatDate(
                context, mlist[position].time
            )
        } else {
            // A header is shown only when this message is more than 600000 ms (10 × 60 × 1000)
            // after the previous one. For example, times 1000000 and 1500000 differ by 500000 and
            // hide the header, while 1000000 and 1700000 differ by 700000 and show it. A gap of
            // exactly 600000 hides it because the test is strict.
            if (mlist[position].time - mlist[position - 1].time > 10 * 60 * 1000) {
                holder.binding.time.visibility = View.VISIBLE
                holder.binding.time.text = DateFormatUtil().ShowChatDate(
                    context, mlist[position].time
                )
            } else {
                // Hidden explicitly because a recycled holder may still show the header from an
                // earlier row.
                holder.binding.time.visibility = View.GONE
            }
        }
        // Text messages use the normalText area and hide the whole notice card container.
        if (msg.msgType == MsgTypeEnum.text) {
            holder.binding.rlNoti.visibility = View.GONE
            holder.binding.normalText.visibility = View.VISIBLE
            // 可以收、发 自己消息
            if (msg.fromAccount == SharePreStore.getLoginResult().uid) {
                holder.binding.rlMsgText.visibility = View.GONE
                holder.binding.rlSelfMsg.visibility = View.VISIBLE
                holder.binding.msgSelfContent.text = msg.content
                holder.binding.selfNick.text = SharePreStore.getUserInfo().getNickname()
                // A message still marked sending shows the spinner; only the first bind for its
                // uuid starts a send.
                if (msg.status == MsgStatusEnum.sending) {
                    holder.binding.sending.visibility = View.VISIBLE
                    if (sendingIds.add(msg.uuid)) {
                        val neteaseUserCore = NeteaseUserCore()
                        // The text is sent through NeteaseUserCore with the fixed id "10001" and
                        // the message content. The callback's Int value is not read.
                        neteaseUserCore.sendP2PTextMessage("10001",
                            msg.content,
                            object : NeteaseUserCore.ObjectCallback<Int> {
                                // Whatever value comes back, the message is marked success and the
                                // spinner is hidden. The view change is posted to the UI thread
                                // because the callback may arrive on another thread.
                                override fun onBack(objects: Int) {
                                    // Writing the status into the list makes later binds of this
                                    // row take the else branch below and keep the spinner hidden.
                                    mlist[position].status = MsgStatusEnum.success
                                    ThreadUtils.runOnUiThread {
                                        holder.binding.sending.visibility = View.GONE
                                    }
                                }
                            })
                    }
                } else {
                    // Any status other than sending hides the spinner, which also clears one left
                    // over on a recycled holder.
                    holder.binding.sending.visibility = View.GONE
                }
            } else {
                // Messages from any other account use the incoming bubble with the launcher icon
                // and a fixed nickname.
                holder.binding.rlMsgText.visibility = View.VISIBLE
                holder.binding.rlSelfMsg.visibility = View.GONE
                holder.binding.msgAvatar.setImageResource(R.mipmap.ic_launcher_round)
                holder.binding.roomMsgNick.text = "PartyU Offical"
                holder.binding.msgContent.text = msg.content
            }
        } else if (msg.msgType == MsgTypeEnum.custom) {
            // Custom messages switch to the notice card. Its avatar and nickname are fixed for
            // every action.
            holder.binding.normalText.visibility = View.GONE
            // Making rlNoti visible again matters because the pass/reject callbacks hide it on
            // this holder, and the holder may be reused for another row.
            holder.binding.rlNoti.visibility = View.VISIBLE
            holder.binding.officalAvatar.setImageResource(R.mipmap.ic_launcher_round)
            holder.binding.officalNick.text = "PartyU Offical"

            // attachStr is parsed into OfficalMsg, whose data field is untyped. Each branch below
            // converts data by serialising it back to JSON and parsing it into that branch's bean
            // class. Malformed attachment JSON makes Gson throw here, outside any try block.
            var bean = Gson().fromJson<OfficalMsg>(mlist[position].attachStr, OfficalMsg::class.java)
            // 加入公会的申请处理
            if (bean.action == "guild_apply") {
                // guild_apply shows the two-button card and hides the online-style notice and the
                // HTML area.
                holder.binding.llGuild.visibility = View.VISIBLE
                holder.binding.rlOnline.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                var data = Gson().fromJson<GuildJoinBean.FamilyApplyBean>(
                    Gson().toJson(bean.data), GuildJoinBean.FamilyApplyBean::class.java
                )
                holder.binding.familyTitle.text = context.resources.getString(R.string.guild_apply_title)
                // String.format("%s", …) returns the already formatted resource text unchanged;
                // the applicant name and guild id are the format arguments of guild_apply_content.
                holder.binding.familyContent.text = String.format("%s",
                    context.resources.getString(R.string.guild_apply_content,
                        data.applicant_name, data.guild_id
                    )
                )
                // Reject sends apply_uid, "reject" and the guild id. Failures are ignored, so the
                // card stays visible. onResponse does not inspect the response, so the card is
                // hidden and the message deleted whenever a response arrives.
                holder.binding.familyReject.setOnClickListener {
                    Guild.FamilyApplyConfirm(data.apply_uid, "reject",
                        data.guild_id,
                        object : ApiCallback<Any> {
                            override fun onFailure(request: Request?, exception: Exception?) {}

                            override fun onResponse(response: ApiResponse<Any>?) {
                                ThreadUtils.runOnUiThread {
                                    holder.binding.rlNoti.visibility = View.GONE
                                }
                                val service = NIMClient.getService(
                                    MsgService::class.java
                                )
                                // deleteChattingHistory removes the message from the IM SDK's
                                // local store. This callback changes neither mlist nor the
                                // adapter.
                                service.deleteChattingHistory(mlist[position], false)
                            }
                        })

                }

                // Same flow as reject with "pass"; after any response the card is hidden and the
                // stored message is deleted.
                holder.binding.familyPass.setOnClickListener { it ->
                    Guild.FamilyApplyConfirm(data.apply_uid, "pass", data.guild_id,
                        object : ApiCallback<Any> {
                            override fun onFailure(request: Request?, exception: Exception?) {}
                            override fun onResponse(response: ApiResponse<Any>?) {
                                ThreadUtils.runOnUiThread {
                                    holder.binding.rlNoti.visibility = View.GONE
                                }
                                val service = NIMClient.getService(
                                    MsgService::class.java
                                )
                                service.deleteChattingHistory(mlist[position], false)
                            }
                        })

                }


            } else if (bean.action == "guild_invite") {// 邀请加入公会的申请处理
                // guild_invite reuses the guild card layout with the invite title and content
                // strings.
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.VISIBLE
                holder.binding.rlOnline.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                var data = Gson().fromJson<GuildJoinBean.FamilyApplyBean>(
                    Gson().toJson(bean.data), GuildJoinBean.FamilyApplyBean::class.java
                )
                holder.binding.familyTitle.text = context.resources.getString(R.string.guild_invite_title)
                holder.binding.familyContent.text = String.format("%s",
                    context.resources.getString(R.string.guild_invite_content,
                        data.applicant_name, data.guild_id
                    )
                )
                holder.binding.familyReject.setOnClickListener {
                    // For an invite, the logged-in user's uid is sent, not the bean's apply_uid,
                    // together with the decision and the guild id.
                    Guild.InviteFamilyDo(SharePreStore.getLoginResult().getUid(), "reject", data.guild_id,
                        object : ApiCallback<Any> {
                            override fun onFailure(request: Request?, exception: Exception?) {}

                            override fun onResponse(response: ApiResponse<Any>?) {
                                ThreadUtils.runOnUiThread {
                                    holder.binding.rlNoti.visibility = View.GONE
                                }
                                val service = NIMClient.getService(
                                    MsgService::class.java
                                )
                                service.deleteChattingHistory(mlist[position], false)
                            }
                        })
                }

                // Pass mirrors reject: InviteFamilyDo with "pass", then the card is hidden and the
                // stored message deleted after any response.
                holder.binding.familyPass.setOnClickListener { it ->
                    Guild.InviteFamilyDo(SharePreStore.getLoginResult().getUid(), "pass",
                        data.guild_id,
                        object : ApiCallback<Any> {
                            override fun onFailure(request: Request?, exception: Exception?) {

                            }

                            override fun onResponse(response: ApiResponse<Any>?) {
                                ThreadUtils.runOnUiThread {
                                    holder.binding.rlNoti.visibility = View.GONE
                                }
                                val service = NIMClient.getService(
                                    MsgService::class.java
                                )
                                service.deleteChattingHistory(mlist[position], false)
                            }
                        })
                }


            }
            // 申请加入家族的申请处理
            else if (bean.action == "apply_join_family") {
                // apply_join_family parses data into the family FamilyApplyBean, not the guild
                // one, and formats the content with the applicant name only.
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.VISIBLE
                holder.binding.rlOnline.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                var data = Gson().fromJson<FamilyApplyBean>(
                    Gson().toJson(bean.data), FamilyApplyBean::class.java
                )
                holder.binding.familyTitle.text = context.resources.getString(R.string.family_apply_title)
                holder.binding.familyContent.text = String.format("%s",
                    context.resources.getString(R.string.family_apply_content,
                        data.applicant_name
                    )
                )
                holder.binding.familyReject.setOnClickListener({
                    // confirmApplyFamily takes the applicant id, the family id and the decision.
                    // The response is not checked, and failures are ignored.
                    Family.confirmApplyFamily(data.applicant_id, data.family_id, "reject",
                        object : ApiCallback<Any> {
                            override fun onFailure(request: Request?, exception: Exception?) {}

                            override fun onResponse(response: ApiResponse<Any>?) {
                                ThreadUtils.runOnUiThread {
                                    holder.binding.rlNoti.visibility = View.GONE
                                }
                                val service = NIMClient.getService(
                                    MsgService::class.java
                                )
                                service.deleteChattingHistory(mlist[position], false)
                            }
                        })
                })
                holder.binding.familyPass.setOnClickListener({
                    // Same call with "pass"; the success handling matches reject.
                    Family.confirmApplyFamily(data.applicant_id, data.family_id, "pass",
                        object : ApiCallback<Any> {
                            override fun onResponse(response: ApiResponse<Any>?) {
                                ThreadUtils.runOnUiThread {
                                    holder.binding.rlNoti.visibility = View.GONE
                                }
                                val service = NIMClient.getService(
                                    MsgService::class.java
                                )
                                service.deleteChattingHistory(mlist[position], false)
                            }

                            override fun onFailure(request: Request?, exception: Exception?) {}
                        })
                })

            } else if (bean.action == "invite_join_family") {// 邀请加入家族的申请处理
                // invite_join_family uses the same card, but its content is formatted with the
                // family name instead of a person's name.
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.VISIBLE
                holder.binding.rlOnline.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                var data = Gson().fromJson<FamilyApplyBean>(
                    Gson().toJson(bean.data), FamilyApplyBean::class.java
                )
                holder.binding.familyTitle.text = context.resources.getString(R.string.family_invite_title)
                holder.binding.familyContent.text = String.format("%s",
                    context.resources.getString(R.string.family_invite_content,
                        data.family_name
                    )
                )
                holder.binding.familyReject.setOnClickListener({
                    // confirmInviteFamily takes the same argument order as confirmApplyFamily:
                    // applicant id, family id, decision.
                    Family.confirmInviteFamily(data.applicant_id, data.family_id, "reject",
                        object : ApiCallback<Any> {
                            override fun onResponse(response: ApiResponse<Any>?) {
                                ThreadUtils.runOnUiThread {
                                    holder.binding.rlNoti.visibility = View.GONE
                                }
                                val service = NIMClient.getService(
                                    MsgService::class.java
                                )
                                service.deleteChattingHistory(mlist[position], false)
                            }

                            override fun onFailure(request: Request?, exception: Exception?) {}
                        })
                })

                holder.binding.familyPass.setOnClickListener({
                    // Pass mirrors reject, hiding the card and deleting the stored message after
                    // any response.
                    Family.confirmInviteFamily(data.applicant_id, data.family_id, "pass",
                        object : ApiCallback<Any> {
                            override fun onResponse(response: ApiResponse<Any>?) {
                                ThreadUtils.runOnUiThread {
                                    holder.binding.rlNoti.visibility = View.GONE
                                }
                                val service = NIMClient.getService(
                                    MsgService::class.java
                                )
                                service.deleteChattingHistory(mlist[position], false)
                            }

                            override fun onFailure(request: Request?, exception: Exception?) {}
                        })
                })

            } else if (bean.action == "guild_apply_quit") {// 退出公会申请
                // guild_apply_quit has two layouts, depending on whether the logged-in user is the
                // one who asked to quit.
                holder.binding.rlH5.visibility = View.GONE
                val data = Gson().fromJson<GuildJoinBean.FamilyApplyBean>(
                    Gson().toJson(bean.data), GuildJoinBean.FamilyApplyBean::class.java
                )
                if (data.apply_uid == SharePreStore.getLoginResult().uid) {
                    holder.binding.rlNoti.visibility = View.VISIBLE
                    holder.binding.llGuild.visibility = View.GONE
                    holder.binding.rlOnline.visibility = View.VISIBLE
                    holder.binding.onlineAvatar.visibility = View.GONE
                    holder.binding.onlineContext.text = context.resources.getString(R.string.quit_guild_apply_notic)
                } else {
                    holder.binding.llGuild.visibility = View.VISIBLE
                    holder.binding.rlOnline.visibility = View.GONE
                    holder.binding.familyTitle.text = context.resources.getString(R.string.quit_guild_apply_title)
                    // Here the resource pattern is passed to String.format directly, with the
                    // applicant name as its argument.
                    holder.binding.familyContent.text = String.format(
                        context.getString(R.string.quit_guild_apply_content),
                        data.applicant_name
                    )
                    // quitApplyConfirm sends apply_uid, the decision and the guild id; the
                    // response handling matches the other request cards.
                    holder.binding.familyReject.setOnClickListener { it ->
                        Guild.quitApplyConfirm(data.apply_uid, "reject",
                            data.guild_id,
                            object : ApiCallback<Any> {
                                override fun onFailure(request: Request?, exception: Exception?) {}

                                override fun onResponse(response: ApiResponse<Any>?) {
                                    ThreadUtils.runOnUiThread {
                                        holder.binding.rlNoti.visibility = View.GONE
                                    }
                                    val service = NIMClient.getService(
                                        MsgService::class.java
                                    )
                                    service.deleteChattingHistory(mlist[position], false)
                                }
                            })
                    }
                    // Pass uses the same call with "pass".
                    holder.binding.familyPass.setOnClickListener { it ->
                        Guild.quitApplyConfirm(data.apply_uid, "pass", data.guild_id,
                            object : ApiCallback<Any> {
                                override fun onFailure(request: Request?, exception: Exception?) {

                                }

                                override fun onResponse(response: ApiResponse<Any>?) {
                                    ThreadUtils.runOnUiThread {
                                        holder.binding.rlNoti.visibility = View.GONE
                                    }
                                    val service = NIMClient.getService(
                                        MsgService::class.java
                                    )
                                    service.deleteChattingHistory(mlist[position], false)
                                }
                            })
                    }
                }


            } else if (bean.action == "online_remind") {// 上线通知
                // online_remind is the only text notice that shows the avatar, which opens the
                // user's profile when tapped.
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.VISIBLE
                val data = Gson().fromJson(Gson().toJson(bean.data), OnlineMsgBean::class.java)
                try {
                    // Glide.with throws if the context is an Activity that has already been
                    // destroyed; the empty catch keeps such a failure from stopping the rest of
                    // the bind.
                    Glide.with(context).load(data.user.avatar)
                        .placeholder(R.mipmap.icon_default_img).into(holder.binding.onlineAvatar)
                } catch (e: Exception) {
                }

                holder.binding.onlineContext.text = data.text
                holder.binding.onlineAvatar.setOnClickListener {
                    val intent = Intent(context, UserInfoActivity::class.java)
                    // The profile screen receives the uid under the "uid" key.
                    intent.putExtra("uid", data.user.uid)
                    context.startActivity(intent)
                }
            } else if (bean.action == "charm_upgrade" || bean.action == "wealth_upgrade") {//升级通知
                // Charm and wealth upgrade notices share one layout: text with an arrow image,
                // opening the level screen when tapped.
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                val data = Gson().fromJson(Gson().toJson(bean.data), OnlineMsgBean::class.java)
                // The drawable is placed 10 px right of its origin at its natural size; a 24×24
                // drawable gets bounds (10, 0, 34, 24).
                val drawable = context.resources.getDrawable(R.drawable.ic_arrow_white_min)
                drawable.setBounds(10, 0, 10 + drawable.intrinsicWidth, drawable.intrinsicHeight)
                // The ImageSpan replaces the last character of the text with the arrow. For "Level
                // up!" (length 9) the span covers index 8 to 9, the "!". Empty text skips the span
                // because of the length check.
                val ss = SpannableString(data.text)
                val bulletSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                try {
                    if (ss.length > 0) {
                        ss.setSpan(bulletSpan, ss.length - 1, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } catch (e: Exception) {
                }
                holder.binding.onlineContext.text = ss
                // The level screen is opened with index 0.
                holder.binding.onlineContext.setOnClickListener { view ->
                    val intent = Intent(context, UserLevelActivity::class.java)
                    intent.putExtra("index", 0)
                    context.startActivity(intent)
                }
            } else if (bean.action == "vip_purchase" || bean.action == "vip_official_give" || bean.action == "vip_expire") {
                //VIP相关
                holder.binding.rlNoti.visibility = View.VISIBLE
                // VIP purchase, grant and expiry notices use the same arrow-text layout as
                // upgrades but open VIPActivity with no extras.
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                val data = Gson().fromJson(Gson().toJson(bean.data), OnlineMsgBean::class.java)
                val drawable = context.resources.getDrawable(R.drawable.ic_arrow_white_min)
                drawable.setBounds(10, 0, 10 + drawable.intrinsicWidth, drawable.intrinsicHeight)
                val ss = SpannableString(data.text)
                val bulletSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                try {
                    if (ss.length > 0) {
                        ss.setSpan(bulletSpan, ss.length - 1, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } catch (e: Exception) {
                }
                holder.binding.onlineContext.text = ss
                holder.binding.onlineContext.setOnClickListener { view ->
                    val intent = Intent(context, VIPActivity::class.java)
                    context.startActivity(intent)
                }
            } else if (bean.action == "dress_expire") {
                //装扮过期消息
                holder.binding.rlNoti.visibility = View.VISIBLE
                // dress_expire uses the arrow-text layout too, and its tap opens DecorateActivity
                // with type 0.
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                val data = Gson().fromJson(Gson().toJson(bean.data), OnlineMsgBean::class.java)
                val drawable = context.resources.getDrawable(R.drawable.ic_arrow_white_min)
                drawable.setBounds(10, 0, 10 + drawable.intrinsicWidth, drawable.intrinsicHeight)
                val ss = SpannableString(data.text)
                val bulletSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                try {
                    if (ss.length > 0) {
                        ss.setSpan(bulletSpan, ss.length - 1, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } catch (e: Exception) {
                }
                holder.binding.onlineContext.text = ss
                holder.binding.onlineContext.setOnClickListener { view ->
                    val intent = Intent(context, DecorateActivity::class.java)
                    intent.putExtra("type", 0)
                    context.startActivity(intent)
                }
            } else if (bean.action == "create_family") {
                // create_family and the following family result actions show data.text as plain
                // text with no avatar, arrow or click handler set here.
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                val data = Gson().fromJson(Gson().toJson(bean.data), OnlineMsgBean::class.java)
                holder.binding.onlineContext.text = data.text
            } else if (bean.action == "apply_result_family") {
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                val data = Gson().fromJson(Gson().toJson(bean.data), OnlineMsgBean::class.java)
                holder.binding.onlineContext.text = data.text
            } else if (bean.action == "invite_result_family") {
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                val data = Gson().fromJson(Gson().toJson(bean.data), OnlineMsgBean::class.java)
                holder.binding.onlineContext.text = data.text
            } else if (bean.action == "remove_family") {
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                val data = Gson().fromJson(Gson().toJson(bean.data), OnlineMsgBean::class.java)
                holder.binding.onlineContext.text = data.text
            } else if (bean.action == "family_role_change") {
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                val data = Gson().fromJson(Gson().toJson(bean.data), OnlineMsgBean::class.java)
                holder.binding.onlineContext.text = data.text
            } else if (bean.action == "disband_family") {
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                val data = Gson().fromJson(Gson().toJson(bean.data), OnlineMsgBean::class.java)
                holder.binding.onlineContext.text = data.text
            } else if (bean.action == "single_text") { // 只有文字的通知
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                // For single_text, data is a bare JSON string. Gson gives a String for such a
                // value in an untyped field, and that is what this cast expects; other JSON would
                // make the cast throw.
                holder.binding.onlineContext.text = bean.data as String
            } else if (bean.action == "guild_apply_quit_pass") {
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                // The quit result notices show fixed English text and ignore data.
                holder.binding.onlineContext.text = "The quit apply was accepted."
            } else if (bean.action == "guild_apply_quit_reject") {
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlH5.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.VISIBLE
                holder.binding.onlineAvatar.visibility = View.GONE
                holder.binding.onlineContext.text = "The quit apply was rejected."
            } else if (bean.action == "system_msg_tip") {
                // system_msg_tip shows an HTML notice in the WebView and hides the other card
                // areas.
                holder.binding.rlNoti.visibility = View.VISIBLE
                holder.binding.llGuild.visibility = View.GONE
                holder.binding.rlOnline.visibility = View.GONE
                holder.binding.onlineAvatar.visibility = View.GONE
                holder.binding.rlH5.visibility = View.VISIBLE
                holder.binding.webView.visibility = View.VISIBLE
                var htmlBean: OfficalHtmlBean? = null
                try {
                    htmlBean = Gson().fromJson(
                        Gson().toJson(bean.data),
                        OfficalHtmlBean::class.java
                    )
                    var script = ""
                    // A null or empty script leaves script empty, so an empty script tag is still
                    // inserted.
                    if (htmlBean!!.script != null && htmlBean.script.length > 0) {
                        script = htmlBean.script
                    }
                    // A head with white body text is put before the content, and the script is
                    // inserted just before the content's closing body tag. For example, content
                    // "<body><p>Hi</p></body>" with script "f()" becomes
                    // "<head><style>…</style></head><body><p>Hi</p><script>f()</script></body>".
                    // Content without "</body>" receives no script.
                    var style = "<head><style>body {color: white;}</style></head>"
                    val content = (style + htmlBean.content).replace(
                        "</body>",
                        "<script>" + script + "</script></body>"
                    )
                    // JavaScript must be enabled for the inserted script, the click listener and
                    // the three bridges to run.
                    holder.binding.webView.getSettings().setJavaScriptEnabled(true)
                    // Objects given to addJavascriptInterface become visible to the page only on
                    // its next load, so all three bridges are added before loadData. client_sdk is
                    // JSClientSDK, Android is JsObject for this message and holder, and client_msg
                    // returns the message uuid.
                    holder.binding.webView.addJavascriptInterface(JSClientSDK(), "client_sdk")
                    holder.binding.webView.addJavascriptInterface(
                        JsObject(htmlBean, msg.uuid, holder),
                        "Android"
                    );
                    holder.binding.webView.addJavascriptInterface(MsgId(msg.uuid), "client_msg")
                    holder.binding.webView.setBackgroundColor(0) // 设置WebView背景为透明
                    // The assembled HTML string is loaded directly as UTF-8 text/html, not from a
                    // URL.
                    holder.binding.webView.loadData(content, "text/html", "UTF-8")
                    holder.binding.webView.setWebViewClient(object : WebViewClient() {
                        // After loading, a document-wide click listener passes the clicked
                        // element's id to Android.click, so elements with the ids accept, user or
                        // reject trigger JsObject actions.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            holder.binding.webView.evaluateJavascript(
                                "document.addEventListener('click',e => {Android.click(e.target.id)})"
                            ) { s -> }
                            // Saved button states are replayed into the page. A JS map entry whose
                            // key is this message's sessionId followed by its time (sessionId
                            // "abc" and time 123456 give "abc123456") has its value passed to the
                            // page's onButton function.
                            val jsonMap = SharePreStore.getJSMap()
                            for (temp in jsonMap.entries) {
                                if (temp.key == mlist[position].sessionId + mlist[position].time) {
                                    holder.binding.webView.evaluateJavascript("onButton(" + temp.value + ")") { s ->
                                    }
                                }
                            }
                        }
                    })
                } catch (e: Exception) {
                }
            } else {
                // Unrecognised actions are only logged with their re-serialised data; no card area
                // is reset for them.
                Log.e("ytm", "未知自定义通知 ：" + bean.action + "data:" + Gson().toJson(bean.data))
            }
        }
    }

    /**
     * Bridge object exposed to page script as "Android". It keeps the parsed notice, the message
     * uuid and the row holder, so click results can be reported back into the same WebView.
     */
    inner class JsObject(
        private val htmlBean: OfficalHtmlBean,
        private val mId: String, hold: ViewHolder
    ) {
        private val hold: ViewHolder

        init {
            this.hold = hold
        }

        /**
         * WebView calls JavascriptInterface methods on a background thread, not the UI thread.
         * Only the three ids accept, user and reject do anything; any other id is just logged.
         */
        @JavascriptInterface
        @Throws(ClassNotFoundException::class)
        fun click(str: String) {
            Log.e("ytm", "onClick: " + str)
            when (str) {
                "accept" -> {
                    // postback sends a GET to jump_url through getHttp and passes the clicked id
                    // on for the page callback.
                    if (htmlBean.button_click.accept.jump_type == "postback") {
                        getHttp(htmlBean.button_click.accept.jump_url, mId, hold, str)
                    } else if (htmlBean.button_click.accept.jump_type == "deeplink") {
                        // A deeplink without '?' is ignored. With one, the part before '?' becomes
                        // a class name and the part after becomes string extras.
                        if (htmlBean.button_click.accept.jump_url.contains("?")) {
                            val url: String = htmlBean.button_click.accept.jump_url.substringAfter('?')
                            val className = htmlBean.button_click.accept.jump_url.substringBefore('?')
                                .replace("deeplink://", "com.sellanor.ludocity.ui.")
                                .replace("user/info", "user.UserInfoActivity")
                                .replace("/", ".");
                            val urlMap = parseQueryString(url)
                            // Class.forName throws ClassNotFoundException for a name that resolves
                            // to no class, which the @Throws annotation declares.
                            val classLoad = Class.forName(className)
                            val toPage = Intent(context, classLoad)
                            // Every query value goes in as a String extra; uid=5 arrives as the
                            // String "5", not as an Int.
                            urlMap.forEach { (key: String, value: String) ->
                                toPage.putExtra(key, value)
                            }
                            context.startActivity(toPage)
                        }
                    }
                }

                "user" -> {
                    // The user id follows the same postback/deeplink rules as accept, reading the
                    // user entry of button_click.
                    if (htmlBean.button_click.user.jump_type == "postback") {
                        getHttp(htmlBean.button_click.user.jump_url, mId, hold, str)
                    } else if (htmlBean.button_click.user.jump_type == "deeplink") {
                        if (htmlBean.button_click.user.jump_url.contains("?")) {
                            val url: String = htmlBean.button_click.user.jump_url.substringAfter('?')
                            val className = htmlBean.button_click.user.jump_url.substringBefore('?')
                                .replace("deeplink://", "com.sellanor.ludocity.ui.")
                                .replace("user/info", "user.UserInfoActivity")
                                .replace("/", ".");
                            val urlMap = parseQueryString(url)
                            val classLoad = Class.forName(className)
                            val toPage = Intent(context, classLoad)
                            urlMap.forEach { (key: String, value: String) ->
                                toPage.putExtra(key, value)
                            }
                            context.startActivity(toPage)
                        }
                    }
                }

                "reject" -> {
                    // The reject id follows the same rules, reading the reject entry of
                    // button_click.
                    if (htmlBean.button_click.reject.jump_type == "postback") {
                        getHttp(htmlBean.button_click.reject.jump_url, mId, hold, str)
                    } else if (htmlBean.button_click.reject.jump_type == "deeplink") {
                        if (htmlBean.button_click.reject.jump_url.contains("?")) {
                            val url: String = htmlBean.button_click.reject.jump_url.substringAfter('?')
                            val className = htmlBean.button_click.reject.jump_url.substringBefore('?')
                                .replace("deeplink://", "com.sellanor.ludocity.ui.")
                                .replace("user/info", "user.UserInfoActivity")
                                .replace("/", ".");
                            val urlMap = parseQueryString(url)
                            val classLoad = Class.forName(className)
                            val toPage = Intent(context, classLoad)
                            urlMap.forEach { (key: String, value: String) ->
                                toPage.putExtra(key, value)
                            }
                            context.startActivity(toPage)
                        }
                    }
                }
            }
        }

        /**
         * Splits on '&', then each pair on '='. The key is the text before the first '=' and the
         * value the text up to the next '='. For "a=1&b=2" the result is {a=1, b=2}, and "a=1=2"
         * gives a→"1". A pair without '=' (an empty string included) makes index [1] throw. With
         * duplicate keys, toMap keeps the last one.
         */
        fun parseQueryString(queryString: String): Map<String, String> {
            return queryString
                .split("&")
                .map { it.split("=")[0] to it.split("=")[1] }
                .toMap()
        }

    }

    /**
     * Sends an authorised GET to the postback URL. The Authorization header is the token type, a
     * space and the access token from the stored login result. setId is the clicked element id
     * echoed back to the page.
     */
    private fun getHttp(url: String, id: String, hold: ViewHolder, setId: String) {
        val hashMap = HashMap<String, String>()
        hashMap.put(
            "Authorization", SharePreStore.getLoginResult().getToken_type() + " " + SharePreStore.getLoginResult()
                .getAccess_token()
        )
        val apiClient = PtuApplication.getApiClient()
        // Without an API client nothing is sent, and the page gets no callback.
        if (apiClient != null) {
            apiClient.get(url, null, hashMap, object : ApiCallback<Any> {
                // Failures are only logged; the page is not told and no toast is shown.
                override fun onFailure(request: Request?, exception: Exception?) {
                    Log.e("ytm", "responseCode:" + exception?.message)
                }

                override fun onResponse(response: ApiResponse<Any>?) {
                    // The page callback and the toast are run on the UI thread, since
                    // evaluateJavascript and toasts need it.
                    ThreadUtils.runOnUiThread {
                        val js = JSONObject()
                        js.put("jump_type", "postback")
                        // org.json removes a key when put is given null, so a null response sends
                        // only jump_type. The page receives, for example,
                        // onJumpCallback('accept',{"jump_type":"postback","status":<value>}).
                        js.put("status", response?.status)
                        hold.binding.webView.evaluateJavascript(
                            "onJumpCallback('$setId',$js)"
                        ) { s -> }
                        // The toast reports success only for a non-null response whose isSuccess
                        // is true; otherwise the failure string is formatted with the response
                        // message, which may be null.
                        if (response != null && response.isSuccess()) {
                            ToastUtils.showShort(context.resources.getString(R.string.success))
                        } else {
                            ToastUtils.showShort(context.resources.getString(R.string.fail_,response?.msg))
                        }
                    }

                }
            })
        }

    }

    /**
     * Bridge exposed to page script as "client_msg"; getId returns the uuid of the message this
     * WebView shows, so page script can tell which message it belongs to.
     */
    inner class MsgId(private val id: String) {
        @JavascriptInterface
        fun getId(): String {
            return id
        }
    }

}
