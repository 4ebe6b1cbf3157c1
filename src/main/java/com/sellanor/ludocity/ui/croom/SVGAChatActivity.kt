package com.sellanor.ludocity.ui.croom

import android.content.Context
import android.content.Intent
import com.sellanor.ludocity.base.BaseActivity

/**
 * Room entry used from a profile's "live" badge once the enter request was answered. It opens the
 * room the way the room lists do: a different room held in the background is quit first, then
 * BaseRoomActivity starts with the room id. Opened as a screen (e.g. by a server page link with a
 * room_id extra) it forwards to the room and closes itself.
 */
class SVGAChatActivity : BaseActivity() {

    companion object {
        fun start(context: Context, roomId: String) {
            BaseRoomActivity.checkShouldEnterViewRoom(roomId)
            val intent = Intent(context, BaseRoomActivity::class.java)
            intent.putExtra("room_id", roomId)
            intent.putExtra("owner", false)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initView() {
        val roomId = intent.getStringExtra("room_id")
        if (roomId != null) {
            start(this, roomId)
        }
        finish()
    }
}
