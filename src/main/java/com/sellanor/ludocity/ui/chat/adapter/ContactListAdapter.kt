/*
 * Binds each recent IM conversation to a row: the peer's name and avatar, a label or text for the
 * last message, a relative time, an unread badge and a click that opens a chat. A name is looked
 * for in this order: the fixed official label, a server profile already fetched, then the IM's own
 * user info. When none of these has a name, loadInfo fetches the profile, and a full redraw then
 * reads it from infoCache. infoCache and loading are read and written only on the main thread, in
 * binding and in the posted callback.
 */
package com.sellanor.ludocity.ui.chat.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.ui.chat.PrivateChatActivity
import com.sellanor.ludocity.ui.chat.RoomMsg.RoomChatDialog
import com.sellanor.ludocity.utils.DateFormatUtil

/**
 * Recent conversations (the IM recent-contact list) with their unread counts. mode 0 is the
 * message tab: a row opens PrivateChatActivity. mode 1 is the list shown inside a room: a row
 * opens the in-room chat overlay RoomChatDialog, so the user stays in the room.
 *
 * Rows use layout item_contact (no generated binding): avatar ImageView, nickname TextView,
 * content TextView (last message), time TextView, unread_point TextView (unread count).
 */
class ContactListAdapter(
    private val context: Context,
    private var mlist: ArrayList<RecentContact>,
    private val mode: Int
) : RecyclerView.Adapter<ContactListAdapter.ViewHolder>() {

    /**
     * Profiles fetched from the server for peers the IM has no name for, by uid.
     */
    private val infoCache = HashMap<String, UserInfo>()
    /**
     * Uids whose profile request was sent. A uid is never removed, so after a failed or
     * unsuccessful answer it is not asked for again while this adapter lives.
     */
    private val loading = HashSet<String>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById<ImageView>(R.id.avatar)!!
        val nickname: TextView = itemView.findViewById<TextView>(R.id.nickname)!!
        val content: TextView = itemView.findViewById<TextView>(R.id.content)!!
        val time: TextView = itemView.findViewById<TextView>(R.id.time)!!
        val unreadPoint: TextView = itemView.findViewById<TextView>(R.id.unread_point)!!
    }

    /**
     * Replaces the whole list and redraws every row; the adapter keeps the caller's list itself.
     */
    fun setNewData(list: ArrayList<RecentContact>) {
        mlist = list
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Taken from the contact id's hash, so a conversation keeps the same id wherever it sits
        // in the list.
        return mlist[position].contactId.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = mlist[position]
        val uid = contact.contactId
        // Until a name is found the row shows the raw uid. The avatar stays empty, which leaves
        // the default avatar set as placeholder and error image.
        var nick = uid
        var avatar = ""
        if (uid == OFFICIAL_UID) {
            nick = "Official"
        } else {
            val nimInfo: NimUserInfo? = try {
                NIMClient.getService(UserService::class.java).getUserInfo(uid)
            } catch (e: Exception) {
                null
            }
            // A fetched server profile wins over the IM info. It exists only for uids whose IM
            // info had no name when first bound, and a null nickname in it falls back to the uid.
            val cached = infoCache[uid]
            if (cached != null) {
                nick = cached.nickname ?: uid
                avatar = cached.avatar ?: ""
            } else if (nimInfo != null && !nimInfo.name.isNullOrEmpty()) {
                nick = nimInfo.name
                avatar = nimInfo.avatar ?: ""
            } else {
                // The row keeps the uid for now; when the profile arrives the whole list is
                // redrawn and the cached branch above reads it.
                loadInfo(uid)
            }
        }
        holder.nickname.text = nick
        try {
            Glide.with(context).load(avatar).placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar).into(holder.avatar)
        } catch (e: Exception) {
        }

        // Image, voice and custom messages show a fixed label; any other type shows its text, or
        // nothing when it has none.
        holder.content.text = when (contact.msgType) {
            MsgTypeEnum.image -> context.resources.getString(R.string.msg_pic)
            MsgTypeEnum.audio -> context.resources.getString(R.string.msg_voice)
            MsgTypeEnum.custom -> context.resources.getString(R.string.msg_custom)
            else -> contact.content ?: ""
        }
        holder.time.text = formatTime(contact.time)

        val unread = contact.unreadCount
        if (unread > 0) {
            holder.unreadPoint.visibility = View.VISIBLE
            // The badge is capped: 5 shows "5", 150 shows "99+".
            holder.unreadPoint.text = if (unread > 99) "99+" else unread.toString()
        } else {
            holder.unreadPoint.visibility = View.GONE
        }

        // Name and avatar as they were at bind time; a later profile arrival rebinds the row and
        // replaces this listener.
        val finalNick = nick
        val finalAvatar = avatar
        holder.itemView.setOnClickListener {
            // Any mode other than 1 takes the message-tab path.
            if (mode == 1) {
                RoomChatDialog(context, uid).show()
            } else {
                val intent = Intent(context, PrivateChatActivity::class.java)
                intent.putExtra("uid", uid)
                intent.putExtra("nick", finalNick)
                intent.putExtra("avatar", finalAvatar)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Asks the server for a peer's nickname and avatar when the IM has none, once per uid, and
     * redraws the list when it arrives.
     */
    private fun loadInfo(uid: String) {
        if (loading.contains(uid)) {
            return
        }
        loading.add(uid)
        User.getAllUserInfo(uid, object : ApiCallback<UserInfo> {
            override fun onResponse(response: ApiResponse<UserInfo>?) {
                val info = response?.data
                // Only a successful answer with data is cached, and on the main thread, where
                // onBindViewHolder reads it.
                if (response != null && response.isSuccess && info != null) {
                    ThreadUtils.runOnUiThread {
                        infoCache[uid] = info
                        notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(request: Request?, e: Exception?) {
            }
        })
    }

    /**
     * "just now" under a minute, then minutes, hours and days ago up to a week; older messages
     * show their date.
     */
    private fun formatTime(time: Long): String {
        if (time <= 0) {
            return ""
        }
        // diff is in whole seconds, and a future time gives a negative diff that shows as now.
        // Example: 7,500 s is under 86,400, so it shows 7500/3600 = 2 hours; 3,599 s shows 59
        // minutes.
        val diff = (System.currentTimeMillis() - time) / 1000
        val res = context.resources
        return when {
            diff < 60 -> res.getString(R.string.now)
            diff < 3600 -> String.format(res.getString(R.string._min_ago), (diff / 60).toString())
            diff < 86400 -> String.format(res.getString(R.string._hour_ago), (diff / 3600).toString())
            diff < 7 * 86400 -> String.format(res.getString(R.string._day_ago), (diff / 86400).toString())
            else -> DateFormatUtil().getDateFormat("yyyy-MM-dd", time)
        }
    }

    companion object {
        const val OFFICIAL_UID = "10001"
    }
}
