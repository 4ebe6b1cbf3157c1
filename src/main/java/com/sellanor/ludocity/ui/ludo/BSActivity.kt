/*
 * Hosts an HTML game unpacked into the external cache inside an AgentWeb view, with a JavaScript
 * bridge named NativeBridge through which the game asks for launch settings, opens the top-up
 * screen, reports it has loaded and closes the activity. initView reads the game id and mode from
 * the intent, logs an open event, then builds the view in startLoad. mAgentWeb is set only there,
 * so onResume, onDestroy and every bridge call rely on that having run first.
 */
package com.sellanor.ludocity.ui.ludo

import android.graphics.Color
import android.content.Intent
import android.util.Log
import android.util.Pair
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner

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
import com.sellanor.ludocity.databinding.ActivityBsactivityBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil

import java.io.File

class BSActivity : BaseActivity() {
  private lateinit var binding: ActivityBsactivityBinding
  private var gameId: String? = null
  private var mode: String = "2"
  private lateinit var mAgentWeb: AgentWeb

  override fun initImmersionBar() {
    super.initImmersionBar()
    ImmersionBar.with(this)
      .statusBarColor(R.color.translucent)
      .statusBarDarkFont(false).init()
  }

  override fun initView() {
    binding = ActivityBsactivityBinding.inflate(layoutInflater, null, false)
    setContentView(binding.root)
    gameId = intent.getStringExtra("game")
    // A missing "mode" extra becomes the string "null" here, so the transparent-background branch
    // in startLoad is skipped.
    mode = intent.getStringExtra("mode").toString()
    AppsFlyerEventUtil.writeCustomEvent(this, "openBSGame", mapOf("gameId" to gameId.toString()))
    startLoad()
  }

  override fun onResume() {
    super.onResume()
    FreshaccountBalance()
  }

  private fun startLoad() {
    mAgentWeb = AgentWeb.with(this)
      .setAgentWebParent(
        binding.llWeb,
        LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT
        )
      ) //传入AgentWeb的父控件。
      .useDefaultIndicator()// 使用默认进度条
      .setWebChromeClient(object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
          super.onProgressChanged(view, newProgress)
        }
      })
      .createAgentWeb()
      .ready()
      .get()
    mAgentWeb.agentWebSettings.webSettings.allowFileAccessFromFileURLs = true
    mAgentWeb.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs = true
    mAgentWeb.agentWebSettings.webSettings.javaScriptEnabled = true
    //设置 JS 打开新窗口
    mAgentWeb.agentWebSettings.webSettings.javaScriptCanOpenWindowsAutomatically = true
    mAgentWeb.jsInterfaceHolder.addJavaObject("NativeBridge", JsObject())
    // Builds <external cache>/unzipGame<gameId>/web-mobile/index.html; the page loads only if the
    // path passes isInsideCacheDir.
    val gamePath = externalCacheDir?.absolutePath + "/unzipGame" + gameId + "/web-mobile/index.html"
    if (isInsideCacheDir(gamePath)) {
      mAgentWeb.urlLoader.loadUrl(gamePath)
    }
    // Mode "2" clears the backgrounds of both the web view and its parent so whatever lies behind
    // shows through the page.
    if (mode == "2") {
      mAgentWeb.webCreator.webView.setBackgroundColor(Color.parseColor("#00000000"))//字符串所对应的颜色值
      mAgentWeb.webCreator.webView.setBackgroundColor(Color.TRANSPARENT)
      mAgentWeb.webCreator.webParentLayout.setBackgroundColor(Color.parseColor("#00000000"))//字符串所对应的颜色值
      mAgentWeb.webCreator.webParentLayout.setBackgroundColor(Color.TRANSPARENT)
    }
  }

  fun isPathExist(path: String): Boolean {
    return File(path).exists()
  }

  /**
   * Canonical paths resolve any .. segments before the prefix check, and the trailing separator
   * stops a sibling directory whose name merely begins with the cache directory's name from
   * matching.
   */
  private fun isInsideCacheDir(path: String): Boolean {
    val base = externalCacheDir ?: return true
    val basePath = base.canonicalPath + File.separator
    return File(path).canonicalPath.startsWith(basePath)
  }


  inner class JsObject {
    /**
     * 游戏获取配置信息
     */
    @JavascriptInterface
    fun getConfig(json: String?) {
      Log.e("ytm", "getConfig")
      try {
        // The game sends JSON naming its jsCallback; the settings go back by calling that
        // JavaScript function with one JSON object built from the pairs below. Any parse or call
        // error is only logged, leaving the game without an answer.
        val callbackObj: ComInterfaceData =
          GsonUtils.fromJson(json, ComInterfaceData::class.java)
        val roomId = SharePreStore.getUserInfo().uid + "room"
        // Maps the stored "lan" value to the game's language code; any value not listed yields
        // "2".
        val language: String = when (SharePreStore.getLocalStringValue(this@BSActivity, "lan")) {
          "ar" -> "7"
          "in" -> "3"
          "ms" -> "4"
          "zh" -> "0"
          "tr" -> "10"
          else -> {
            "2"
          }
        }
        callJs(
          callbackObj.jsCallback,
          Pair("appChannel", "party"),
          Pair("appId", 7540691059),
          Pair("userId", SharePreStore.getLoginResult().uid),
          Pair("code", SharePreStore.getLoginResult().access_token),
          Pair("roomId", roomId),
          Pair("gameMode", mode),
          Pair("language", language),
          Pair("gsp", 201),
          Pair(
            "gameConfig",
            GameConfig()
          ),
          Pair("role", 0),
        )

      } catch (e: Exception) {
        val message = e.message
        if (message != null) {
          Log.e("Game:getConfig", message)
        }
      }
    }

    @JavascriptInterface
    fun destroy(json: String?) {
      Log.e("ytm", "BaiShunFinish")
      finish()
    }

    @JavascriptInterface
    fun gameRecharge(txt: String) {
      // JavaScript bridge methods run off the main thread, so activity and view work is posted to
      // the UI thread.
      ThreadUtils.runOnUiThread { startActivity(Intent(this@BSActivity, PTUChargeActivity::class.java)) }
    }

    //游戏准备就绪
    @JavascriptInterface
    fun gameLoaded(txt: String) {
      Log.e("ytm", "game===gameLoaded")
      // Hides the loading overlay once the game reports it is ready.
      ThreadUtils.runOnUiThread { binding.rlLoading.visibility = View.GONE }
    }

    /**
     * JsBridge call
     */
    protected fun <K, V> callJs(
      method: String?,
      vararg params: Pair<K, V>
    ) {
      // The pairs are gathered into a HashMap and sent as one JSON string argument, so a repeated
      // key keeps only its last value.
      mAgentWeb.jsAccessEntrace.quickCallJs(
        method,
        GsonUtils.toJson(MapUtils.newHashMap<K, V>(*params))
      )
    }

    /**
     * JsBridge call
     */
    protected fun callJs(method: String?) {
      mAgentWeb.jsAccessEntrace.quickCallJs(method)
    }

    fun refreshToken(owner: LifecycleOwner) {}

  }

  fun FreshaccountBalance() {
    Log.e("ytm", "FreshAccount")
    // Tells the page to refresh its wallet, passing the user id as JSON; runs on every resume,
    // e.g. after returning from the top-up screen.
    mAgentWeb.jsAccessEntrace.quickCallJs("walletUpdate", GsonUtils.toJson(MapUtils.newHashMap(Pair("userId", SharePreStore.getLoginResult().uid))))
  }

  override fun onDestroy() {
    super.onDestroy()
    mAgentWeb.destroy()
  }
}
