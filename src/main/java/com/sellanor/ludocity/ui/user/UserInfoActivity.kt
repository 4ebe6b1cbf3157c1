/*
 * Shows a user's profile for the uid passed to start, with a layout that depends on whether that
 * uid equals the logged-in uid in SharePreStore. initView inflates the binding, sets the self or
 * other controls, then sends three independent requests: getData, getDecorate and getGift. Each
 * callback posts its view work to the UI thread, and their responses may arrive in any order.
 * getData fills most of the screen and sets click handlers that capture its response. It also
 * rebuilds the photo carousel, which startCount's timer advances from the shared index that the
 * page callback keeps up to date.
 */
package com.sellanor.ludocity.ui.user

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.decorate.MyDressBean
import com.sellanor.ludocity.bean.family.FamilyInfoBean
import com.sellanor.ludocity.bean.room.gift.GiftIncomeBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityUserInfoBinding
import com.sellanor.ludocity.http.Decorate
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.http.Report
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.chat.PrivateChatActivity
import com.sellanor.ludocity.ui.croom.SVGAChatActivity
import com.sellanor.ludocity.ui.croom.dialog.InputDialog
import com.sellanor.ludocity.ui.croom.dialog.ReportDialog
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog
import com.sellanor.ludocity.ui.family.FamilyCenterActivity
import com.sellanor.ludocity.ui.family.FamilyInfoActivity
import com.sellanor.ludocity.ui.guild.GuildActivity
import com.sellanor.ludocity.ui.guild.adapter.GuildMemberGiftAdapter
import com.sellanor.ludocity.ui.user.adapter.SimpleImgAdapter
import com.sellanor.ludocity.ui.user.fragment.PhotoFragment
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil
import com.sellanor.ludocity.utils.DimensionConvert
import com.sellanor.ludocity.utils.DressUtil
import com.sellanor.ludocity.utils.ResourceStringUtil
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.net.URL
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/** 用户详情
 */
class UserInfoActivity : BaseActivity() {
    /**
     * Assigned at the start of initView before any request is sent, so the callbacks below can
     * touch it, but nothing may use it before initView runs.
     */
    private lateinit var binding: ActivityUserInfoBinding
    /**
     * The uid whose profile is shown. It is compared with the logged-in uid in many places to
     * choose between the own-profile and other-profile behaviour.
     */
    var uid = "";
    /**
     * Set to true by getData from either badge check and never set back to false, so once granted
     * it stays granted for later reloads of this screen.
     */
    private var canChat = false
    /**
     * Current carousel page. onPageSelected writes it and the timer task reads it to pick the next
     * page.
     */
    var index: Int = 0
    /**
     * Holds at most one live Timer. startCount replaces it and onDestroy cancels it.
     */
    private var timer: Timer? = null
    /**
     * Kept so the next getData response can unregister the previous callback before registering a
     * new one, instead of stacking callbacks on avatarCover.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Translucent status bar with light (non-dark) icons and text over the top of the profile
     * header.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarColor(R.color.translucent)
            .statusBarDarkFont(false)
            .init()
    }

    companion object {
        /**
         * Builds the intent with the "uid" extra that initView reads back under the same key.
         */
        fun start(context: Context, uid: String) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears Glide's in-memory cache for the whole app, not only for this screen's images.
        // Cancelling the timer stops the carousel task from posting page changes after the screen
        // is gone.
        Glide.get(this).clearMemory()
        timer?.cancel()
    }

    override fun initView() {
        binding = ActivityUserInfoBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Kotlin's toString on a null String gives the text "null". With no extra, uid matches no
        // login uid and the screen behaves as someone else's profile.
        uid = intent.getStringExtra("uid").toString()
        if (uid == SharePreStore.getLoginResult().uid) {
            AppsFlyerEventUtil.writeCustomEvent(this, "enterSelfInfo", mapOf("uid" to SharePreStore.getLoginResult().uid))
        }
        // ViewPager2 will not save or restore its page on recreation. The adapter is rebuilt from
        // the next getData response anyway.
        binding.avatarCover.setSaveEnabled(false)
        if (uid == SharePreStore.getLoginResult().uid) {
            binding.userinfoEdit.visibility = View.VISIBLE
        } else {
            binding.userinfoMore.visibility = View.VISIBLE
        }
        binding.back.setOnClickListener {
            finish()
        }
        // The menu offers a single option, so index 0 is the report action. Any other index does
        // nothing.
        binding.userinfoMore.setOnClickListener {
            val strings = ArrayList<String>()
            strings.add(resources.getString(R.string.report))
            SimpleChoseDialog(
                this,
                strings,
                Gravity.BOTTOM
            ) { i: Int ->
                when (i) {
                    0 -> {
                        val reportDialog = ReportDialog(this@UserInfoActivity)
                        // The callback receives the text chosen in ReportDialog. The progress
                        // dialog is shown before the request, and both the failure path and the
                        // response path dismiss it on the UI thread.
                        reportDialog.setReportCallback { string ->
                            showProgressDialog()
                            Report.reportUser(uid, 1, "", string, 0, object : ApiCallback<Any?> {
                                override fun onFailure(request: Request, exception: Exception) {
                                    ThreadUtils.runOnUiThread {
                                        dissmissProgressDialog()
                                        ToastUtils.showShort("Report fail!")
                                    }
                                }
                                override fun onResponse(response: ApiResponse<Any?>?) {
                                    ThreadUtils.runOnUiThread {
                                        dissmissProgressDialog()
                                        if (response != null && response.isSuccess) {
                                            ToastUtils.showShort(resources.getString(R.string.success))
                                        } else {
                                            ToastUtils.showShort("Report fail!")
                                        }
                                    }
                                }
                            })
                        }
                        // Gravity must be set before show. The !! throws if the dialog has no
                        // window.
                        val window: Window = reportDialog.getWindow()!!
                        window.setGravity(
                            Gravity.CENTER or Gravity.FILL_HORIZONTAL or Gravity.FILL_VERTICAL
                        )
                        reportDialog.show()
                    }

                }
            }.show()
        }
        binding.userinfoEdit.setOnClickListener {
            startActivity(Intent(this, ModifyInfoActivity::class.java))
        }
        // The friend, follow and fan counters open the matching UserListActivity list only on the
        // own profile. On other profiles they are display-only.
        if (uid == SharePreStore.getLoginResult().uid) {
            binding.llFriends.setOnClickListener { UserListActivity.start(this, "friend", uid) }
            binding.llFollow.setOnClickListener { UserListActivity.start(this, "follow", uid) }
            binding.llFans.setOnClickListener { UserListActivity.start(this, "follower", uid) }
        }

        // The chat and follow buttons are shown only for other users. getData sets their labels
        // and click handlers once its response arrives.
        if (uid != SharePreStore.getLoginResult().uid) {
            binding.chat.visibility=View.VISIBLE
            binding.followBtn.visibility=View.VISIBLE
        }
        // The three requests run concurrently. Each fills its own section, so no ordering between
        // them is needed.
        getData()
        getDecorate()
        getGift()

    }

    /**
     * Only the own profile reloads here, so edits made in ModifyInfoActivity appear on return.
     * Each reload re-saves the user info and rebuilds the carousel and click handlers.
     */
    override fun onResume() {
        super.onResume()
        if (uid==SharePreStore.getLoginResult().uid){
            getData()
        }
    }

    /**
     * Shows a progress dialog, fetches the full user info, then does all view work inside one
     * UI-thread block. Every call replaces the carousel adapter, restarts the carousel timer and
     * reassigns the click listeners, which all capture this response.
     */
    private fun getData() {
        showProgressDialog()
        User.getAllUserInfo(uid, object : ApiCallback<UserInfo> {

            override fun onResponse(response: ApiResponse<UserInfo>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    // On a null or unsuccessful response the method stops after the toast. Views
                    // keep whatever an earlier response or the layout put there.
                    if (response == null || !response.isSuccess()) {
                        ToastUtils.showShort("Get info fail! Please enter again")
                        return@runOnUiThread
                    }
                    // On the own profile the fresh data is cached in SharePreStore first. Later
                    // reads of SharePreStore.getUserInfo in this block, such as the badge and
                    // guild checks, therefore see this response.
                    if (uid == SharePreStore.getLoginResult().uid) {
                        binding.llFamily.visibility = View.VISIBLE
                        var userInfo: UserInfo? = response.data
                        SharePreStore.saveUserInfo(userInfo)
                    } else {
                        // isSelected means the viewer does not follow yet. The follow click passes
                        // isSelected to follow, so a selected button sends 1 (follow) and an
                        // unselected one sends 0.
                        if (response?.data?.isIs_follow == true) {
                            //关注
                            binding.followBtn.text = resources.getString(R.string.unfollow)
                            binding.followBtn.isSelected = false
                        } else {
                            //未关注
                            binding.followBtn.text = resources.getString(R.string.follow)
                            binding.followBtn.isSelected = true
                        }
                        // The live badge appears only when the user has an active room with a
                        // room_id. Tapping it enters that room.
                        if (response.data.active_room != null&&response.data.active_room.room_id!=null) {
                            binding.isLiving.visibility = View.VISIBLE
                            binding.isLiving.setOnClickListener {
                                // Password rooms ask for the password and send it with the enter
                                // request. Open rooms send "". In both cases SVGAChatActivity
                                // opens with the same room_id.
                                if (response.data.active_room.isHas_pwd){
                                    InputDialog(this@UserInfoActivity,"Enter Room Password") { input: String? ->
                                        Room.EnterRoom(response.data?.active_room!!.room_id,input,object : ApiCallback<Any?>{
                                            override fun onFailure(
                                                request: Request?,
                                                exception: java.lang.Exception?
                                            ) {

                                            }

                                            override fun onResponse(enterRoomRsp: ApiResponse<Any?>?) {
                                                ThreadUtils.runOnUiThread {
                                                    // The room screen opens only after the enter request
                                                    // gets a successful response.
                                                    if (enterRoomRsp == null || !enterRoomRsp.isSuccess) {
                                                        ToastUtils.showShort("Enter room fail!")
                                                        return@runOnUiThread
                                                    }
                                                    SVGAChatActivity.start(this@UserInfoActivity, response.data?.active_room!!.room_id!!)
                                                }
                                            }
                                        })
                                    }.show()
                                }else{
                                    Room.EnterRoom(response.data?.active_room!!.room_id,"",object : ApiCallback<Any?>{
                                        override fun onFailure(
                                            request: Request?,
                                            exception: java.lang.Exception?
                                        ) {

                                        }

                                        override fun onResponse(enterRoomRsp: ApiResponse<Any?>?) {
                                            ThreadUtils.runOnUiThread {
                                                if (enterRoomRsp == null || !enterRoomRsp.isSuccess) {
                                                    ToastUtils.showShort("Enter room fail!")
                                                    return@runOnUiThread
                                                }
                                                SVGAChatActivity.start(this@UserInfoActivity, response.data?.active_room!!.room_id!!)
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }
                    // This loop checks the logged-in viewer's cached badges, not the shown user's.
                    // An "official" badge lets the viewer chat with anyone.
                    for (badgeBean in SharePreStore.getUserInfo().getBadge_list()) {
                        if (badgeBean.code == "official") {
                            canChat = true
                        }
                    }
                    // There are three family cases. A null family_info makes joinFamily open
                    // FamilyCenterActivity. A non-empty id goes to initFamily. An empty id shows
                    // the create-family prompt. If family_info exists with a null id, none of
                    // these views are changed.
                    if (response?.data?.family_info != null) {
                        if (response?.data?.family_info?.id!=null) {
                            try {
                                if (response?.data?.family_info?.id?.length!! > 0) {
                                    initFamily(response.data.family_info)
                                }else{
                                    binding.famliyAvatar.setImageResource(0)
                                    binding.familyTitle.text=resources.getString(R.string.create_family)
                                    binding.joinFamily.text=resources.getString(R.string.create)
                                    binding.joinFamily.setOnClickListener {
                                        startActivity(Intent(this@UserInfoActivity,FamilyCenterActivity::class.java))
                                    }

                                }
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        binding.joinFamily.setOnClickListener {
                            startActivity(Intent(this@UserInfoActivity,FamilyCenterActivity::class.java))
                        }
                    }
                    //数据初始化
                    binding.friendNum.text=response?.data?.follow_info?.friends.toString()
                    binding.fansNum.text=response?.data?.follow_info?.follower.toString()
                    binding.followNum.text=response?.data?.follow_info?.follow.toString()

                    //设置头像
                    SvgaPlayUtil.loadAvatar(this@UserInfoActivity,response.data.avatar,binding.userinfoAvatar)
                    //设置性别
                    response?.data?.gender?.let { binding.gender.setGender(it) }
                    //更多照片
                    val fragments=ArrayList<Fragment>()
                    // Each photo with a non-null rurl becomes one page. Without photos the avatar
                    // becomes the single page. With neither, the list is empty and startCount does
                    // nothing.
                    if (response?.data?.photos?.items!=null&&response?.data?.photos?.items?.size!!>0){
                        for (i in response.data?.photos?.items!!.indices){
                            response.data.photos.items[i].rurl?.let {
                                fragments.add(
                                    PhotoFragment.newInstance(
                                        it
                                    )
                                )
                            }
                        }
                    }else{
                        if (response!=null&& response.data?.avatar!=null){
                            PhotoFragment.newInstance(response.data.avatar)?.let { fragments.add(it) }
                        }
                    }
                    // A new adapter is built from this response's fragments each time, which drops
                    // the pages of any earlier load.
                    binding.avatarCover.adapter=VIPActivity.TabHostFragmentPagerAdapter(supportFragmentManager, lifecycle, fragments)
                    pageChangeCallback?.let { binding.avatarCover.unregisterOnPageChangeCallback(it) }
                    pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                        // Runs for both swipes and timer-driven page changes, so index always
                        // tracks the page shown.
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // The carousel advances from this index, so a manual swipe also moves
                            // the next automatic step. The callback from the previous response is
                            // removed before a new one is added.
                            index=position
                        }
                    }
                    binding.avatarCover.registerOnPageChangeCallback(pageChangeCallback!!)
                    // Restarts the carousel with this page count. For example, 3 photos give a
                    // count of 3.
                    startCount(fragments.size)

                    //等级
                    if (response.data.vip_info!=null&&response.data.vip_info.lev>=7){
                       binding.userinfoNick.setTextColor(Color.parseColor("#F9C246"))
                    }

                    //装扮
                    if (response?.data?.dress!=null&&response?.data?.dress?.items!=null){
                       if (DressUtil().findHeadwear(response.data.dress.items).isNotEmpty()){
                           SvgaPlayUtil.LoadSvgaInf(binding.headwearAvatar,this@UserInfoActivity,
                               URL(DressUtil().findHeadwear(response.data.dress.items)))
                       }
                        //铭牌
                        if (DressUtil().findNameplate(response.data.dress.items).isNotEmpty()){
                            try {
                                Glide.with(this@UserInfoActivity).load(DressUtil().findNameplate(response.data.dress.items)).into(
                                    binding.nameSpace)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    //国家+昵称
                    if (response.data?.cou!=null){
                        binding.userinfoNick.text=response.data?.cou?.toCountryFlagEmoji()+" "+response.data?.nickname

                    }else{
                        binding.userinfoNick.text=response.data?.nickname
                    }
                    //靓号
                    if (response?.data?.is_pretty==1){
                        binding.userinfoId.text=response.data.username
                        binding.userinfoId.setPadding(DimensionConvert.dip2px(this@UserInfoActivity,42F),0,20,0)
                        binding.userinfoId.setBackgroundResource(R.drawable.bg_pretty)
                    }else{
                        binding.userinfoId.text="ID:"+response?.data?.username
                    }
                    //等级
                    if (response?.data?.level!=null){
                        if (response?.data?.level?.wealth!=null){
                            // The first argument of setData selects the kind of level view: 0
                            // here, 1 for charm and 2 for the CP level below.
                            binding.wealthLevelView.setData(0,response.data.level.wealth.lev,27)
                        }
                        if (response?.data?.level?.charm!=null){
                            binding.charmLevelView.setData(1,response.data.level.charm.lev,27)
                        }

                    }
                    //Bio
                    if (response?.data?.bio!=null&&response?.data?.bio?.length!!>0){
                        binding.bio.text=response.data.bio
                    }

                    // This default handler opens the unbound-CP view with is_self telling it
                    // whether this is the viewer's own profile. When a CP exists, the block below
                    // replaces it.
                    binding.cpBtn.setOnClickListener {
                        //CP
                        val intent=Intent(this@UserInfoActivity,UnbindCPDetailActivity::class.java)
                        intent.putExtra("uid",uid)
                        if (uid == SharePreStore.getLoginResult().uid) {
                            intent.putExtra("is_self",true)
                        } else {
                            intent.putExtra("is_self",false)
                        }
                        startActivity(intent)
                    }
                    // When a CP partner exists, the screen shows their avatar, heart and level,
                    // plus the frame effect if there is one. The partner's avatar opens a new
                    // instance of this screen for the partner's uid.
                    if (response?.data?.cp!=null&&response?.data?.cp?.uid!=null){
                        try {
                            Glide.with(this@UserInfoActivity).load(response?.data?.cp?.avatar).placeholder(
                                R.mipmap.icon_default_img).into(binding.cpAvatar)
                            binding.cpAvatar.visibility=View.VISIBLE
                            binding.cpHeart.visibility=View.VISIBLE
                            binding.cpLevelView.visibility=View.VISIBLE
                            if (response?.data?.cp?.frame!=null&&response?.data?.cp?.frame?.effect_icon!=null){
                                binding.cpHeadwear.visibility=View.VISIBLE
                                SvgaPlayUtil.LoadSvgaInf(binding.cpHeadwear,this@UserInfoActivity,
                                    URL(response?.data?.cp?.frame?.effect_icon)
                                )
                            }
                            binding.cpLevelView.setData(2,response.data.cp.lev_info.lev.toInt(),27)
                            binding.cpBtn.setImageResource(R.mipmap.icon_be_cp_enter)
                            //设置CP一系列点击事件
                            binding.cpAvatar.setOnClickListener {
                                start(this@UserInfoActivity,response.data.cp.uid)
                            }
                            binding.cpHeart.setOnClickListener {
                                // A viewer who is neither the profile owner nor the partner gets
                                // the read-only UnbindCPDetailActivity view. For example, C
                                // viewing A's profile where A's partner is B gets that view, while
                                // A or B get BindCPDetailActivity.
                                if (uid != SharePreStore.getLoginResult().uid && response.data.cp.uid != SharePreStore.getLoginResult().uid) {
                                    UnbindCPDetailActivity.start(this@UserInfoActivity,uid,false,true)
                                } else {
                                    BindCPDetailActivity.start(this@UserInfoActivity,uid)
                                }
                            }
                            binding.cpBtn.setOnClickListener {
                                if (uid != SharePreStore.getLoginResult().uid && response.data.cp.uid != SharePreStore.getLoginResult().uid) {
                                    UnbindCPDetailActivity.start(this@UserInfoActivity,uid,false,true)
                                } else {
                                    BindCPDetailActivity.start(this@UserInfoActivity,uid)
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }
                    //公会信息
                    if (response?.data?.guild_info !=null&&response?.data?.guild_info?.guild_id!=null){
                        // The host icon shows for any user in a guild, even when the guild details
                        // below stay hidden from the viewer.
                        binding.hostIcon.visibility=View.VISIBLE
                        // Guild details are shown on the own profile, to a viewer in the same guild,
                        // and to a viewer in no guild (whom joinGuild below lets apply).
                        if (uid == SharePreStore.getLoginResult().uid||SharePreStore.getUserInfo().getGuild_info()?.guild_id == null||SharePreStore.getUserInfo().getGuild_info()?.guild_id.equals(response?.data?.guild_info?.guild_id)){
                            binding.llGuild.visibility=View.VISIBLE
                            binding.guildId.text="ID:"+response.data.guild_info.guild_id
                            binding.guildTitle.text=response.data.guild_info.title
                            if (response.data.guild_info.avatar!=null){
                                try {
                                    Glide.with(this@UserInfoActivity).load(response.data.guild_info.avatar).placeholder(
                                        R.mipmap.icon_default_img).into(binding.guildAvatar)
                                } catch (_: Exception) {
                                }
                            }
                            binding.joinGuild.text=resources.getString(R.string.enter)
                            // The viewer's cached guild decides the action. The same guild opens
                            // GuildActivity and another guild gives a toast. A guild_info object
                            // with a null guild_id applies to this guild. A null guild_info does
                            // nothing.
                            binding.joinGuild.setOnClickListener {
                                //判断是否有公会 没有能加入 有的话就判断是否是本公会
                                if (SharePreStore.getUserInfo().getGuild_info()!=null){
                                    if (SharePreStore.getUserInfo().getGuild_info().guild_id!=null){
                                        if (SharePreStore.getUserInfo().getGuild_info().guild_id==response.data?.guild_info?.guild_id){
                                            val intent = Intent(this@UserInfoActivity, GuildActivity::class.java)
                                            intent.putExtra("guild_id", response.data?.guild_info?.guild_id)
                                            startActivity(intent)
                                        }else{
                                            ToastUtils.showShort(resources.getString(R.string.toast_has_guild))
                                        }
                                    }else{
                                        showProgressDialog()
                                        Guild.FamilyApply(response.data?.guild_info?.guild_id,object : ApiCallback<Any?> {
                                            override fun onResponse(familyApplyRsp: ApiResponse<Any?>?) {
                                                // Success is checked before posting to the UI
                                                // thread. If the viewer's cached guild_info exists
                                                // and is_verifying is not 1, the verify toast shows
                                                // and the screen stays open. Otherwise the screen
                                                // shows success and closes.
                                                if (familyApplyRsp != null&&familyApplyRsp.isSuccess) {
                                                    ThreadUtils.runOnUiThread {
                                                        dissmissProgressDialog()
                                                        if (SharePreStore.getUserInfo().getGuild_info() != null&&SharePreStore.getUserInfo().getGuild_info().is_verifying!=1) {
                                                            //审核中
                                                            ToastUtils.showShort(ResourceStringUtil.editString("toast_family_info_verify"))
                                                            return@runOnUiThread
                                                        }
                                                        ToastUtils.showShort(resources.getString(R.string.success))
                                                        finish()
                                                    }
                                                } else {
                                                    ThreadUtils.runOnUiThread {
                                                        dissmissProgressDialog()
                                                        ToastUtils.showShort("Apply fail!")
                                                    }
                                                }
                                            }

                                            // A failed apply only dismisses the progress dialog,
                                            // without a toast.
                                            override fun onFailure(request: Request, exception: Exception) {
                                                ThreadUtils.runOnUiThread {
                                                    dissmissProgressDialog()
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    }
                    //勋章
                    if (response?.data?.badge_list!=null&&response.data.badge_list.size>0){
                        // One icon is shown per badge, in a 5-column grid and in badge_list order.
                        val icons = ArrayList<String>()
                        binding.llBadge.visibility=View.VISIBLE
                        binding.rvBadge.layoutManager = GridLayoutManager(this@UserInfoActivity, 5)
                        for (badgeBean in response.data.badge_list) {
                            icons.add(badgeBean.effect_icon)
                        }
                        val rankAdapter = SimpleImgAdapter(this@UserInfoActivity, icons)
                        //点击跳转: a badge opens BadgeViewActivity (BadgeClickCallback)
                        rankAdapter.setListener(BadgeClickCallback(this@UserInfoActivity, response))
                        binding.rvBadge.adapter = rankAdapter
                    }
                    //聊天权限
                    try {
                        var listAllow: List<String?>? = null
                        val gson = Gson()
                        val json = gson.toJson(MainActivity.config?.get("msg.allow_send"))
                        listAllow = gson.fromJson(json,object : TypeToken<ArrayList<String?>?>() {}.type)

                        if (listAllow == null) listAllow = ArrayList()
                        for (badgeBean in response.data.badge_list) {
                            if (listAllow.contains(badgeBean.code)) {
                                canChat = true
                                break
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    // The chat button is relabelled as add-friend when the viewer is neither a
                    // friend nor holds chat permission.
                    if (!response.data.isIs_friend&&!canChat){
                        binding.chat.text=resources.getString(R.string.add_friend)
                    }
                    //给按钮设置点击事件
                    binding.chat.setOnClickListener {
                        // A friend or a permitted viewer opens PrivateChatActivity with the uid,
                        // nick and avatar. Otherwise the click only changes the label, background
                        // and listener, and every later tap shows the need-friend toast.
                        if (response.data.isIs_friend || canChat) {
                            val intent=Intent(this@UserInfoActivity,PrivateChatActivity::class.java)
                            intent.putExtra("uid",uid)
                            intent.putExtra("nick",response.data?.nickname)
                            intent.putExtra("avatar",response.data?.avatar)
                            startActivity(intent)
                        } else {
                            //先修改颜色
                            binding.chat.text=resources.getString(R.string.sent_friend)
                            binding.chat.setBackgroundResource(R.drawable.bg_gray_radius25)
                            binding.chat.setOnClickListener {
                                ToastUtils.showShort(resources.getString(R.string.toast_need_friend))
                            }
                        }
                    }
                    //关注按钮
                    binding.followBtn.setOnClickListener {
                        // Passes the current state so that follow can send the opposite action.
                        follow(binding.followBtn.isSelected)
                    }
                    //复制uid
                    binding.copyUid.setOnClickListener {
                        val cm =
                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // The copy button puts the username on the clipboard, which is the value
                        // shown as the ID, not the uid.
                        val mClipData = ClipData.newPlainText("label", response.data?.username)
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData)
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort(
                                resources.getString(R.string.copy_success)
                            )
                        }
                    }
                }
            }

            // A transport failure dismisses the progress dialog and shows the same toast as an
            // unsuccessful response.
            override fun onFailure(request: Request?, exception: java.lang.Exception?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    ToastUtils.showShort("Get info fail! Please enter again")
                }
            }
        })
    }

    //获取装扮
    private fun getDecorate() {
        Decorate.getDressList(uid, "", -1, object : ApiCallback<MyDressBean?> {
            override fun onResponse(response: ApiResponse<MyDressBean?>?) {
                // Runs on the callback thread and does nothing if the response or its data is null.
                // The icon lists are built here and only the view work is posted to the UI thread.
                if (response != null && response.data != null && response.data!!.items.size > 0) {
                    // Only items of dress_type "frame" or "driver" are kept, and only their icon.
                    // Every other type is ignored, and an empty list leaves its section hidden.
                    val frame_icons = ArrayList<String>()
                    val drive_icons = ArrayList<String>()
                    var i = 0
                    while (i < response.data!!.items.size) {
                        if (response.data!!.items.get(i).dress_type == "frame") {
                            frame_icons.add(response.data!!.items[i].icon)
                        }
                        if (response.data!!.items[i].dress_type == "driver") {
                            drive_icons.add(response.data!!.items[i].icon)
                        }
                        i++
                    }
                    ThreadUtils.runOnUiThread {
                        if (frame_icons.size > 0) {
                            binding.llFrame.visibility = View.VISIBLE
                            binding.rvFrame.layoutManager = GridLayoutManager(
                                this@UserInfoActivity, 5
                            )
                            val adapter =
                                SimpleImgAdapter(this@UserInfoActivity, frame_icons)
                            adapter.setHasStableIds(false)
                            binding.rvFrame.adapter = adapter
                        }
                        if (drive_icons.size > 0) {
                            binding.llDrive.visibility = View.VISIBLE
                            binding.rvDrive.layoutManager = GridLayoutManager(
                                this@UserInfoActivity, 5
                            )
                            val adapter =
                                SimpleImgAdapter(this@UserInfoActivity, drive_icons)
                            adapter.setHasStableIds(false)
                            binding.rvDrive.adapter = adapter
                        }
                    }
                }
            }

            override fun onFailure(request: Request?, exception: java.lang.Exception?) {}
        })
    }

    //获取收到的礼物
    private fun getGift() {
        // Fetches the gifts received by uid. The UI-thread block merges them by icon before
        // showing them in a 5-column grid, and it ignores failures silently.
        User.getUserGift(uid, object : ApiCallback<GiftIncomeBean> {
            override fun onResponse(response: ApiResponse<GiftIncomeBean>?) {
                ThreadUtils.runOnUiThread(Runnable {
                    if (response == null || !response.isSuccess) {
                        return@Runnable
                    }
                    val giftIncomeItems = ArrayList<GiftIncomeBean.GiftIncomeItem>()
                    for (i in response.data.items.indices) {
                        // Items are merged by icon. The first item with an icon is kept, and each
                        // later duplicate adds 1 to the kept item's num, whatever num the
                        // duplicate had. For example, [a(3), b(1), a(5)] becomes [a(4), b(1)]. The
                        // kept item object from the response is changed in place.
                        if (giftIncomeItems.size == 0) {
                            giftIncomeItems.add(response.data.items[i])
                        } else {
                            var is_exit = false
                            for (j in giftIncomeItems.indices) {
                                if (giftIncomeItems.get(j)!!.icon == response.data.items[i].icon) {
                                    giftIncomeItems.get(j)!!.num = giftIncomeItems.get(j)!!.num + 1
                                    is_exit = true
                                    break
                                }
                            }
                            if (!is_exit) {
                                giftIncomeItems.add(response.data.items[i])
                            }
                        }
                    }
                    // The merged list is non-empty whenever items is, so checking the raw size is
                    // enough to decide visibility.
                    if (response.data.items.size > 0) {
                        binding.llGift.visibility = View.VISIBLE
                        binding.rvGift.layoutManager = GridLayoutManager(
                            this@UserInfoActivity, 5
                        )
                        val giftAdapter = GuildMemberGiftAdapter(
                            this@UserInfoActivity,
                            giftIncomeItems
                        )
                        binding.rvGift.adapter = giftAdapter
                    }
                })
            }

            override fun onFailure(request: Request?, exception: java.lang.Exception?) {
            }
        })
    }

    //关注
    private fun follow(isFolow: Boolean) {
        // Sends 1 when isFolow is true and 0 otherwise. On success it flips the button, for
        // example selected (not following) sends 1, then becomes unselected with the unfollow
        // label. Failures and unsuccessful responses leave the button as it was.
        User.followUser(uid, if (isFolow) 1 else 0, object : ApiCallback<Any?> {
            override fun onFailure(request: Request?, exception: Exception?) = Unit


            override fun onResponse(response: ApiResponse<Any?>?) {
                ThreadUtils.runOnUiThread(Runnable {
                    if (response == null || !response.isSuccess) {
                        return@Runnable
                    }
                    ToastUtils.showShort(
                        resources.getString(R.string.success)
                    )
                    binding.followBtn.isSelected =
                        !binding.followBtn.isSelected
                    if (binding.followBtn.isSelected) {
                        binding.followBtn.text = resources.getString(R.string.follow)
                    } else {
                        binding.followBtn.text =
                            resources.getString(R.string.unfollow)
                    }
                })
            }
        })
    }

    //国旗
    private fun String.toCountryFlagEmoji(): String {
        // Only a two-letter code is converted. Anything else is returned unchanged. Each uppercase
        // letter is offset from 'A' (65) into the regional indicator symbols starting at 127462
        // (U+1F1E6). For example, 'U' (85) becomes 127482 and 'S' (83) becomes 127480, which
        // together render as the US flag.
        return if (this.length != 2) {
            this
        } else {
            if (Character.isLetter(this[0]) && Character.isLetter(this[1])) {
                val firstLetter = Character.codePointAt(this.uppercase(Locale.ROOT), 0) - 65 + 127462
                val secondLetter = Character.codePointAt(this.uppercase(Locale.ROOT), 1) - 65 + 127462
                String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
            } else {
                this
            }
        }
    }

    /**
     * Shows the family block. With a non-empty id, the family name goes into familyId, which takes
     * a background chosen by family level, and joinFamily opens FamilyInfoActivity. An empty id
     * makes joinFamily open FamilyCenterActivity instead.
     */
    private fun initFamily(family: FamilyInfoBean.FamilyInfo) {
        binding.llFamily.visibility=View.VISIBLE
        if (family.id.length>0){
            binding.familyTitle.text=family.name
            binding.familyId.text=family.name
            binding.familyTitle.visibility=View.GONE
            binding.familyId.visibility=View.VISIBLE
            try {
                Glide.with(this@UserInfoActivity).load(family.avatar).placeholder(
                    R.mipmap.icon_default_img).into(binding.famliyAvatar)
                binding.joinFamily.text=resources.getString(R.string.enter)
                binding.joinFamily.setOnClickListener { FamilyInfoActivity.start(this@UserInfoActivity, family.id.toString()) }
                binding.familyId.setBackgroundResource(FamilyInfoActivity.getFamilyBg(family.lev.toInt()))
            } catch (_: Exception) {

            }
        }else{
            binding.joinFamily.setOnClickListener {
                startActivity(Intent(this@UserInfoActivity,FamilyCenterActivity::class.java))
            }
        }
    }

    /**
     * A count of 0 returns without touching the timer. Otherwise the old timer is cancelled and a
     * new one fires at once and then every 6000 ms.
     */
    private fun startCount(count: Int) {
        //轮播
        if (count > 0) {
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
            timer = Timer()
            val timerTask: TimerTask = object : TimerTask() {
                // Runs on the Timer thread and posts the page change to the UI thread. With a
                // count of 3, index 0 moves to 1 and index 2 wraps to 0. Any exception from the
                // page change is dropped.
                override fun run() {
                    ThreadUtils.runOnUiThread(Runnable {
                        try {
                            if (index==(count-1)){
                                binding.avatarCover.setCurrentItem(0,true)
                            }else{
                                binding.avatarCover.setCurrentItem(index + 1, true)
                            }
                        } catch (ignored: java.lang.Exception) {
                        }
                    })
                }
            }
            // A delay of 0 means the first tick moves the carousel right after the new adapter is
            // set.
            timer!!.schedule(timerTask, 0, 6000)
        }
    }
}
