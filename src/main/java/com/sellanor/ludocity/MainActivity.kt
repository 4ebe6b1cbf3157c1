/*
 * Launch screen that sends the user either to the home screen or to login. On start it sets the
 * layout and language and records the Play install referrer if none is stored yet. It then adds an
 * OkHttp interceptor that appends query parameters and fetches config and banners into companion
 * fields. Finally it checks the stored login: with a uid it requests a splash banner and an
 * auto-login one after the other, and the shared enterWay flag decides whether home opens on
 * auto-login success or waits for the countdown, skip or banner tap. A failed auto-login clears
 * the stored login and user info and opens login.
 */
package com.sellanor.ludocity

import android.content.Intent
import android.util.Log
import android.view.View
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.BaseItemBean
import com.sellanor.ludocity.bean.user.BannerBean
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.bean.user.LoginResult
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityMainBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.login.LoginActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil
import com.sellanor.ludocity.utils.LanguageUtil
import java.util.Timer
import java.util.TimerTask
import okhttp3.Interceptor
import okhttp3.Response

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * 0 means no splash banner is shown, so a successful auto-login opens home directly; 1 is set
     * once the splash request returns at least one item, and home is then reached through the
     * countdown, the skip button or a banner tap.
     */
    private var enterWay = 0

    override fun initView() {
        binding = ActivityMainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        LanguageUtil().initLan(this)
        val checkReferrer = SharePreStore.getLocalStringValue(this, "check_referrer")
        // Only a non-empty stored referrer skips the lookup; an empty stored value starts it.
        if (checkReferrer.isNotEmpty() && checkReferrer.isNotEmpty()) {
        } else {
            checkReferrer()
        }

        // Runs before getConfig and startApp issue their requests.
        addInterceptor()
        getConfig()
        startApp()
        // The skip button acts only while a splash is shown. Resetting enterWay to 0 and clearing
        // both listeners makes a second tap do nothing and stops the countdown's zero-second
        // branch from opening home again.
        binding.splashSkip.setOnClickListener {
            if (enterWay == 1) {
                enterWay = 0
                binding.splash.setOnClickListener { }
                binding.splashSkip.setOnClickListener { }
                enterHome()
            }
        }
    }

    /**
     * Releases the referrer connection and stops the countdown timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        mReferrerClient?.endConnection()
        timer?.cancel()
    }

    private fun startApp() {
        // A null uid logs a custom event and goes to login; an empty uid goes to login without the
        // event.
        if (SharePreStore.getLoginResult().uid != null) {
            if (SharePreStore.getLoginResult().uid.isNotEmpty() && SharePreStore.getLoginResult().uid.isNotEmpty()) {
                User.getSplash(object : ApiCallback<BannerBean> {
                    override fun onResponse(response: ApiResponse<BannerBean>?) {
                        // enterWay becomes 1 on the callback thread before the UI work is posted,
                        // so an auto-login success handled after this point sees it and leaves
                        // navigation to the splash.
                        if (response != null && response.isSuccess && response.data?.items != null && response.data?.items!!.size > 0) {
                            enterWay = 1
                            ThreadUtils.runOnUiThread {
                                if (response.data?.items != null && response.data?.items?.get(0) != null) {
                                    response.data?.items?.get(0)?.let { setSplash(it) };
                                }
                            }
                        }
                    }

                    override fun onFailure(request: Request?, e: Exception?) {
                    }

                })
                User.AutoLogin("", object : ApiCallback<Any> {
                    override fun onResponse(response: ApiResponse<Any>?) {
                        if (response != null && response.isSuccess) {
                            Log.e("ytm", "自动登录完成")
                            // Parses the text produced by response.data.toString() as JSON into a
                            // LoginResult and stores it before the Netease login reads uid and
                            // token back.
                            val loginResult: LoginResult = Gson().fromJson(response.data.toString(), LoginResult::class.java)
                            SharePreStore.saveLoginResult(loginResult)
                            NeteaseUserCore().login(this@MainActivity, SharePreStore.getLoginResult().uid, SharePreStore.getLoginResult().netease_token, object : NeteaseUserCore.BoolCallback {
                                override fun Result(z: Boolean) {
                                    Log.e("ytm", "云信登录：$z")
                                    // The flag is set to true whatever result z carries.
                                    neteaseLogin = true
                                }
                            })
                            // For an empty list the range 0..-1 has no steps. Otherwise isPlaying
                            // is set to false on each entry returned by getRoomMusicList, and the
                            // list that getRoomMusicList then returns is saved.
                            for (index in 0..(SharePreStore.getRoomMusicList().size - 1)) {
                                SharePreStore.getRoomMusicList()[index].isPlaying = false
                            }
                            SharePreStore.saveRoomMusic(SharePreStore.getRoomMusicList())
                            // Only when no splash banner is shown; the listeners are cleared first
                            // so a late tap cannot start a second navigation.
                            if (enterWay == 0) {
                                ThreadUtils.runOnUiThread {
                                    binding.splash.setOnClickListener { }
                                    binding.splashSkip.setOnClickListener { }
                                    enterHome()
                                }
                            }


                        } else {
                            // An unsuccessful response logs remotely, resets the stored login and
                            // user info to empty objects, shows the server message in a toast and
                            // opens login.
                            User.logRemote("logout", "token login fail:${response?.msg ?: ""}")
                            SharePreStore.saveLoginResult(LoginResult())
                            SharePreStore.saveUserInfo(UserInfo())
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort(String.format(resources.getString(R.string.fail_), response?.msg))
                                startActivity(Intent(applicationContext, LoginActivity::class.java))
                                finish()
                            }
                        }
                    }

                    override fun onFailure(request: Request?, e: Exception?) {
                        // A request failure resets the same stored data and opens login, but shows
                        // no toast.
                        User.logRemote("logout", "token login error:${e?.message}")
                        SharePreStore.saveLoginResult(LoginResult())
                        SharePreStore.saveUserInfo(UserInfo())
                        ThreadUtils.runOnUiThread {
                            startActivity(Intent(applicationContext, LoginActivity::class.java))
                            finish()
                        }

                    }
                })

            } else {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        } else {
            AppsFlyerEventUtil.writeCustomEvent(this, "no_uid_jump_login", emptyMap())
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    private fun enterHome() {
        val intent = Intent(this, HomeTabActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Opens home with the jump type, the given uid value and a jump flag set to true.
     */
    private fun enterHomeByJump(type: String, uid: String) {
        val intent = Intent(this, HomeTabActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("uid", uid)
        intent.putExtra("jump", true)
        startActivity(intent)
        finish()
    }

    /**
     * Returns (charm level, wealth level). Both are 0 if the level, charm or wealth is null; for
     * example, charm lev 3 and wealth lev 5 give Pair(3, 5).
     */
    private fun getLev(): Pair<Int, Int> {
        var incomeLev = 0
        var payLev = 0
        val level = SharePreStore.getUserInfo().level
        if (level != null && level.charm != null && level.wealth != null) {
            incomeLev = level.charm.lev
            payLev = level.wealth.lev
        }
        return Pair(incomeLev, payLev)
    }

    private fun getConfig() {
        // The wealth level is passed first and the charm level second, so Pair(3, 5) becomes
        // getConfig(5, 3, ...).
        User.getConfig(getLev().second, getLev().first, object : ApiCallback<BaseItemBean> {
            override fun onResponse(response: ApiResponse<BaseItemBean>?) {
                if (response != null && response.isSuccess) {
                    // Null data stores null; a failure leaves the previous config unchanged.
                    config = response.data?.items
                }
            }

            override fun onFailure(request: Request?, e: Exception?) {
            }

        })
        User.getBanner(object : ApiCallback<BannerBean> {
            override fun onResponse(response: ApiResponse<BannerBean>?) {
                if (response != null && response.isSuccess) {
                    // bannerList is replaced only when items is non-null.
                    response.data?.items?.let { bannerList = it }
                }
            }

            override fun onFailure(request: Request?, e: Exception?) {
            }
        })
    }

    private fun addInterceptor() {
        // The language is read once, when the interceptor is created, and every request through it
        // uses that value.
        val lanTo = LanguageUtil().getCurrentLanguage(this)
        PtuApplication.apiClient?.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {

                // In debug builds, debug and ckey parameters are added as well. setQueryParameter
                // replaces any existing value with the same name instead of adding a duplicate.
                if (PtuApplication.isDebug) {
                    val newUrl = chain.request().url
                        .newBuilder()
                        .setQueryParameter("lan", lanTo)
                        .setQueryParameter("debug", "ptu")
                        .setQueryParameter("ckey", "ptu")
                        .build()

                    val request = chain
                        .request()
                        .newBuilder()
                        .url(newUrl)
                        .build()
                    return chain.proceed(request)
                } else {
                    val newUrl = chain.request().url
                        .newBuilder()
                        .setQueryParameter("lan", lanTo)
                        .build()

                    val request = chain
                        .request()
                        .newBuilder()
                        .url(newUrl)
                        .build()
                    return chain.proceed(request)
                }

            }
        })
    }

    private var mReferrerClient: InstallReferrerClient? = null
    /**
     * Limits reconnection attempts after a service disconnect to 5.
     */
    private var retryCount: Int = 0

    private fun checkReferrer() {
        mReferrerClient = InstallReferrerClient.newBuilder(this).build()
        mReferrerClient?.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Connection established.
                        try {
                            // Only a non-empty referrer is stored, so an empty one leaves the
                            // preference unset and the next launch queries again. Any exception
                            // while reading is swallowed.
                            val response: ReferrerDetails = mReferrerClient!!.installReferrer
                            val referrerUrl: String = response.installReferrer
                            Log.e("ytm", "归因成功: url:$referrerUrl")

                            if (referrerUrl.isNotEmpty()) {
                                Log.e("ytm", "记录成功：$referrerUrl")
                                SharePreStore.setLocalStringValue(this@MainActivity, "check_referrer", referrerUrl)
                            }


                        } catch (e: Exception) {
                        }
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Log.e("ytm", "当前应用版本不支持归因")
                        // InstallReferrerClient API not supported by the installed Google Play Store version
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Log.e("ytm", "归因服务不可用")
                        // Connection couldn't be established.
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                // Builds a new client and reconnects; retryCount is increased after the call, so
                // at most 5 retries happen.
                if (retryCount < 5) {
                    //重试
                    checkReferrer()
                    retryCount++
                }
            }
        })
    }

    private var timer: Timer? = null
    /**
     * Shows the banner and loads its image. A tap navigates only while enterWay is 1 and the jump
     * type is non-empty. The countdown starts from the banner's stay_ts.
     */
    private fun setSplash(splashBean: BannerDetail) {
        binding.splash.visibility = View.VISIBLE
        binding.splash.setOnClickListener {
            if (enterWay == 1 && splashBean.jump_info?.type?.isNotEmpty() == true) {
                binding.splash.setOnClickListener { }
                binding.splashSkip.setOnClickListener { }
                timer?.cancel()
                // The banner's link is passed as the uid extra.
                enterHomeByJump(splashBean.jump_info.type, splashBean.jump_info.link)
            }
        }
        try {
            Glide.with(this).load(splashBean.img).into(binding.splashImg)
        } catch (e: Exception) {
        }
        startCount(splashBean.stay_ts.toInt())
    }

    /**
     * Ticks every 1000 ms, starting at once. With cnt 3, the label shows 3, 2, 1, then 0, and at 0
     * home opens if enterWay is still 1. With cnt 0, home opens on the first tick.
     */
    private fun startCount(cnt: Int) {
        var count = cnt
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Once the activity is finishing or destroyed, no more UI work is posted.
                if (isFinishing || isDestroyed) return
                val current = count
                ThreadUtils.runOnUiThread {
                    if (current == 0 && enterWay == 1) {
                        timer?.cancel()
                        enterHome()

                    }
                    // A negative start value, or a tick past zero, opens home whatever enterWay
                    // holds.
                    if (current < 0) {
                        timer?.cancel()
                        enterHome()
                    }

                    // This also runs after enterHome in the same tick, giving text such as "3s,"
                    // followed by the localized skip string.
                    binding.splashSkip.text = current.toString() + "s," + resources.getString(R.string.skip)
                }
                // The decrement runs on the Timer thread after posting. The UI block uses the value
                // captured before it.
                count--
            }
        }, 0, 1000)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Black status bar with light icons.
        ImmersionBar.with(this)
            .statusBarColor("#000000")
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Process-wide fields written by this screen's callbacks.
     */
    companion object {

        /**
         * Set to true once the Netease login callback returns.
         */
        var neteaseLogin = false
        /**
         * Replaced only by a successful banner response that has items.
         */
        var bannerList: ArrayList<BannerDetail> = ArrayList()
        /**
         * Holds the items from the latest successful config response; null data sets it to null.
         */
        var config: Map<String, Any>? = null

    }
}
