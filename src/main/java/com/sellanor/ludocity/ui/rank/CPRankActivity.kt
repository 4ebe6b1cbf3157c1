/*
 * Shows a ranking screen whose three pages are CPRankFragment instances in a ViewPager2, with
 * three tab buttons kept in step with the pager whether the user taps or swipes. After building
 * the views it shows a progress dialog and subscribes to RxBus for a CHANGE_CP_RANK event carrying
 * a CPRankBean. That event closes the dialog and fills the header with the user's own entry, their
 * partner or a placeholder, and the first three ranked pairs. The subscription lives in a field
 * until onDestroy releases it, and loadSvga decodes an SVGA animation from a URL and plays it in a
 * given view.
 */
package com.sellanor.ludocity.ui.rank

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.cp.CPRankBean
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.ActivityCprankBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog
import com.sellanor.ludocity.ui.rank.fragment.CPRankFragment
import com.sellanor.ludocity.ui.user.UnbindCPDetailActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.net.URL

class CPRankActivity : BaseActivity() {
    /**
     * Null until the end of initView assigns the bus subscription; onDestroy uses a safe call, so
     * it works whether or not a subscription was made.
     */
    private var subscription: Observer? = null
    /**
     * Assigned first thing in initView; reading it before then throws, since it is lateinit.
     */
    private lateinit var binding: ActivityCprankBinding

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Transparent status bar with content not fitted to system windows, so the layout draws
        // beneath it; light status icons suit a dark header.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor("#00000000")
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView() {
        // Inflated without a parent and then set as the content view, so the binding's root is the
        // whole screen.
        binding = ActivityCprankBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }
        binding.what.setOnClickListener {
            NotifyDialog(this, resources.getString(R.string.rule), resources.getString(R.string.cp_rank_rule)).show()
        }
        // Marks the first tab selected up front to match the pager's starting page 0 before any
        // page callback runs.
        binding.btn1.isSelected = true
        // List order fixes page positions: index 0, 1 and 2 match btn1, btn2 and btn3, and each
        // index is also the argument passed to newInstance.
        val mFragmentList: ArrayList<Fragment> = ArrayList()
        mFragmentList.add(CPRankFragment.newInstance(0))
        mFragmentList.add(CPRankFragment.newInstance(1))
        mFragmentList.add(CPRankFragment.newInstance(2))
        binding.pager.adapter =
            VIPActivity.TabHostFragmentPagerAdapter(supportFragmentManager, lifecycle, mFragmentList)
        // A limit of 4 exceeds the three pages, so from any page the other two stay within range
        // and their fragments stay alive.
        binding.pager.offscreenPageLimit = 4
        // Each button jumps to its page and sets the selected states itself; the page callback
        // below sets the same states again when the page settles, so the two paths agree.
        binding.btn1.setOnClickListener {
            binding.pager.setCurrentItem(0, true)
            binding.btn1.isSelected = true
            binding.btn2.isSelected = false
            binding.btn3.isSelected = false
        }
        binding.btn2.setOnClickListener {
            binding.pager.setCurrentItem(1, true)
            binding.btn2.isSelected = true
            binding.btn1.isSelected = false
            binding.btn3.isSelected = false
        }
        binding.btn3.setOnClickListener {
            binding.pager.setCurrentItem(2, true)
            binding.btn3.isSelected = true
            binding.btn2.isSelected = false
            binding.btn1.isSelected = false
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The else branch covers position 2; with three pages no higher position can
                // arrive.
                when (position) {
                    0 -> {
                        binding.btn1.isSelected = true
                        binding.btn2.isSelected = false
                        binding.btn3.isSelected = false
                    }
                    1 -> {
                        binding.btn2.isSelected = true
                        binding.btn1.isSelected = false
                        binding.btn3.isSelected = false
                    }
                    else -> {
                        binding.btn3.isSelected = true
                        binding.btn2.isSelected = false
                        binding.btn1.isSelected = false
                    }
                }
            }
        })
        // Stays up until a CHANGE_CP_RANK event arrives; it is dismissed even when that event
        // carries no data.
        showProgressDialog()

        // Events with any other code are ignored, so only the rank event touches the views.
        subscription = RxBus.getDefault().subscribe(object : ISubcribe<CPRankBean> {
            override fun onEvent(event: MessageEvent<CPRankBean>) {
                if (event.eventCode == BusCode.CHANGE_CP_RANK) {
                    // All view changes run through ThreadUtils.runOnUiThread, so the thread the
                    // bus delivers on does not matter.
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        if (event.data != null) {
                            // Any exception while binding, such as a failed cast or a null field,
                            // is caught and logged; views set before the failure keep their new
                            // values.
                            try {
                                var data = event.data as CPRankBean
                                Glide.with(this@CPRankActivity).load(data.my.avatar).into(binding.avatar)
                                // The nickname comes from stored user info, not from the event,
                                // while the avatar and rank come from data.my.
                                binding.nickname.text = SharePreStore.getUserInfo().nickname
                                binding.rank.text = data.my.rank
                                // A non-null, non-empty cp_uid shows the partner; otherwise a
                                // placeholder text and image appear and tapping opens
                                // UnbindCPDetailActivity with the logged-in uid and the flags true
                                // and false.
                                if (data.my.cp_uid != null && data.my.cp_uid.isNotEmpty()) {
                                    Glide.with(this@CPRankActivity).load(data.my.cp_avatar).into(binding.cpAvatar)
                                    binding.cpNickname.text = data.my.cp_nickname
                                    binding.selfValue.text = data.my.score_format
                                    binding.cpAvatar.setOnClickListener {
                                        UserInfoActivity.start(this@CPRankActivity, data.my.cp_uid)
                                    }
                                } else {
                                    binding.cpNickname.text = resources.getString(R.string.you_dont_have_cp_yet)
                                    binding.cpAvatar.setImageResource(R.drawable.pink_what)
                                    // Clears the score so a value from an earlier event with a
                                    // partner does not remain.
                                    binding.selfValue.text = ""
                                    binding.cpAvatar.setOnClickListener {
                                        UnbindCPDetailActivity.start(this@CPRankActivity, SharePreStore.getLoginResult().uid, true, false)
                                    }
                                }
                                // Each top slot is filled only if the list reaches it; with two
                                // items, slots one and two update and slot three keeps whatever it
                                // showed before. Images load at 200 by 200.
                                if (data.items.size > 0) {
                                    Glide.with(this@CPRankActivity)
                                        .load(data.items[0].avatar)
                                        .override(200, 200)
                                        .into(binding.no1BoyAvatar)
                                    Glide.with(this@CPRankActivity)
                                        .load(data.items[0].cp_avatar)
                                        .override(200, 200)
                                        .into(binding.no1GirlAvatar)
                                    binding.no1Value.text = data.items[0].score_format
                                    // Click lambdas capture this event's data, so after a later
                                    // event they open the users from that newer list.
                                    binding.no1BoyAvatar.setOnClickListener {
                                        UserInfoActivity.start(this@CPRankActivity, data.items[0].uid)
                                    }
                                    binding.no1GirlAvatar.setOnClickListener {
                                        UserInfoActivity.start(this@CPRankActivity, data.items[0].cp_uid)
                                    }
                                }
                                if (data.items.size > 1) {
                                    Glide.with(this@CPRankActivity)
                                        .load(data.items[1].avatar)
                                        .override(200, 200)
                                        .into(binding.no2BoyAvatar)
                                    Glide.with(this@CPRankActivity)
                                        .load(data.items[1].cp_avatar)
                                        .override(200, 200)
                                        .into(binding.no2GirlAvatar)
                                    binding.no2Value.text = data.items[1].score_format
                                    binding.no2BoyAvatar.setOnClickListener {
                                        UserInfoActivity.start(this@CPRankActivity, data.items[1].uid)
                                    }
                                    binding.no2GirlAvatar.setOnClickListener {
                                        UserInfoActivity.start(this@CPRankActivity, data.items[1].cp_uid)
                                    }
                                }
                                if (data.items.size > 2) {
                                    Glide.with(this@CPRankActivity)
                                        .load(data.items[2].avatar)
                                        .override(200, 200)
                                        .into(binding.no3BoyAvatar)
                                    Glide.with(this@CPRankActivity)
                                        .load(data.items[2].cp_avatar)
                                        .override(200, 200)
                                        .into(binding.no3GirlAvatar)
                                    binding.no3Value.text = data.items[2].score_format
                                    binding.no3BoyAvatar.setOnClickListener {
                                        UserInfoActivity.start(this@CPRankActivity, data.items[2].uid)
                                    }
                                    binding.no3GirlAvatar.setOnClickListener {
                                        UserInfoActivity.start(this@CPRankActivity, data.items[2].cp_uid)
                                    }
                                }
                            } catch (e: Exception) {
                                // Logged with the error so the cause is visible, and the screen
                                // stays open.
                                Log.e("ytm", "Bind CP rank data fail", e)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the subscription stops later events from reaching this screen once it is gone.
        subscription?.release()
    }

    /**
     * Uses the shared parser; on success the entity is wrapped in an SVGADrawable, set on the view
     * and started.
     */
    private fun loadSvga(url: URL, imageView: SVGAImageView,) {
        SVGAParser.shareParser().decodeFromURL(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                imageView.setImageDrawable(drawable)
                imageView.startAnimation()

            }

            // A failed decode is only logged, and the view keeps its current drawable.
            override fun onError() {
                Log.e("ytm", "Load SVGA Fail")
            }
        })
    }
}
