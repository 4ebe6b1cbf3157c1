/*
 * Shows a chat room's members sorted by memberLevel and opens UserInfoActivity for a chosen one.
 * initView reads the "room_id" extra and asks NeteaseUserCore for the room's users. It then sorts
 * them and hands them to RoomOnlineAdapter through ThreadUtils.runOnUiThread.
 */
package com.sellanor.ludocity.ui.croom

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityRoomOnlineBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.adapter.RoomOnlineAdapter
import com.sellanor.ludocity.ui.user.UserInfoActivity

//房间在线列表
class RoomOnlineActivity : BaseActivity() {

    private lateinit var binding: ActivityRoomOnlineBinding
    /**
     * Null when the extra is missing; in that case no request is made and the list stays empty.
     */
    private var roomId: String ?= null

    override fun initView() {

        binding = ActivityRoomOnlineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }
        roomId = intent.getStringExtra("room_id")
        binding.rvUser.layoutManager = LinearLayoutManager(this)

        roomId?.let {
            NeteaseUserCore().getChatRoomUserList(it,object : NeteaseUserCore.ObjectCallback<ArrayList<ChatRoomMember>> {
                override fun onBack(objects: ArrayList<ChatRoomMember>) {
                    // Sorts in ascending order, so the lowest memberLevel comes first: levels 3,
                    // 1, 2 become 1, 2, 3.
                    objects.sortBy { it.memberLevel }
                    ThreadUtils.runOnUiThread {
                        val adapter = RoomOnlineAdapter(this@RoomOnlineActivity, objects, object : NeteaseUserCore.ObjectCallback<Int>{
                            // obj is used as an index into objects, the same sorted list the
                            // adapter was given, and that member's account becomes the "uid"
                            // extra.
                            override fun onBack(obj: Int) {
                                ThreadUtils.runOnUiThread {
                                    val intent = Intent(this@RoomOnlineActivity,UserInfoActivity::class.java)
                                    intent.putExtra("uid",objects[obj].account)
                                    startActivity(intent)
                                }
                            }
                        })
                        binding.rvUser.adapter = adapter
                    }
                }
            })
        }
    }
}
