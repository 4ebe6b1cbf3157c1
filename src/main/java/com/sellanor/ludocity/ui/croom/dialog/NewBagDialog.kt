/*
 * Shows a lucky bag entry: the sender's avatar, nickname, ID and coin amount, plus a countdown to
 * start_ts. The user can page through the further entries in remain_list. nowPos selects the
 * entry, and freshPage changes it and rewrites the fields, the avatar click target and the
 * countdown together. startCount keeps one Timer that refreshes the countdown every second on the
 * UI thread and dismisses the dialog once start_ts has passed. onDetachedFromWindow cancels that
 * timer when the window goes away.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.gift.LuckyBag
import com.sellanor.ludocity.databinding.DialogNewBagBinding
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.DateFormatUtil
import java.util.Timer
import java.util.TimerTask

class NewBagDialog(context: Context, bean: LuckyBag) : Dialog(context, R.style.progress_dialog) {
    private val binding: DialogNewBagBinding
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (timer != null) {
            timer!!.cancel()
        }
    }
    private var timer: Timer? = null

    val bean: LuckyBag

    /**
     * Page index: 0 shows bean itself, and k in 1..remain_list.size shows remain_list[k-1].
     */
    private var nowPos = 0

    init {
        binding = DialogNewBagBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding!!.root)
        initWindow()
        this.bean = bean
        // Taps on the background or on close dismiss the dialog. The empty llBody listener
        // consumes taps on the card so they don't reach root.
        binding.root.setOnClickListener(View.OnClickListener { this@NewBagDialog.dismiss() })
        binding.llBody.setOnClickListener(View.OnClickListener { })
        binding.close.setOnClickListener(View.OnClickListener { this@NewBagDialog.dismiss() })
        try {
            Glide.with(context).load(bean.avatar).override(100, 100).skipMemoryCache(true)
                .placeholder(R.mipmap.icon_default_img).into(binding.avatar)
        } catch (ignored: Exception) {
        }
        binding.nick.setText(bean.nickname)
        binding.userId.setText("ID:" + bean.username)
        binding.coins.setText(bean.gold.toString())
        binding.avatar.setOnClickListener(View.OnClickListener {
            UserInfoActivity.start(context, bean.uid)
        })
        startCount(bean.start_ts)
        // Paging listeners are set only when remain_list is non-null. The right arrow is shown
        // only if at least one further entry exists.
        if (bean.remain_list != null) {
            binding.right.setOnClickListener(View.OnClickListener {
                freshPage(true)
            })
            binding.left.setOnClickListener(View.OnClickListener { freshPage(false) })
            if (bean.remain_list.size > 0) {
                binding.right.setVisibility(View.VISIBLE)
            } else {
                binding.right.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Moves one page forward or back and redraws from the new nowPos; calls past either end do
     * nothing. With two remaining entries, next goes 0→1 showing remain_list[0], and next again
     * goes 1→2 showing remain_list[1] and hides right. Previous from 2 goes back to 1 and shows
     * right again.
     */
    fun freshPage(next: Boolean) {
        if (next) {
            if ((bean.remain_list.size > nowPos)) {
                nowPos++
                binding.left.setVisibility(View.VISIBLE)
                // Glide exceptions are swallowed so the text fields below still update.
                try {
                    Glide.with(getContext()).load(bean.remain_list.get(nowPos - 1).avatar)
                        .override(100, 100).skipMemoryCache(true).placeholder(R.mipmap.icon_default_img)
                        .into(binding.avatar)
                } catch (ignored: Exception) {
                }
                binding.nick.setText(bean.remain_list.get(nowPos - 1).nickname)
                binding.userId.setText("ID:" + bean.remain_list.get(nowPos - 1).username)
                binding.coins.setText(bean.remain_list.get(nowPos - 1).gold.toString())
                // The listener reads nowPos when tapped, which matches the shown page because
                // every page change installs a new listener.
                binding.avatar.setOnClickListener(View.OnClickListener {
                    UserInfoActivity.start(
                        getContext(),
                        bean.remain_list.get(nowPos - 1).uid
                    )
                })
                startCount(bean.remain_list.get(nowPos - 1).start_ts)
                if (bean.remain_list.size == nowPos) {
                    binding.right.setVisibility(View.GONE)
                }
            }
        } else {
            if (nowPos > 0) {
                nowPos--
                binding.right.setVisibility(View.VISIBLE)
                // Returning to page 0 hides the left arrow and shows bean's own data again.
                if (nowPos == 0) {
                    binding.left.setVisibility(View.GONE)
                    try {
                        Glide.with(getContext()).load(bean.avatar).override(100, 100)
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.icon_default_img).into(binding.avatar)
                    } catch (ignored: Exception) {
                    }
                    binding.nick.setText(bean.nickname)
                    binding.userId.setText("ID:" + bean.username)
                    binding.coins.setText(bean.gold.toString())
                    binding.avatar.setOnClickListener(View.OnClickListener {
                        UserInfoActivity.start(
                            getContext(),
                            bean.uid
                        )
                    })
                    startCount(bean.start_ts)
                } else {
                    try {
                        Glide.with(getContext())
                            .load(bean.remain_list.get(nowPos - 1).avatar).override(100, 100)
                            .skipMemoryCache(true).placeholder(R.mipmap.icon_default_img)
                            .into(binding.avatar)
                    } catch (ignored: Exception) {
                    }
                    binding.nick.setText(bean.remain_list.get(nowPos - 1).nickname)
                    binding.userId.setText("ID:" + bean.remain_list.get(nowPos - 1).username)
                    binding.coins.setText(bean.remain_list.get(nowPos - 1).gold.toString())
                    binding.avatar.setOnClickListener(View.OnClickListener {
                        UserInfoActivity.start(
                            getContext(),
                            bean.remain_list.get(nowPos - 1).uid
                        )
                    })
                    startCount(bean.remain_list.get(nowPos - 1).start_ts)
                }
            }
        }
    }

    // time is in seconds; the dialog closes once it has been reached.
    fun startCount(time: Long) {
        // Cancelling the old timer before creating a new one keeps a single countdown running, so
        // an earlier entry's ticks can't overwrite the text after paging.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        timer = Timer()
        if (timer != null) {
            // The period is 1000 ms and the delay is 0, so the first tick runs at once. An entry
            // whose start_ts has already passed therefore dismisses the dialog immediately.
            // Seconds are compared as milliseconds: time = 100 is checked as currentTimeMillis >=
            // 100000.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnUiThread {
                        if (System.currentTimeMillis() >= time * 1000) {
                            if (timer != null) {
                                timer!!.cancel()
                            }
                            dismiss()
                        }
                        // The countdown text is set even on the tick that dismisses, using
                        // DateFormatUtil().getLastMins with the target in milliseconds.
                        binding.time.setText(DateFormatUtil().getLastMins(time * 1000))
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Zero decor padding and MATCH_PARENT in both dimensions make the dialog cover the screen at
     * top gravity; setCancelable(true) lets the back key close it.
     */
    private fun initWindow() {
        val window = getWindow()
        if (window != null) {
            val view = window.getDecorView()
            view?.setPadding(0, 0, 0, 0)
        }
        val lp = if (window != null) window.getAttributes() else null
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        if (window != null) {
            window.setAttributes(lp)
        }
        val w = getWindow()
        if (w != null) {
            w.setGravity(Gravity.TOP)
        }
        setCancelable(true)
    }
}
