/*
 * Hosts a web game page inside an AgentWeb container, sized by the launch type, with a JavaScript
 * bridge back into the app. The start helper passes the URL and type as extras; initView sizes the
 * container, loads the page and registers the bridge. The page calls the bridge to get a login
 * config, open the charge or user screens, or close the activity. The activity calls page
 * functions to ask it to quit and, on each resume, to refresh wallet and coin values.
 */
package com.sellanor.ludocity.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.MapUtils
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.game.ComInterfaceData
import com.sellanor.ludocity.bean.game.GameConfig
import com.sellanor.ludocity.databinding.ActivityFullScreenWebBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil

class FullScreenWebActivity : BaseActivity() {
    /**
     * Created in initView; the key, lifecycle and bridge calls all use it, so none may run before
     * initView.
     */
    private lateinit var mAgentWeb: AgentWeb
    private lateinit var  binding :ActivityFullScreenWebBinding
    private var url: String? = null
    /**
     * Chooses the container height in initView; 5 and any value other than 7, 8 or 10 keep the
     * layout file's size.
     */
    private var type = 5
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarColor(R.color.translucent)
            .statusBarDarkFont(false)
            .init()
    }
    override fun initView() {
        binding = ActivityFullScreenWebBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        // Both extras are written by start; a launch without them gets a null url and type 5.
        url = intent.getStringExtra("url")
        type = intent.getIntExtra("type", 5)
        AppsFlyerEventUtil.writeCustomEvent(this, "enterHalfWebPage",
            mapOf("url" to url.toString())
        )
        when (type) {
            7 -> {
                // Replaces the layout params with full width (-1) and 70% of screen height, pinned
                // to the parent's bottom, left and right. For example, a 2000 px screen gives a
                // 1400 px panel.
                binding.llWeb.layoutParams =
                    ConstraintLayout.LayoutParams(
                        -1,
                        (resources.displayMetrics.heightPixels * 0.7).toInt()
                    )
                (binding.llWeb.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = 0
                (binding.llWeb.layoutParams as ConstraintLayout.LayoutParams).leftToLeft = 0
                (binding.llWeb.layoutParams as ConstraintLayout.LayoutParams).rightToRight = 0

            }
            8 -> {
                // Same bottom-anchored panel as type 7, but 80% of screen height, so 2000 px gives
                // 1600.
                binding.llWeb.layoutParams =
                    ConstraintLayout.LayoutParams(
                        -1,
                        (resources.displayMetrics.heightPixels * 0.8).toInt()
                    )
                (binding.llWeb.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = 0
                (binding.llWeb.layoutParams as ConstraintLayout.LayoutParams).leftToLeft = 0
                (binding.llWeb.layoutParams as ConstraintLayout.LayoutParams).rightToRight = 0

            }
            10 -> {
                // Fills the parent in both directions.
                binding.llWeb.layoutParams = ConstraintLayout.LayoutParams(
                    -1,
                    -1
                )
            }
        }

        mAgentWeb=AgentWeb.with(this)
            .setAgentWebParent(binding.llWeb, LinearLayout.LayoutParams(-1,-1))
            .useDefaultIndicator()
            .setWebChromeClient(object :WebChromeClient(){
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }
            }).createAgentWeb().ready().go(url)
        // Stops file-URL pages from reading other files or other origins, while JavaScript stays
        // on for the game and bridge.
        mAgentWeb.agentWebSettings.webSettings.allowFileAccessFromFileURLs=false
        mAgentWeb.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs=false
        mAgentWeb.agentWebSettings.webSettings.javaScriptEnabled = true
        // 设置js可以直接打开窗口，如window.open()，默认为false
        mAgentWeb.agentWebSettings.webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Exposes JsObject to the page as window.NativeBridge, so page script calls
        // NativeBridge.getConfig(...), NativeBridge.quit() and the like.
        mAgentWeb.jsInterfaceHolder.addJavaObject("NativeBridge", JsObject())

        // Both the WebView and its parent are made fully transparent, so the screen behind shows
        // around a short panel.
        mAgentWeb.webCreator.webView.setBackgroundColor(Color.parseColor("#00000000"))
        mAgentWeb.webCreator.webParentLayout.setBackgroundColor(Color.parseColor("#00000000"))
        binding.quit.setOnClickListener {
            // Asks the page to quit instead of finishing directly; the page is then expected to
            // call back quit, destroy or closeGame, which finish the activity.
            mAgentWeb.jsAccessEntrace.quickCallJs("quit")
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // If AgentWeb reports that it handled the key, the activity's own handling is skipped.
        return if (mAgentWeb.handleKeyEvent(keyCode, event)) true else super.onKeyDown(
            keyCode,
            event
        )
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
        // Runs on every resume, including the return from the charge screen opened by recharge,
        // pay or gameRecharge, so the page can show the new balance.
        FreshaccountBalance()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, url: String, type: Int) {
            val starter =Intent(context, FullScreenWebActivity::class.java)
            starter.putExtra("url", url)
            starter.putExtra("type", type)
            context.startActivity(starter)
        }
    }
    fun FreshaccountBalance() {
        Log.e("ytm","FreshAccount")
        // Calls two page functions with no arguments.
        mAgentWeb.jsAccessEntrace.quickCallJs("walletUpdate")
        mAgentWeb.jsAccessEntrace.quickCallJs("updateCoin")
    }

    /**
     * Bridge methods are called from the WebView's script thread, so each one that starts an
     * activity or touches the WebView posts that work with runOnUiThread.
     */
    inner class JsObject {
        @JavascriptInterface
        fun getConfig(json:String?) {
            Log.e("ytm","getConfig")
            try {
                // The page sends JSON whose jsCallback names the page function that will receive
                // the config.
                var  comInterfaceData = GsonUtils.fromJson(json, ComInterfaceData::class.java)
                // For example, a uid of 42 gives the room id 42room.
                val roomId =SharePreStore.getUserInfo().uid + "room"
                val language = SharePreStore.getLocalStringValue(this@FullScreenWebActivity,
                    "lan"
                )
                // Turns the stored language into the page's numeric string: "zh" gives "0", "ar"
                // gives "7", and any other value, null included, gives "2".
                val lan = when (language) {
                    "zh" -> "0"
                    "ms" -> "4"
                    "tr" -> "10"
                    "in" -> "3"
                    "ar" -> "7"
                    else -> "2"
                }

                // The login token goes only to a page on the host this screen was opened with.
                ThreadUtils.runOnUiThread {
                    // Compares the host of the page now loaded with the host of the URL from the
                    // launch intent. If they differ, no callback is made.
                    if (Uri.parse(mAgentWeb.webCreator.webView.url ?: "").host == Uri.parse(url).host)
                        callJs(
                            comInterfaceData.jsCallback,
                            Pair("appChannel","party"),
                            // app id assigned by the game platform
                            Pair("appId", 0L),
                            Pair("userId", SharePreStore.getLoginResult().uid),
                            Pair("code", SharePreStore.getLoginResult().access_token),
                            Pair("roomId", roomId),
                            Pair("gameMode","2"),
                            Pair("language", lan),
                            Pair("gsp",201),
                            Pair("gameConfig",GameConfig()),
                            Pair("role",0)
                        )
                }
            } catch (e: Exception) {
                // A parse or preference failure is only logged, and the page gets no callback.
                e.message?.let { it1 -> Log.e("Game:getConfig", it1) }
            }
        }       //充值

        @JavascriptInterface
        fun recharge() {
            ThreadUtils.runOnUiThread {
                // recharge, pay and gameRecharge all open the same charge screen; gameRecharge
                // ignores its text argument.
                this@FullScreenWebActivity.startActivity( Intent(this@FullScreenWebActivity, PTUChargeActivity::class.java))
            }
        }

        @JavascriptInterface
        fun pay() {
            ThreadUtils.runOnUiThread {
                this@FullScreenWebActivity.startActivity( Intent(this@FullScreenWebActivity, PTUChargeActivity::class.java))
            }

        }

        //跳转个人信息
        @JavascriptInterface
        fun jumpUser(uid: String) {
            ThreadUtils.runOnUiThread {
                // Opens the profile of the uid the page passes.
                this@FullScreenWebActivity.startActivity(
                    Intent(
                        this@FullScreenWebActivity,
                        UserInfoActivity::class.java
                    ).putExtra("uid", uid)
                )
            }
        }   //充值
        @JavascriptInterface
        fun gameRecharge(txt: String) {
            ThreadUtils.runOnUiThread {
                this@FullScreenWebActivity.startActivity( Intent(this@FullScreenWebActivity,
                        PTUChargeActivity::class.java))
            }
        }
        //销毁游戏
        @JavascriptInterface
        fun destroy(json: String?) {
            // destroy, quit and closeGame all end the activity; destroy ignores its JSON, and
            // onDestroy then tears down the WebView.
            finish()
        }
        //关闭游戏
        @JavascriptInterface
        fun quit() {
            finish()
        }

        @JavascriptInterface
        fun closeGame() {
            finish()
        }


        /**
         * Puts the pairs into a HashMap, serializes it with Gson and passes that JSON as the
         * single argument. For example, Pair("role",0) gives {"role":0}; key order is not kept,
         * and a repeated key keeps its last value.
         */
        protected fun <K, V> callJs(method: String?, vararg params: Pair<K, V>) {
            mAgentWeb.jsAccessEntrace.quickCallJs(
                method,
                GsonUtils.toJson(
                    MapUtils.newHashMap(
                        *params
                    )
                )
            )
        }

        /**
         * Calls the page function with no arguments.
         */
        protected fun callJs(method: String?) {
            this@FullScreenWebActivity.mAgentWeb.jsAccessEntrace.quickCallJs(method)
        }
    }
}
