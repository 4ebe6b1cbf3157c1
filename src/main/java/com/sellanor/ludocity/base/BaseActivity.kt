/*
 * Base activity for the app's screens: onCreate calls the subclass's initView, then styles the
 * status bar through ImmersionBar. One loading dialog reference is kept, so showing a new dialog
 * dismisses the previous one, and onDestroy dismisses it and clears Glide's memory cache.
 */
package com.sellanor.ludocity.base

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {
    private var loadingDialog: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subclasses set their content view in initView, which runs before the status bar styling
        // is applied.
        initView()
        initImmersionBar()
    }

    protected abstract fun initView()
    /**
     * Open so subclasses can restyle it: a black status bar with dark icons, and content not
     * padded for the system bars.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor("#000000")
            .statusBarDarkFont(true)
            .init()
    }

    fun showProgressDialog() {
        showProgressDialog("")
    }

    /**
     * A null caption becomes empty, and LoadingDialog replaces an empty caption with its default
     * "Loading" text.
     */
    fun showProgressDialog(loadingText: String?) {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        loadingDialog = LoadingDialog.getInstance(this, loadingText ?: "")
        loadingDialog!!.show()
    }

    fun dissmissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.repeatCount
        }
        return super.onKeyDown(keyCode, event)
    }


    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * str is a language tag such as "en". The locale is written into the shared resources
     * configuration, and recreate() rebuilds the activity so its strings reload in that language.
     */
    fun changeAppLanguage(str: String) {
        val resources: Resources = resources
        val dm: DisplayMetrics = resources.displayMetrics
        val config: Configuration = resources.configuration
        config.locale = Locale.forLanguageTag(str)
        resources.updateConfiguration(config, dm)
        recreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        dissmissProgressDialog()

        val glide: Glide = Glide.get(this)
        glide.clearMemory()

        Glide.get(applicationContext).clearMemory()
    }

}
