package com.sellanor.ludocity.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.ViewEnterRoomBinding
import java.net.URL
import java.util.LinkedList

/**
 * Entry banner of the room screen. Each startLoad call queues one entry; entries play one after
 * another, each sliding across with R.anim.enter_room on its background (an SVGA animation or a
 * plain image) and the user's name, and the view hides itself when the queue is empty.
 */
class EnterRoomView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding: ViewEnterRoomBinding =
        ViewEnterRoomBinding.inflate(LayoutInflater.from(context), this, true)

    private class Entry(val isSvga: Boolean, val url: String, val nickname: String?,
                        val avatar: String, val cpAvatar: String)

    private val queue = LinkedList<Entry>()
    private var playing = false
    private var current: Entry? = null

    init {
        visibility = View.GONE
    }

    fun startLoad(isSvga: Boolean, url: String, nickname: String?, lev: Long, avatar: String,
                  cpAvatar: String) {
        // lev is part of the room's entry message; the banner itself does not show it.
        queue.add(Entry(isSvga, url, nickname, avatar, cpAvatar))
        if (!playing) {
            playNext()
        }
    }

    private fun playNext() {
        val entry = queue.poll()
        current = entry
        if (entry == null) {
            playing = false
            visibility = View.GONE
            return
        }
        playing = true
        visibility = View.VISIBLE
        binding.enterBgText.text = (entry.nickname ?: "") + " " + context.getString(R.string._enter_room)
        if (entry.isSvga) {
            binding.enterBgImg.visibility = View.GONE
            binding.enterBgSvga.visibility = View.VISIBLE
            try {
                SVGAParser.shareParser().decodeFromURL(URL(entry.url), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // A download that finishes after its entry has gone is dropped.
                        if (current !== entry) return
                        // The entry effect carries the user's avatar, and the CP's when there is one,
                        // in its "avatar" and "cp_avatar" image slots.
                        val dynamic = SVGADynamicEntity()
                        if (entry.avatar.isNotEmpty()) dynamic.setDynamicImage(entry.avatar, "avatar")
                        if (entry.cpAvatar.isNotEmpty()) dynamic.setDynamicImage(entry.cpAvatar, "cp_avatar")
                        binding.enterBgSvga.setImageDrawable(SVGADrawable(videoItem, dynamic))
                        binding.enterBgSvga.startAnimation()
                    }

                    override fun onError() {
                        Log.e("EnterRoomView", "Load SVGA Fail")
                    }
                })
            } catch (e: Exception) {
                // A bad url still shows the name; only the background is missing.
            }
        } else {
            binding.enterBgSvga.visibility = View.GONE
            binding.enterBgImg.visibility = View.VISIBLE
            try {
                Glide.with(context).load(entry.url).into(binding.enterBgImg)
            } catch (e: Exception) {
            }
        }
        val anim = AnimationUtils.loadAnimation(context, R.anim.enter_room)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // post, so the next entry does not start inside this animation's callback.
                post {
                    binding.enterBgSvga.stopAnimation(true)
                    binding.enterBgSvga.setImageDrawable(null)
                    playNext()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        startAnimation(anim)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        queue.clear()
        clearAnimation()
        playing = false
    }
}
