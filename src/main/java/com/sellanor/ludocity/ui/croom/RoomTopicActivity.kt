/*
 * Lets the user edit a room's topic and send it. The editor starts with text from a cache shared
 * by all instances, and a label shows the length against 300. Save writes the text back to the
 * cache, then calls Room.UpdateRoom with the url, title and room_id extras and a
 * RoomTopicUpdateCallback that closes this screen.
 */
package com.sellanor.ludocity.ui.croom

import android.text.Editable
import android.text.TextWatcher
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityRoomTopicBinding
import com.sellanor.ludocity.http.Room

class RoomTopicActivity : BaseActivity() {

    private val binding by lazy {
        ActivityRoomTopicBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * This is set before the request, so reopening the screen shows the last saved text even
         * if that update failed.
         */
        var cacheText = ""
    }

    override fun initView() {
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }

        binding.etTopic.setText(cacheText)
        // The watcher is added after setText, so it misses the starting text; this line sets the
        // count once for it.
        binding.tvTextlength.text = "${binding.etTopic.text.toString().length}/300"

        binding.save.setOnClickListener {
            cacheText = binding.etTopic.text.toString()
            Room.UpdateRoom(
                intent.getStringExtra("url"),
                intent.getStringExtra("title"),
                intent.getStringExtra("room_id"),
                cacheText,
                RoomTopicUpdateCallback(this)
            )
        }

        binding.etTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every edit, so 12 characters shows "12/300".
                binding.tvTextlength.text =  "${s?.length}/300"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }



}
