/*
 * Lists the chat room members whose memberType is LIMITED. It follows RoomAdminActivity step for
 * step. start puts the room id in the "room_id" extra, and initView reads it and calls getData.
 * The fetched members are filtered and shown through BlackListAdapter, and the nodata view appears
 * when the filtered list is empty.
 */
package com.sellanor.ludocity.ui.croom

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityRoomBlackListBinding
import com.sellanor.ludocity.ui.croom.adapter.BlackListAdapter

class RoomBlackListActivity : BaseActivity() {

    private lateinit var binding: ActivityRoomBlackListBinding
    private var roomId: String = ""

    companion object {
        fun start(context: Context, roomId: String) {
            val intent = Intent(context, RoomBlackListActivity::class.java)
            intent.putExtra("room_id", roomId)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding = ActivityRoomBlackListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        // toString turns a missing extra into the text "null" instead of failing.
        roomId = intent.getStringExtra("room_id").toString()

        getData()
    }

    private fun getData() {
        // One request asks for at most 100 NORMAL-query members, and only the LIMITED members
        // within that reply appear.
        NIMClient.getService(ChatRoomService::class.java).fetchRoomMembers(
            roomId,
            MemberQueryType.NORMAL,
            0,
            100
        ).setCallback(object : RequestCallbackWrapper<MutableList<ChatRoomMember>>() {
            override fun onResult(
                code: Int,
                result: MutableList<ChatRoomMember>?,
                exception: Throwable?
            ) {
                // A new list is built for each reply. Neither code nor exception is read, and a
                // null result just leaves the list empty.
                val userList: ArrayList<ChatRoomMember> = ArrayList()
                if (result != null) {
                    for (member in result) {
                        if (member.memberType == MemberType.LIMITED) {
                            userList.add(member)
                        }
                    }
                }
                ThreadUtils.runOnUiThread {
                    if (userList.size == 0) {
                        binding.nodata.visibility = View.VISIBLE
                    } else {
                        binding.nodata.visibility = View.GONE
                        binding.rvUser.layoutManager = LinearLayoutManager(this@RoomBlackListActivity)
                        // This is the same adapter as the admin screen, built with false instead
                        // of true.
                        val adapter = BlackListAdapter(this@RoomBlackListActivity, roomId, userList, false)
                        binding.rvUser.adapter = adapter
                    }
                }
            }
        })
    }
}
