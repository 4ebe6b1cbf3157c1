/*
 * Runs the app's main tabbed home screen, which hosts four tab fragments in a pager with a tab
 * bar, a bar for a minimized voice room, an in-app update check and a notification permission
 * request. The first instance in a process also sets up Agora and registers the NIM message, chat
 * room, revoke and broadcast listeners, which forward events to RxBus. Those listeners outlive any
 * single instance, so they reach the UI only through companion state: homeActivity, redPointView
 * and the onpage flag. initView sets that state, onResume and onPause toggle onpage, and onDestroy
 * clears each reference only if it still points at this instance. Every resume also reloads the
 * user's info, and a 401 reply from that request or from the wallet refresh clears the stored
 * login and opens LoginActivity.
 */
package com.sellanor.ludocity.ui.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.BroadcastMessage
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.BaseItemBean
import com.sellanor.ludocity.bean.charge.WalletBean
import com.sellanor.ludocity.bean.room.gift.LuckyBag
import com.sellanor.ludocity.bean.user.LoginResult
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.ActivityHomeTabBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.BaseRoomActivity.Companion.cacheRoomInfo
import com.sellanor.ludocity.ui.croom.BaseRoomActivity.Companion.roomVM
import com.sellanor.ludocity.ui.croom.RoomViewModel
import com.sellanor.ludocity.ui.home.Hfragment.ExploreFragment
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment
import com.sellanor.ludocity.ui.home.Hfragment.MeFragment
import com.sellanor.ludocity.ui.home.Hfragment.MsgFragment
import com.sellanor.ludocity.ui.login.LoginActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.AgoraUtil
import com.sellanor.ludocity.utils.AppsFlyerEventUtil
import com.sellanor.ludocity.utils.DimensionConvert
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus
import com.sellanor.ludocity.view.HomeTabView
import com.sellanor.ludocity.view.LuckyBagBoardView
import com.sellanor.ludocity.view.RedPointView
import java.io.Serializable

/**
 * Companion fields are shared by every instance, while binding and the update objects belong to
 * one instance.
 */
class HomeTabActivity : BaseActivity() {
    /**
     * Assigned in initView; the lucky-bag banner reaches it through homeActivity rather than
     * through a captured activity.
     */
    lateinit var binding: ActivityHomeTabBinding

    /**
     * Lets the content draw behind the status bar, which is made black with light icons.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor("#000000").statusBarDarkFont(false).init()
    }

    /**
     * The static references are cleared only when they still belong to this instance, so a newer
     * home screen created before this one is destroyed keeps its own references.
     */
    override fun onDestroy() {
        super.onDestroy()
        // listener stays null until the update info task succeeds, so it may not exist yet here.
        listener?.let { appUpdateManager?.unregisterListener(it) }
        if (redPointView?.context == this) redPointView = null
        if (homeActivity == this) homeActivity = null
        Log.e("ytm","主页被销毁")
    }

    /**
     * Registered in checkUpdate and passed to the Play update flow to start the update screen.
     */
    var activityResultLauncher : ActivityResultLauncher<IntentSenderRequest>?=null
    /**
     * Created inside the update info success callback and unregistered once the install reaches a
     * final state or when the activity is destroyed.
     */
    var listener : InstallStateUpdatedListener?=null
    private var appUpdateManager : AppUpdateManager?=null
    /**
     * Order matters here: binding must exist before any view is used, redPointView must exist
     * before initTab gives it to tab 2, and homeActivity must be set before broadcasts can draw on
     * this screen.
     */
    override fun initView() {
        binding = ActivityHomeTabBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        checkUpdate()
        AppsFlyerEventUtil.writeCustomEvent(this,"enter_home_page", emptyMap())
        redPointView = RedPointView(this)
        homeActivity = this
        initTab()
        askNotificationPermission()
        // The close button ends the minimized room: it quits through the shared view model,
        // replaces that model with a fresh one, clears cacheRoomInfo so onResume keeps the bar
        // hidden, and leaves the Agora channel.
        binding.roomCloseImage.setOnClickListener {
            binding.roomMinLayout.visibility=View.GONE
            roomVM.quitRoom()
            roomVM = RoomViewModel()
            cacheRoomInfo=null
            AgoraUtil().getInstance().leaveChannel()
        }
        // Tapping the minimized bar reopens the cached room, with isBack telling BaseRoomActivity
        // that the user is returning to it.
        binding.layoutRotate.setOnClickListener{
            binding.roomMinLayout.visibility=View.GONE
            val intent = Intent(this, BaseRoomActivity::class.java)
            intent.putExtra("room_id",cacheRoomInfo?.room_id)
            // The cast sends the owner through the Serializable overload of putExtra.
            intent.putExtra("owner",cacheRoomInfo?.owner as Serializable?)
            intent.putExtra("isBack",true)
            startActivity(intent)
        }
        // The companion flag keeps the SDK listeners from being registered a second time when the
        // activity is recreated. Because of this, their callbacks use homeActivity and
        // redPointView instead of this instance.
        if(!setListenerSuccess){
            setListenerSuccess=true
            AgoraUtil().getInstance().init(this)
            //注册云信监听
            NeteaseUserCore().registRevMessage(object : NeteaseUserCore.ObjectCallback<List<IMMessage>> {
                // Each received batch is first posted as REC_NIM_MSG. The unread count is read on
                // the callback thread, and only the red point update is moved to the UI thread.
                override fun onBack(`object`: List<IMMessage>) {
                    RxBus.getDefault().post(MessageEvent(BusCode.REC_NIM_MSG, `object`))
                    //消息接收红点显示
                    if (NIMClient.getService(MsgService::class.java).getTotalUnreadCount(true) > 0) {
                        ThreadUtils.runOnUiThread {
                            redPointView?.setRedPoint(
                                true,
                                NIMClient.getService(MsgService::class.java)
                                    .getTotalUnreadCount(true)
                            )
                        }
                    }
                }
            })
            //注册是否断开聊天室连接
            NeteaseUserCore().registerChatRoomStatus()
            //注册全局通告监听
            NeteaseUserCore().registBoardcast(object  : NeteaseUserCore.ObjectCallback<BroadcastMessage>{
                override fun onBack(`object`: BroadcastMessage) {
                    // The broadcast content is parsed as a generic map, and only the action
                    // lucky_bag_start is handled.
                    val data : HashMap<String,Any> = Gson().fromJson(`object`.content,object : TypeToken<HashMap<String,Any>>() {}.type)
                    if(data.containsKey("action")&&data["action"].toString()=="lucky_bag_start"){
                        // Gson turns the nested payload into a map, so it is written back to JSON
                        // and then parsed as a LuckyBag.
                        val info = Gson().fromJson<LuckyBag>(Gson().toJson(data["payload"]), LuckyBag::class.java)
                        RxBus.getDefault().post(MessageEvent(BusCode.REC_BAG_BROADCAST, info))
                        // The event always goes to RxBus, but a banner is drawn only while a home
                        // screen is resumed.
                        if(onpage){
                            ThreadUtils.runOnUiThread(Runnable {
                                // Registered once per process: the board goes on the home screen open now.
                                val home = homeActivity ?: return@Runnable
                                val roomMsgView = LuckyBagBoardView(home,info)
                                // The banner fills the width and is 50dp tall. It is added to the
                                // root layout and lives only as long as its animation.
                                val params = RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(
                                        home,50f))
                                roomMsgView.layoutParams = params
                                home.binding.root.addView(roomMsgView)
                                //公告消息 时间
                                var anim = AnimationUtils.loadAnimation(home, R.anim.boardcast_anim)
                                anim.setAnimationListener(object : Animation.AnimationListener {
                                    // The view is removed through a posted runnable, so the
                                    // removal runs after this animation callback has returned.
                                    override fun onAnimationEnd(animation: Animation?) {
                                        anim?.cancel()
                                        anim=null
                                        ThreadUtils.runOnUiThread(Runnable {
                                            home.binding.root.removeView(roomMsgView)
                                        })
                                    }

                                    override fun onAnimationRepeat(animation: Animation?) {

                                    }

                                    override fun onAnimationStart(animation: Animation?) {

                                    }
                                })
                                roomMsgView.startAnimation(anim)
                            })
                        }
                    }
                }
            })
            // Incoming chat room messages are passed on unchanged as REC_ROOM_MSG.
            NeteaseUserCore().registerRoomMsgListener(object : NeteaseUserCore.ObjectCallback<ChatRoomMessage> {
                override fun onBack(`object`: ChatRoomMessage) {
                    RxBus.getDefault().post(
                        MessageEvent(
                            BusCode.REC_ROOM_MSG,
                            `object`
                        )
                    )
                }
            })
            // The status of sent chat room messages is posted as SEND_ROOM_MSG_STATUS.
            NeteaseUserCore().sendRoomMsgListener(object :
                NeteaseUserCore.ObjectCallback<ChatRoomMessage> {
                override fun onBack(`object`: ChatRoomMessage) {
                    RxBus.getDefault().post(
                        MessageEvent(
                            BusCode.SEND_ROOM_MSG_STATUS,
                            `object`
                        )
                    )
                }
            })
            NeteaseUserCore().msgRevokeListener(object : NeteaseUserCore.PosObjCallback<IMMessage> {
                // Only the position is posted for a revoked message; the IMMessage itself is not
                // passed on.
                override fun onBack(pos: Int, obj: IMMessage) {
                    RxBus.getDefault().post(MessageEvent(BusCode.REC_REINVOKE_MSG, pos))
                }
            })
        }
        // The jump flag is removed so that this activity, if recreated with the same intent, does
        // not open the target again. The type extra picks the target, and uid carries a user id, a
        // URL, a room id or a class name depending on that type.
        if(intent.getBooleanExtra("jump",false)){
            intent.removeExtra("jump")
            // equals on a nullable string returns false for a missing type, so no branch runs in
            // that case.
            if(intent.getStringExtra("type").equals("user")){
                intent.getStringExtra("uid")?.let { UserInfoActivity.start(this, it) }
            }else if(intent.getStringExtra("type").equals("webview")){
                walletInfo?.let{
                    // The separator depends on the URL: "page" becomes "page?uid=…", and
                    // "page?a=1" becomes "page?a=1&uid=…". The coin value is not encoded but the
                    // nickname is. Nothing opens when walletInfo is null.
                    WebViewActivity.start(this,intent.getStringExtra("uid").toString()+(if(intent.getStringExtra("uid").toString().contains("?")) "&uid=" else "?uid=")+SharePreStore.getLoginResult().uid
                        +"&coin="+walletInfo?.gold + "&nickname="+Uri.encode(SharePreStore.getUserInfo().nickname),"")
                }
            }else if(intent.getStringExtra("type").equals("room")){
                // This local intent hides the activity's intent, which is why the room id is read
                // through this.intent.
                val intent = Intent(this, BaseRoomActivity::class.java)
                intent.putExtra("room_id",this.intent.getStringExtra("uid"))
                intent.putExtra("owner",false)
                startActivity(intent)
            }else if(intent.getStringExtra("type").equals("page")){
                try {
                    // The class name is relative to the ui package, so uid "user.UserInfoActivity"
                    // resolves to com.sellanor.ludocity.ui.user.UserInfoActivity. Any failure to
                    // load or start the class is ignored.
                    val pageClass = Class.forName("com.sellanor.ludocity.ui."+intent.getStringExtra("uid"))
                    startActivity(Intent(this, pageClass))
                } catch (e: Exception) { 
                }
            }
        }
    }

    /**
     * Sets onpage first so broadcasts can draw banners here. It then refreshes the minimized room
     * bar from cacheRoomInfo and reloads the user's info on every resume.
     */
    override fun onResume() {
        super.onResume()
        onpage=true
        NeteaseUserCore().checkLoginStatus(this)
        if(cacheRoomInfo!=null){
            binding.roomMinLayout.visibility=View.VISIBLE
            try {
                // A failed thumbnail load is ignored, and the bar stays visible.
                Glide.with(this).load(cacheRoomInfo!!.thumbnail).into(binding.avatarImage)
            }catch (e : Exception){

            }
        }else{
            binding.roomMinLayout.visibility=View.GONE
        }
        FreshSelfInfo()
        // The red point is recomputed only after NIM login. With no unread messages it is cleared
        // and shows 0.
        if(MainActivity.neteaseLogin){
            if (NIMClient.getService(MsgService::class.java).getTotalUnreadCount(true) > 0) {
                redPointView?.setRedPoint(
                    true,
                    NIMClient.getService(
                        MsgService::class.java
                    )
                        .getTotalUnreadCount(true))
            } else {
                redPointView?.setRedPoint(false, 0)
            }
        }
    }

    /**
     * Once the screen is paused, lucky-bag broadcasts still reach RxBus but no banner is added.
     */
    override fun onPause() {
        super.onPause()
        onpage=false
    }

    /**
     * The four pages are Home, Explore, Msg and Me. In right-to-left layouts the first two are
     * swapped along with their icons and labels. Msg stays at index 2 in both orders, so the red
     * point tab does not change.
     */
    private fun initTab(){
        var tabFagment = arrayListOf<Fragment>(
            HomeFragment(),
            ExploreFragment(),
            MsgFragment(),
            MeFragment()
        )
        var tabIcon = arrayListOf(
            R.drawable.selector_tab1,
            R.drawable.selector_tab2,
            R.drawable.selector_tab3,
            R.drawable.selector_tab4
        )
        var tabStr : ArrayList<String> = arrayListOf(
            resources.getString(R.string.game),
            resources.getString(R.string.chat),
            resources.getString(R.string.message),
            resources.getString(R.string.my)
        )
        if(resources.configuration.layoutDirection==View.LAYOUT_DIRECTION_RTL){
            tabFagment = arrayListOf<Fragment>(
                ExploreFragment(),
                HomeFragment(),
                MsgFragment(),
                MeFragment()
            )
            tabIcon = arrayListOf(
                R.drawable.selector_tab2,
                R.drawable.selector_tab1,
                R.drawable.selector_tab3,
                R.drawable.selector_tab4
            )
            tabStr = arrayListOf(
                resources.getString(R.string.chat),
                resources.getString(R.string.game),
                resources.getString(R.string.message),
                resources.getString(R.string.my)
            )
        }
        // Reuses the pager adapter nested in VIPActivity, with one page for each fragment in the
        // list.
        binding.pager.adapter = VIPActivity.TabHostFragmentPagerAdapter(supportFragmentManager, lifecycle, tabFagment)
        // Tab 2 shows the shared redPointView, and every other tab gets a HomeTabView built from
        // its position and the icon and label lists.
        TabLayoutMediator(binding.tabbar, binding.pager) { tab, position ->
            if(position==2){
                tab.customView = redPointView
            }else{
                tab.customView = HomeTabView(this,position,tabStr,tabIcon)
            }
        }.attach()
        // 设置预加载
        binding.pager.offscreenPageLimit = 4
    }

    /**
     * Called from initView because registerForActivityResult must run before the activity is
     * started.
     */
    private fun checkUpdate(){
        var mAppUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager = mAppUpdateManager
        activityResultLauncher=registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            result.resultCode
        }
        // Works asynchronously. A flexible update flow starts only when an update is available and
        // that type is allowed. The listener is registered in every successful case, even when no
        // update exists.
        val appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, activityResultLauncher!!,AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())
                }
            }
            //监听下载状态
            listener = object : InstallStateUpdatedListener {
                // Downloading is ignored. When the download is done, completeUpdate installs it
                // and restarts the app. Downloaded, failed and canceled states all unregister the
                // listener.
                override fun onStateUpdate(state: InstallState) {
                    if (state.installStatus() == InstallStatus.DOWNLOADING) {
                    } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        mAppUpdateManager.completeUpdate()
                        if (listener != null) {
                            mAppUpdateManager.unregisterListener(listener!!)
                        }
                    }else if(state.installStatus() == InstallStatus.FAILED){
                        if (listener != null) {
                            mAppUpdateManager.unregisterListener(listener!!)
                        }
                    }else if(state.installStatus() == InstallStatus.CANCELED){
                        if (listener != null) {
                            mAppUpdateManager.unregisterListener(listener!!)
                        }
                    }
                }
            }
            mAppUpdateManager.registerListener(listener!!)
        }
    }

    //更新用户data和财富等级
    private fun FreshSelfInfo(){
        // Runs only when a uid is stored, and network failures are ignored.
        if(SharePreStore.getLoginResult().uid!=null){
            User.getAllUserInfo(SharePreStore.getLoginResult().uid, object : ApiCallback<UserInfo> {
                override fun onFailure(request: Request?, exception: Exception?) {
                }

                override fun onResponse(response: ApiResponse<UserInfo>?) {
                    if(response!=null&&response.isSuccess){
                        // The stored level is compared before saveUserInfo overwrites it, so the
                        // config is reloaded only when the charm level has changed. The wealth and
                        // charm levels are both sent with that request.
                        if(SharePreStore.getUserInfo().level.charm.lev!=response.data.level.charm.lev){
                            User.getConfig(response.data.level.wealth.lev,response.data.level.charm.lev,object :
                                ApiCallback<BaseItemBean> {
                                override fun onFailure(request: Request?, exception: Exception?) {}
                                override fun onResponse(response: ApiResponse<BaseItemBean>?) {
                                    MainActivity.config = response?.data?.items
                                }

                            })
                        }
                        // The new info is saved before FRESH_SELF_INFO is posted, so subscribers
                        // read fresh data, and the NIM profile is updated afterwards.
                        SharePreStore.saveUserInfo(response.data)
                        ThreadUtils.runOnUiThread(Runnable {
                            RxBus.getDefault().post(MessageEvent(BusCode.FRESH_SELF_INFO, 1))
                        })
                        NeteaseUserCore().updateNeteaseInfo()
                        return
                    }
                    // A 401 reply clears the stored user and login, then opens the login screen
                    // and finishes this one. The two flags are separate bits, so adding them gives
                    // the same value as a bitwise or.
                    if(response!=null&&response.status== 401){
                        User.logRemote("logout", "status=401 msg=" + response.msg)
                        SharePreStore.saveUserInfo(UserInfo())
                        SharePreStore.saveLoginResult(LoginResult())
                        ThreadUtils.runOnUiThread(Runnable {
                            val intent = Intent(this@HomeTabActivity, LoginActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intent)
                            finish()
                        })
                    }
                }
            })
        }
    }

    /**
     * Only Android 13 and later need the runtime permission. A request is made only when the
     * permission is neither granted nor in need of a rationale.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this, android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // FCM SDK (and your app) can post notifications.
                    Log.e("ytm","fcm support")
                }
                // When a rationale should be shown, no request is made, and the result is only
                // logged.
                shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS) -> {
                    Log.e("ytm","fcm support")
                }
                else -> {
                    // Directly ask for the permission
                    Log.e("ytm","fcm launch")
                    requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so it already exists when initView calls
     * askNotificationPermission. The outcome is only logged.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // FCM SDK (and your app) can post notifications.
            Log.e("ytm","fcm support")
        } else {
            Log.e("ytm","fcm unsupport")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Selects the Explore page, which is index 1 in left-to-right order and index 0 in
     * right-to-left order, matching initTab.
     */
    fun setPager(){
        if(resources.configuration.layoutDirection==View.LAYOUT_DIRECTION_RTL){
            binding.pager.setCurrentItem(0)
        }else{
            binding.pager.setCurrentItem(1)
        }
    }

    /**
     * Process-wide state that other screens and the once-registered listeners read.
     */
    companion object {
        //声明消息提示红点view
        var redPointView: RedPointView? = null

        //声明钱包变量
        var walletInfo: WalletBean? = WalletBean()

        /**
         * Set to true the first time initView runs and never reset, so registration happens once
         * per process.
         */
        var setListenerSuccess = false

        // The home screen now open, for the listeners registered once per process.
        var homeActivity: HomeTabActivity? = null

        /**
         * True between onResume and onPause of a home screen, and read by the broadcast listener.
         */
        var onpage=false

        /**
         * On success it stores the wallet and calls back with 1. On 401 it clears the login and
         * starts LoginActivity from the given context without finishing anything. Any other
         * outcome gives no callback.
         */
        fun FreshWallectInfo(context : Context, callback: NeteaseUserCore.ObjectCallback<Int>) {
            User.getWalletInfo(object : ApiCallback<WalletBean> {
                override fun onFailure(request: Request?, exception: Exception?) {
                }

                override fun onResponse(response: ApiResponse<WalletBean>?) {
                    if(response!=null&&response.isSuccess){
                        walletInfo = response.data
                        callback.onBack(1)
                        return
                    }
                    if(response!=null&&response.status== 401){
                        User.logRemote("logout", "status=401 msg=" + response.msg)
                        SharePreStore.saveUserInfo(UserInfo())
                        SharePreStore.saveLoginResult(LoginResult())
                        ThreadUtils.runOnUiThread(Runnable {
                            val intent = Intent(context, LoginActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            context.startActivity(intent)
                        })
                    }
                }
            })
        }

        /**
         * Stores the wallet only when data is present. Any response, including a failed one, still
         * posts NEED_FRESH_WALLET on the UI thread, but a network failure posts nothing.
         */
        fun FreshWallectInfo() {
            User.getWalletInfo(object : ApiCallback<WalletBean> {
                override fun onFailure(request: Request?, exception: Exception?) {
                }

                override fun onResponse(response: ApiResponse<WalletBean>?) {
                    if (response != null && response.isSuccess && response.data != null) {
                        walletInfo = response.data
                    }
                    ThreadUtils.runOnUiThread(Runnable {
                        RxBus.getDefault().post(MessageEvent(BusCode.NEED_FRESH_WALLET, 1))
                    })

                }
            })
        }
    }
}
