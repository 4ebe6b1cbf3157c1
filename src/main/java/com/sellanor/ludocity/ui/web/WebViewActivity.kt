/*
 * Hosts a web page in an AgentWeb view and lets the page's script call into the app through an
 * object registered as NativeBridge. The url and title extras that start() puts on the intent are
 * read by initView, which builds the AgentWeb, adjusts its settings and registers the bridge.
 * Every other member uses mAgentWeb, so initView must run before any key, lifecycle or bridge
 * call. The page requests session data through getConfig, which replies by calling the named
 * script function with a JSON map. Each resume pushes the wallet gold figure to the page's
 * walletUpdate function.
 */
package com.sellanor.ludocity.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.MapUtils
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.game.ComInterfaceData
import com.sellanor.ludocity.bean.game.GameConfig
import com.sellanor.ludocity.databinding.ActivityWebViewBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity

class WebViewActivity : BaseActivity() {
    /**
     * Stays null when the intent has no url extra. getConfig compares its host with the loaded
     * page's host.
     */
    private var url: String? = null

    private lateinit var mAgentWeb: AgentWeb
    private lateinit var binding:ActivityWebViewBinding


    override fun initImmersionBar() {
        super.initImmersionBar()

        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor("#40425D")
            .statusBarDarkFont(false)
            .init();

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // The binding is inflated with no parent and set as the content view before any of its
        // views are touched.
        binding= ActivityWebViewBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        url = intent.getStringExtra("url")
        Log.e("ytm", "url: $url")

        // The title is optional; without it the layout's own text stays.
        if(intent.getStringExtra("title")!=null){
            binding.webTitle.text=intent.getStringExtra("title")
        }
        binding.webBack.setOnClickListener {
            finish()
        }
        // The web view fills llWebview, where -1 is MATCH_PARENT on both sides. Loading of url
        // starts at go(), so the settings below are applied after that load has begun.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.llWebview, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }
            })
            .createAgentWeb()
            .ready()
            .go(url)

        mAgentWeb.agentWebSettings.webSettings.allowFileAccessFromFileURLs=false
        mAgentWeb.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs=false
        mAgentWeb.agentWebSettings.webSettings.javaScriptEnabled=true
        mAgentWeb.agentWebSettings.webSettings.javaScriptCanOpenWindowsAutomatically=true
        mAgentWeb.agentWebSettings.webSettings.useWideViewPort=true
        mAgentWeb.agentWebSettings.webSettings.loadWithOverviewMode=true

        // Page script reaches the @JavascriptInterface methods of JsObject as NativeBridge
        // followed by the method name.
        mAgentWeb.jsInterfaceHolder
            .addJavaObject("NativeBridge", JsObject())
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // AgentWeb sees each key first; only keys it does not consume reach the activity.
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
        // Runs on every resume, including the first one after initView, so the page gets the
        // current gold value whenever the screen returns to the front.
        FreshaccountBalance()

    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }



    @SuppressLint("JavascriptInterface")
    inner class JsObject {
        @JavascriptInterface
        fun getConfig(json: String?) {
            Log.e("ytm", "getConfig")
            try {
               // Any exception thrown in this block, such as a parse failure, is caught below and
               // only logged, and the page then gets no reply.
               val data: ComInterfaceData = GsonUtils.fromJson(json, ComInterfaceData::class.java)
                // The room id is the user's uid with "room" appended, so uid 42 gives "42room".
                val mroomid=SharePreStore.getUserInfo().uid+ "room"

                var lang=SharePreStore.getLocalStringValue(this@WebViewActivity,"lan")
                // The stored language code picks the value sent as language. Any other code, or
                // none, keeps "2"; for example "ms" gives "4".
                var gameLanguage="2"
                when(lang){
                    "zh"->gameLanguage="0"
                    "ms"->gameLanguage="4"
                    "tr"->gameLanguage="10"
                    "ar"->gameLanguage="7"
                    "in"->gameLanguage="3"
                }
                // The login token goes only to a page on the host this screen was opened with.
                ThreadUtils.runOnUiThread {
                    if (Uri.parse(mAgentWeb.webCreator.webView.url ?: "").host == Uri.parse(url).host)
                        // The pairs become one JSON object, passed as the single argument to the
                        // function named by jsCallback.
                        callJs(data.jsCallback,Pair("appChannel", "party"),Pair("appId", 0L),Pair("userId", SharePreStore.getLoginResult().uid), Pair("code", SharePreStore.getLoginResult().access_token),
                            Pair("roomId", mroomid),
                            Pair("gameMode", "2"), Pair("language", gameLanguage), Pair("gsp", 201),Pair("gameConfig", GameConfig()),Pair("role", 0))
                }
            } catch (e: Exception) {
                e.message?.let { Log.e("Game:getConfig", it) }

            }
        }

        @JavascriptInterface
        fun recharge(){
            ThreadUtils.runOnUiThread {
                val intent = Intent(this@WebViewActivity, PTUChargeActivity::class.java)
                startActivity(intent)
            }
        }

        @JavascriptInterface
        fun jumpUser(uid:String){
            ThreadUtils.runOnUiThread {
                val intent = Intent(this@WebViewActivity, UserInfoActivity::class.java)
                intent.putExtra("uid",uid)
                startActivity(intent)
            }
        }

        @JavascriptInterface
        fun quit(){
            finish()
        }

        /**
         * Puts the pairs into a HashMap and serializes it with Gson. Pairs sharing a key leave
         * only one entry.
         */
        protected fun <K, V> callJs(method: String?, vararg params: Pair<K, V>) {
            mAgentWeb.jsAccessEntrace.quickCallJs(
                method,
                GsonUtils.toJson(MapUtils.newHashMap(*params))
            )
        }

        /**
         * Calls the script function with no arguments.
         */
        protected fun callJs(method: String?) {
            mAgentWeb.jsAccessEntrace.quickCallJs(method)
        }
    }

    fun FreshaccountBalance(){
        Log.e("ytm","FreshAccount")

        // Because gold goes through toString, the page receives the text "null" when walletInfo or
        // gold is null.
        mAgentWeb.jsAccessEntrace.quickCallJs("walletUpdate",*arrayOf(HomeTabActivity.walletInfo?.gold.toString()))
    }

    companion object {
        /**
         * Supplies the url and title extras that initView reads.
         */
        fun start(context: Context, url: String, title:String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
