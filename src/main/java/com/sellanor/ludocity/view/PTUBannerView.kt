/*
 * Runs a ViewPager2 carousel with a page indicator and timed auto-advance, and also holds shared
 * banner-tap routing. setData or setRank installs an adapter, registers a page-change callback
 * that stores the current position in index, then calls startCount. startCount's Timer posts to
 * the UI thread and moves the pager to index+1 or back to 0, so index and type are shared between
 * the callback and the timer task. The companion functions log a clickBanner event, then open a
 * web page, room, profile or UI class according to jump_info.type.
 */
package com.sellanor.ludocity.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.viewpager2.widget.ViewPager2

import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.databinding.ViewPtuBanneerBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.adapter.BSAdapter
import com.sellanor.ludocity.ui.home.Hfragment.ExploreFragment
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.homepage.adapter.HomeRankAdapter
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class PTUBannerView : RelativeLayout{

    /**
     * Background timer behind auto-advance; each startCount call replaces it and detaching from
     * the window cancels it.
     */
    private var timer: Timer? = null
    /**
     * Last position reported by onPageSelected; the timer adds one to it to choose the next page.
     */
    private var index =0
    /**
     * Set only by setData from mtype; when it is 1, scrolling also depends on
     * ExploreFragment.onPage, and setRank leaves whatever value it already had.
     */
    private var type =1
    val binding: ViewPtuBanneerBinding
    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs) {
        val view = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes this view's child.
        binding=ViewPtuBanneerBinding.inflate(view,this,true)
    }

    companion object{
        /**
         * Web banners open only when the wallet's gold is known; otherwise the tap is logged and
         * nothing opens. Unmatched jump types are also ignored after logging.
         */
        fun bannerClick(context: Context,bean :BannerDetail){
            var eMap= mutableMapOf<String,Any>()
            eMap["title"]= bean.title

            AppsFlyerEventUtil.writeCustomEvent(context,"clickBanner",eMap)
            if ("webview" == bean.jump_info.type) {
                if (HomeTabActivity.walletInfo?.gold!=null) {
                    // A link that already has a query string gets the parameters joined with &,
                    // otherwise a new query is started with ?, so a link ending in ?x=1 becomes
                    // ?x=1&uid=…
                    if (bean.jump_info.link.contains("?")) {
                        // Only the nickname is URI-encoded; uid and gold are appended as they are.
                        val url = bean.jump_info.link + "&uid=" + SharePreStore.loginResult.uid + "&coin=" + HomeTabActivity.walletInfo?.gold + "&nickname=" +  Uri.encode(SharePreStore.userInfo.nickname)
                        WebViewActivity.start(context, url, bean.title)
                    } else {
                        val url = bean.jump_info.link + "?uid=" + SharePreStore.loginResult.uid + "&coin=" + HomeTabActivity.walletInfo?.gold + "&nickname=" +  Uri.encode(SharePreStore.userInfo.nickname)
                        WebViewActivity.start(context, url, bean.title)
                    }
                }
            } else if ("room" == bean.jump_info.type) {
                val intent = Intent(context, BaseRoomActivity::class.java)
                // For room banners the link itself is the room id, and the room opens with owner
                // set to false.
                intent.putExtra("room_id", bean.jump_info.link)
                intent.putExtra("owner", false)
                context.startActivity(intent)
            } else if ("user" == bean.jump_info.type) {
                val intent = Intent(context, UserInfoActivity::class.java)
                intent.putExtra("uid", bean.jump_info.link)
                context.startActivity(intent)
            } else if ("page" == bean.jump_info.type) {
                try {
                    // The link is a class name relative to the com.sellanor.ludocity.ui package, so
                    // "user.UserInfoActivity" resolves to UserInfoActivity. An unknown class or a
                    // failed start is silently ignored.
                    val aClass = Class.forName("com.sellanor.ludocity.ui." + bean.jump_info.link)
                    val intent = Intent(context, aClass)
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Same routing as bannerClick, except that the web URL also gets room_id and the nickname
         * comes from getUserInfo().
         */
        fun roomBannerClick(context: Context,bean :BannerDetail,roomId:String){
            var eMap= mutableMapOf<String,Any>()
            eMap["title"]= bean.title

            AppsFlyerEventUtil.writeCustomEvent(context,"clickBanner",eMap)
            if ("webview" == bean.jump_info.type) {
                if (HomeTabActivity.walletInfo?.gold!=null) {
                    val separator = if (bean.jump_info.link.contains("?")) "&uid=" else "?uid="
                    val url = bean.jump_info.link + separator + SharePreStore.loginResult.uid + "&coin=" + HomeTabActivity.walletInfo?.gold + "&nickname=" + Uri.encode(SharePreStore.getUserInfo().nickname)+ "&room_id=" + roomId
                    WebViewActivity.start(context, url, bean.title)
                }
            } else if ("room" == bean.jump_info.type) {
                val intent = Intent(context, BaseRoomActivity::class.java)
                intent.putExtra("room_id", bean.jump_info.link)
                intent.putExtra("owner", false)
                context.startActivity(intent)
            } else if ("user" == bean.jump_info.type) {
                val intent = Intent(context, UserInfoActivity::class.java)
                intent.putExtra("uid", bean.jump_info.link)
                context.startActivity(intent)
            } else if ("page" == bean.jump_info.type) {
                try {
                    val aClass = Class.forName("com.sellanor.ludocity.ui." + bean.jump_info.link)
                    val intent = Intent(context, aClass)
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * mlist's size sets both the indicator dot count and the point where auto-advance wraps. Any
     * exception is swallowed, so a failure partway leaves whatever setup was already done.
     */
    fun setData(
        context: Context,
        mlist: ArrayList<String>,nlist: ArrayList<String>,
        mtype: Int,scale:Boolean,showIndicator:Boolean,callback: NeteaseUserCore.ObjectCallback<Int>
    ) {
        try {
            type=mtype
            val bSAdapter = BSAdapter(context,mlist,nlist, scale)
            // Forwards the adapter's callback value to the caller unchanged.
            bSAdapter.setCallbackListener{
                callback.onBack(it)
            }

            binding.pager.adapter=bSAdapter
            binding.indicator.initIndicator(mlist.size,R.drawable.shape_indicator_present_cccccc,R.drawable.shape_indicator_present_purple)

            binding.pager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    index = position
                    binding.indicator.setSelectedPage(position)
                }
            })
            // A single banner hides the indicator; INVISIBLE rather than GONE keeps its space in
            // the layout.
            if (showIndicator&&mlist.size>1)
            binding.indicator.visibility=View.VISIBLE
            else
            binding.indicator.visibility=View.INVISIBLE
            // Six-second interval; an empty list gives maxIndex 0, so startCount schedules
            // nothing.
            startCount(6, mlist.size)

        }catch (e:Exception){

        }






    }

    /**
     * The indicator gets one dot and is never updated on page change, and auto-advance wraps after
     * two pages whatever the adapter's item count.
     */
    fun setRank(context: Context,callback: NeteaseUserCore.ObjectCallback<Int>){

        binding.indicator.initIndicator(1,R.drawable.shape_indicator_present_cccccc,R.drawable.shape_indicator_present_purple)
        binding.pager.adapter=HomeRankAdapter(context).apply {
            setCallbackListener{
                callback.onBack(it)
            }
        }
        binding.pager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                index = position
            }
        })
        startCount(6, 2)
    }

    // Advances the pager every changeSec seconds, wrapping back to the first page
    fun startCount(changeSec: Int, maxIndex: Int) {
        // A maxIndex of zero or less returns without touching the existing timer, which keeps
        // running if one was started.
        if (maxIndex > 0) {
            // Cancelling first ensures only one timer advances the pager.
            timer?.cancel()
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    if (context == null) return
                    // TimerTask runs on a background thread, so the pager must be moved on the UI
                    // thread.
                    ThreadUtils.runOnUiThread {
                        // Home banners only scroll while the explore page is shown
                        if (type!=1||ExploreFragment.onPage){
                            try {
                                // With maxIndex 3 the ticks go 0→1, 1→2, 2→0.
                                if (index == maxIndex-1) {
                                    binding.pager.setCurrentItem(0, true)
                                } else {
                                    if (context != null)
                                        binding.pager.setCurrentItem(index + 1, true)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }, (changeSec * 1000).toLong(), (changeSec * 1000).toLong())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer thread so no further page changes are posted once the view is off
        // screen.
        timer?.cancel()
    }


}
