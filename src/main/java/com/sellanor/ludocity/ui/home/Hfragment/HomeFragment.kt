/*
 * Runs the home screen: a header with the stored user's avatar, nickname, ID, coin balance and
 * first-recharge entry; buttons for the charge screen, the Ludo dialogs and room creation; and a
 * RecyclerView that shows event banners. Header data comes from SharePreStore and is drawn in two
 * places: onResume, guarded by the shared dontFresh flag, and an RxBus handler for FRESH_SELF_INFO
 * set up in onCreateView. The Room and User requests answer through callbacks, so the view changes
 * they cause are posted with ThreadUtils.runOnUiThread. Banners come from MainActivity.bannerList
 * when it already holds items; otherwise a request fills that list first.
 */
package com.sellanor.ludocity.ui.home.Hfragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseFragment
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.room.roomlist.RoomListBean
import com.sellanor.ludocity.bean.user.BannerBean
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.bean.user.LoginResult
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.FragmentHomeBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.home.adpter.HomeBannerAdapter
import com.sellanor.ludocity.ui.home.adpter.HomeRoomAdapter
import com.sellanor.ludocity.ui.login.LoginActivity
import com.sellanor.ludocity.ui.ludo.dialog.LudoStartDialog
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil
import com.sellanor.ludocity.utils.DimensionConvert
import com.sellanor.ludocity.utils.DressUtil
import com.sellanor.ludocity.utils.SvgaPlayUtil
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus

import java.net.URL
import java.util.ArrayList

class HomeFragment : BaseFragment() {
    private lateinit var binding: FragmentHomeBinding
    var adapter: TabHostFragmentPagerAdapter? = null
    /**
     * Rooms handed to HomeRoomAdapter; getData refills it with at most 10 entries.
     */
    private var mlist = ArrayList<RoomInfo>()
    private var roomAdapter: HomeRoomAdapter? = null
    /**
     * Banners from MainActivity.bannerList whose place is "main_event"; cleared and refilled on
     * each initBanner pass.
     */
    private var bannerList = ArrayList<BannerDetail>()
    /**
     * Observer for the FRESH_SELF_INFO handler; replaced in onCreateView and released in
     * onDestroy.
     */
    private var subscriptions: Observer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the observer stops RxBus events from reaching this fragment's binding after it
        // is destroyed.
        subscriptions?.release()
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh while the fragment is not flagged as visible to the user, as for a
        // page resumed offscreen.
        if (userVisibleHint) {
            if (!dontFresh) {
                // The flag is set before any work, so later resumes skip this block; nothing in
                // this class sets it back to false.
                dontFresh = true
                // Glide loads the avatar, resized to 80 pixels, only when a non-empty URL is
                // stored; otherwise the view keeps its current image.
                if (SharePreStore.getUserInfo() != null && SharePreStore.getUserInfo().avatar != null && SharePreStore.getUserInfo().avatar.isNotEmpty())
                    context?.let {
                        Glide.with(it).load(SharePreStore.getUserInfo().avatar).override(80).into(binding.ivHomeAvatar)
                    }
                binding.tvHomeNickname.text = SharePreStore.getUserInfo().nickname
                // When is_recharged is 0 the llShouchong entry is shown; any other value hides it.
                if (SharePreStore.getUserInfo().is_recharged == 0)
                    binding.llShouchong.visibility = View.VISIBLE
                else
                    binding.llShouchong.visibility = View.GONE
                // A pretty ID is shown without the "ID:" prefix on the bg_pretty_min background,
                // with 32dp of left padding converted to pixels and 20px on the right; username
                // 888888 shows as "888888" instead of "ID:888888".
                if (SharePreStore.getUserInfo().is_pretty == 1){
                    binding.tvHomeId.text = SharePreStore.getUserInfo().username
                    binding.tvHomeId.setPadding(DimensionConvert.dip2px(binding.root.context, 32f), 0, 20, 0)
                    binding.tvHomeId.setBackgroundResource(R.drawable.bg_pretty_min)
                }else
                    binding.tvHomeId.text = "ID:" + SharePreStore.getUserInfo().username
                context?.let {
                    // The callback's Int argument is not used; the coins and the warning are read
                    // from HomeTabActivity.walletInfo when the callback runs.
                    HomeTabActivity.FreshWallectInfo(it, object : NeteaseUserCore.ObjectCallback<Int> {
                        override fun onBack(objects: Int) {
                            ThreadUtils.runOnUiThread {
                                binding.tvCoins.text = HomeTabActivity.walletInfo?.gold.toString()
                                // A null wallet counts as 0, so the warning stays hidden.
                                if (HomeTabActivity.walletInfo?.gold ?: 0L < 0L)
                                    // A negative balance such as -50 shows the warning; 0 or more
                                    // hides it.
                                    binding.warning.visibility = View.VISIBLE
                                else
                                    binding.warning.visibility = View.GONE
                            }
                        }
                    })
                }
                // VIP level 7 or higher turns the nickname gold (#F9C246); a lower level or
                // missing vip_info leaves the color as it is.
                if (SharePreStore.getUserInfo().vip_info!=null&&SharePreStore.getUserInfo().vip_info.lev>=7)
                    binding.tvHomeNickname.setTextColor(Color.parseColor("#F9C246"))
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by all HomeFragment instances; once true,
         * onResume skips the header refresh.
         */
        var dontFresh = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and not attached; the returned root is added to the container
        // by the fragment machinery.
        binding = FragmentHomeBinding.inflate(inflater, null, false)
        binding.tvCoins.setOnClickListener {
            startActivity(Intent(requireActivity(), PTUChargeActivity::class.java))
        }
        binding.ludo2.setOnClickListener {
            // ludo2 and ludo4 open the same dialog and differ only in the Int argument, 2 or 4.
            LudoStartDialog(requireActivity(), 2).show()
        }
        binding.ludo4.setOnClickListener {
            LudoStartDialog(requireActivity(), 4).show()
        }
        binding.llShouchong.setOnClickListener {
            // Logs a clickShouChong event with the login uid before the charge screen opens; the
            // event is skipped when there is no context.
            context?.let { it1 ->
                AppsFlyerEventUtil.writeCustomEvent(
                    it1,
                    "clickShouChong", mapOf(
                        "uid" to SharePreStore.getLoginResult().uid
                    )
                )
            }
            startActivity(Intent(requireActivity(), PTUChargeActivity::class.java))
        }
        binding.createRoom.setOnClickListener {
            // A login whose uid is "visitor" cannot open a room and only gets a toast.
            if (SharePreStore.getLoginResult().uid == "visitor") {
                ToastUtils.showShort("Coming soon")
                return@setOnClickListener
            }
            // The progress dialog stays up until one of the callback branches below dismisses it.
            showProgressDialog()
            Room.OpenRoom(object : ApiCallback<Any?> {
                override fun onResponse(response: ApiResponse<Any?>?) {
                    // Responses that arrive after the fragment is detached are dropped, since
                    // requireActivity would throw at that point.
                    if (isAdded){
                        if (response != null && response.isSuccess) {
                            try {
                                // The untyped response data is turned into RoomInfo by serializing
                                // it to JSON and parsing that back.
                                val json = Gson().toJson(response.data)
                                val info = Gson().fromJson(json, RoomInfo::class.java)
                                if (info.room_id!=null&&info.room_id.isNotEmpty()){
                                    // The room check runs on the callback thread before the UI
                                    // post; the Intent then carries the room_id and owner=true for
                                    // rooms opened from this button.
                                    BaseRoomActivity.checkShouldEnterViewRoom(info.room_id)
                                    ThreadUtils.runOnUiThread {
                                        dissmissProgressDialog()
                                        val intent = Intent(requireActivity(), BaseRoomActivity::class.java)
                                        intent.putExtra("room_id", info.room_id)
                                        intent.putExtra("owner", true)
                                        requireActivity().startActivity(intent)
                                    }
                                } else {
                                    ThreadUtils.runOnUiThread {
                                        dissmissProgressDialog()
                                        ToastUtils.showShort("Open Room Fail")
                                    }
                                }
                            } catch (e: Exception) {
                                // A parse error ends in the same dismissal and toast as a failed
                                // response.
                                ThreadUtils.runOnUiThread {
                                    dissmissProgressDialog()
                                    ToastUtils.showShort("Open Room Fail")
                                }
                            }
                        } else {
                            // Null or unsuccessful responses share the same failure toast.
                            ThreadUtils.runOnUiThread {
                                dissmissProgressDialog()
                                ToastUtils.showShort("Open Room Fail")
                            }
                        }
                    }
                }

                override fun onFailure(request: Request?, exception: Exception?) {
                    // A network failure also dismisses the dialog and shows the failure toast.
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        ToastUtils.showShort("Open Room Fail")
                    }
                }
            })
        }
        binding.ivHomeAvatar.setOnClickListener {
            // Visitor logins get no profile screen from the avatar.
            if (SharePreStore.getLoginResult().uid != "visitor") {
                val intent = Intent(requireActivity(), UserInfoActivity::class.java)
                intent.putExtra("uid", SharePreStore.getLoginResult().uid)
                startActivity(intent)
            }
        }
        // rvRoom holds the banners set by initBanner; getData puts HomeRoomAdapter on the same
        // RecyclerView, replacing them.
        binding.rvRoom.layoutManager = LinearLayoutManager(context)
        initBanner()
        // onCreateView can run again for the same fragment when its view is rebuilt, so the old
        // observer is released before a new one is subscribed; otherwise both would receive
        // events.
        subscriptions?.release()
        subscriptions = RxBus.getDefault().subscribe(object : ISubcribe<Int?> {
            override fun onEvent(event: MessageEvent<Int?>) {
                // Only FRESH_SELF_INFO is handled; other event codes are ignored.
                if (event.eventCode == BusCode.FRESH_SELF_INFO) {
                    if (SharePreStore.getUserInfo() != null) {
                        if (SharePreStore.getUserInfo().avatar != null && SharePreStore.getUserInfo().avatar.isNotEmpty())
                            context?.let { 
                                // Unlike onResume, this path loads the avatar through
                                // SvgaPlayUtil.
                                SvgaPlayUtil.loadAvatar(it,SharePreStore.getUserInfo().avatar, binding.ivHomeAvatar)
                            }
                        // A dress with items loads the headwear URL from DressUtil when it is
                        // non-empty and clears it otherwise; a missing dress clears it; a dress
                        // whose items are null leaves the current headwear as it is.
                        if (SharePreStore.getUserInfo().dress != null) {
                            if (SharePreStore.getUserInfo().dress.items != null){
                                if (DressUtil().findHeadwear(SharePreStore.getUserInfo().dress.items).isNotEmpty()){
                                    context?.let {
                                        SvgaPlayUtil.LoadSvgaInf(binding.headwearAvatar,it,URL(DressUtil().findHeadwear(SharePreStore.getUserInfo().dress.items)))
                                    }
                                }else{
                                    binding.headwearAvatar.clear()
                                }
                            }
                        }else{
                            binding.headwearAvatar.clear()
                        }
                    }
                    // Repeats the nickname, recharge-entry and ID updates from onResume; the VIP
                    // color and the wallet are not touched here.
                    binding.tvHomeNickname.text = SharePreStore.getUserInfo().nickname
                    if (SharePreStore.getUserInfo().is_recharged == 0)
                        binding.llShouchong.visibility = View.VISIBLE
                    else
                        binding.llShouchong.visibility = View.GONE
                    if (SharePreStore.getUserInfo().is_pretty == 1){
                        binding.tvHomeId.text = SharePreStore.getUserInfo().username
                        binding.tvHomeId.setPadding(DimensionConvert.dip2px(binding.root.context, 32f), 0, 20, 0)
                        binding.tvHomeId.setBackgroundResource(R.drawable.bg_pretty_min)
                    }else
                        binding.tvHomeId.text = "ID:" + SharePreStore.getUserInfo().username
                }
            }
        })
        return binding.root
    }

    /**
     * 获取房间列表
     */
    private fun getData() {
        // The untyped data is reparsed into RoomListBean, and on success up to 10 rooms replace
        // the contents of mlist.
        Room.getRoomList("1", "home", "", object : ApiCallback<Any?> {
            override fun onResponse(response: ApiResponse<Any?>?) {
                if (isAdded) {
                    if (response != null && response.isSuccess) {
                        try {
                            val json = Gson().toJson(response.data)
                            val bean = Gson().fromJson(json, RoomListBean::class.java)
                            if (bean != null) {
                                if (bean.items.size > 0) {
                                    // mlist is cleared only when the new list has items, so an
                                    // empty result keeps the rooms already shown.
                                    mlist.clear()
                                    (0 until bean.items.size).forEach { i ->
                                        if (mlist.size<=9)
                                            mlist.add(bean.items[i])
                                    }
                                    ThreadUtils.runOnUiThread {
                                        // A new adapter is built on each load; with no context
                                        // roomAdapter becomes null and rvRoom is given no adapter.
                                        roomAdapter = context?.let { HomeRoomAdapter(it, mlist) }
                                        roomAdapter?.setHasStableIds(false)
                                        binding.rvRoom.adapter = roomAdapter
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {

                        }
                    } else if (response != null){
                        // A 401 status logs the user out: the event is logged remotely, the stored
                        // session is cleared, and the login screen opens.
                        if (response.status==401){
                            User.logRemote("logout", "status=401 msg=${response.msg}")
                            // Saving an empty UserInfo and LoginResult overwrites the stored
                            // session before LoginActivity starts.
                            SharePreStore.saveUserInfo(UserInfo())
                            SharePreStore.saveLoginResult(LoginResult())
                            ThreadUtils.runOnUiThread {
                                val intent = Intent(context, LoginActivity::class.java)
                                // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the
                                // task and finishes the activities above it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                context?.startActivity(intent)
                            }
                        }
                    }
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {
                ThreadUtils.runOnUiThread {
                    // A failed request only hides the progress bar; the list keeps what it showed.
                    binding.progress.visibility = View.GONE
                }

            }
        })
    }
    /**
     * Shows "main_event" banners in rvRoom, with MainActivity.bannerList serving as a cache; a
     * network request is made only when that list is empty.
     */
    private fun initBanner(){
        if (MainActivity.bannerList.size>0){
            binding.progress.visibility = View.GONE
            bannerList.clear()
            (0 until MainActivity.bannerList.size).forEach {
                // Only banners placed at "main_event" are kept: a cache of three with places
                // main_event, other and main_event yields two.
                if (MainActivity.bannerList[it].place == "main_event")
                    bannerList.add(MainActivity.bannerList[it])
            }
            binding.rvRoom.adapter = context?.let { HomeBannerAdapter(it,bannerList) }
        }else
            User.getBanner(object : ApiCallback<BannerBean> {
                override fun onResponse(response: ApiResponse<BannerBean>?) {
                    if (response != null && response.isSuccess) {
                        // Null items leave MainActivity.bannerList as it was, so the filter below
                        // may then find nothing.
                        response.data?.items?.let { MainActivity.bannerList = it }
                        ThreadUtils.runOnUiThread {
                            binding.progress.visibility = View.GONE
                            bannerList.clear()
                            (0 until MainActivity.bannerList.size).forEach {
                                if (MainActivity.bannerList[it].place == "main_event")
                                    bannerList.add(MainActivity.bannerList[it])
                            }
                            binding.rvRoom.adapter = context?.let { HomeBannerAdapter(it,bannerList) }
                        }
                    }
                }

                // A failure does nothing, so the progress bar keeps showing and no banners appear.
                override fun onFailure(request: Request?, exception: Exception?) {
                }
            })

    }
}
