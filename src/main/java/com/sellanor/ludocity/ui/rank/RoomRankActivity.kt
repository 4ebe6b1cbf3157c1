/*
 * Shows a room's coin ranking screen: two RoomRankFragment pages, for the last 24 hours and the
 * last 7 days, in a tabbed pager keyed by the "room_id" extra. It also shows a header with the
 * user's avatar, nickname, coins and rank, an optional banner, and a once-a-second countdown to
 * 23:59:59 GMT+3. The header is filled from RxBus SCROLL_RANK events carrying a RoomRankListBean.
 * The subscription and the Timer are both created in initView and released in onDestroy.
 */
package com.sellanor.ludocity.ui.rank

import android.view.View
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.room.roomlist.RoomRankListBean
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.ActivityRoomRankBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog
import com.sellanor.ludocity.ui.rank.fragment.RoomRankFragment
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.utils.ValueChangeUtil
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

class RoomRankActivity : BaseActivity() {

    private lateinit var binding:ActivityRoomRankBinding
    private var timer:Timer?=null
    private var subscription: Observer?=null
    override fun initView() {
        binding=ActivityRoomRankBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        binding.rankBack.setOnClickListener { finish() }
        binding.what.setOnClickListener {
            NotifyDialog(
                this,
                resources.getString(R.string.room_rank_tip_title),
                resources.getString(R.string.room_rank_tip_context)
            ).show()
        }
        // The header shows zero coins until the first SCROLL_RANK event arrives.
        binding.selfCoin.text=String.format(resources.getString(R.string._coins),"0")
        val fragmentArray = arrayOf(
            resources.getString(R.string.last_24_hours),
            resources.getString(R.string.last_7_days)
        )
         val fragments= mutableListOf<RoomRankFragment>()
        // The "room_id" extra is required, because the !! throws if the activity is started
        // without it. Pages 0 and 1 line up with the titles in fragmentArray.
        fragments.add(RoomRankFragment.newInstance(0,intent.getStringExtra("room_id")!!))
        fragments.add(RoomRankFragment.newInstance(1,intent.getStringExtra("room_id")!!))
        binding.roomRankPager.adapter=
            VIPActivity.TabHostFragmentPagerAdapter(supportFragmentManager,lifecycle,fragments)
        // Tab titles are taken from fragmentArray by position, so its order must match the
        // fragments list.
        TabLayoutMediator(binding.roomRankTab,binding.roomRankPager
        ) { tab, position -> tab.text = fragmentArray[position] }.attach()
        // Avatar load failures are swallowed so the screen still opens.
        try {
            Glide.with(this).load(SharePreStore.getUserInfo().avatar).into(binding.selfAvatar)
        }catch (_: Exception){}
        binding.selfNick.text=SharePreStore.getUserInfo().nickname
        setBanner()
        startCount()
        subscription=RxBus.getDefault().subscribe(object :ISubcribe<RoomRankListBean>{
            override fun onEvent(event: MessageEvent<RoomRankListBean>) {
                when(event.eventCode){
                    BusCode.SCROLL_RANK->{
                        ThreadUtils.runOnUiThread {
                            // last_update is multiplied by 1000 before formatting as HH:mm, and
                            // the "(GMT+3)" suffix is appended as fixed text.
                            binding.updateTime.text =String.format( resources.getString(R.string.updatetime_),DateFormatUtil().getGMT3DateFormat("HH:mm",event.data.last_update*1000)+"(GMT+3)")
                            try {
                                if (event.data.my_item!=null){
                                    // my_item is null-checked, so the coin text keeps its last
                                    // value when the event carries no entry for the user.
                                    binding.selfCoin.text= String.format(Locale.ENGLISH,resources.getString(R.string._coins), ValueChangeUtil.setShortStr(event.data.my_item.gold))
                                }
                                // Gold is summed over every listed item. The user's rank is the
                                // list position plus one of the entry whose uid matches the stored
                                // user, and the rank text stays unchanged if no entry matches.
                                var gold =0L
                                if (event.data.items.size>0){

                                    for (i in 0..event.data.items.size-1){
                                        gold+=(event.data.items[i].gold)
                                        if (event.data.items[i].uid==SharePreStore.getUserInfo().uid){
                                            binding.selfRank.text=(i+1).toString()
                                        }
                                    }
                                    // The comparisons are strict: 2,345,678 shows "2.35M", 1,500
                                    // shows "1.50K" and exactly 1000 shows "1000". An empty items
                                    // list leaves this text untouched.
                                    if (gold>1000000){
                                        binding.roomRank.text=String.format(Locale.ENGLISH,"%.2fM",(gold/1e6))
                                    }else if (gold>1000){
                                        binding.roomRank.text=String.format(Locale.ENGLISH,"%.2fK",(gold/1e3))
                                    }else{
                                        binding.roomRank.text=gold.toString()
                                    }
                                }

                            }catch (_: Exception){}
                        }

                    }
                    else->{}
                }
            }
        }
        )
    }

    private fun setBanner() {
        // filterList and bannerImgList are filled in the same order, so the clicked image index
        // that RoomRankBannerCallback receives points at the matching BannerDetail. Only entries
        // placed at "room_rank" are kept, and the container keeps its layout visibility when none
        // match.
        if (MainActivity.bannerList.size>0){
            ThreadUtils.runOnUiThread {
                var bannerImgList= arrayListOf<String>()
                var filterList= arrayListOf<BannerDetail>()
                MainActivity.bannerList.forEach {
                    if (it.place=="room_rank"){
                        filterList.add(it)
                        bannerImgList.add(it.img)
                    }
                }
                if (filterList.size>0){
                    binding.bannerContain.visibility=View.VISIBLE
                    binding.banner.setData(
                        this,
                        bannerImgList,
                        arrayListOf(),
                        1,
                        true,
                        true,
                        RoomRankBannerCallback(
                            intent.getStringExtra("room_id"),this@RoomRankActivity,filterList)
                    )
                }
            }


        }


    }

    private fun startCount() {
        // The target is today's 23:59:59.000 in GMT+3, computed once. It is not moved forward
        // after that moment passes, while the timer keeps ticking every second from the start.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+3"))
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 0)
        val timestamp = calendar.timeInMillis
        timer = Timer()
        try {
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // The Timer runs on its own thread and can fire before onDestroy cancels it,
                    // so ticks after finishing are skipped.
                    if(isFinishing || isDestroyed)
                        return
                    ThreadUtils.runOnUiThread {
                        binding.endTime.text = String.format(Locale.ENGLISH,resources.getString(R.string.end_of_day_),DateFormatUtil().getLastHours(timestamp))
                    }
                }
            }, 0, 1000)
        } catch (_: Exception) {
        }
    }

    /**
     * Releasing the subscription and cancelling the timer stops later callbacks from touching
     * binding after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.release()
        timer?.cancel()
    }
}
