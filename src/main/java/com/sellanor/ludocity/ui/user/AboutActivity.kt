/*
 * Builds the about screen. It shows the installed version name from the package manager, the uid
 * of the stored login result, and a website line with its URL part tinted. Tapping that line
 * copies the URL to the clipboard and shows a success toast. All wiring happens once in initView.
 */
package com.sellanor.ludocity.ui.user

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityAboutBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.tools.TextSpan

class AboutActivity : BaseActivity() {
    private lateinit var binding:ActivityAboutBinding
    override fun initView() {
        binding = ActivityAboutBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        var info = packageManager.getPackageInfo(this.packageName, 0)
        binding.version.text = "v${info.versionName}"
        binding.uid.text = "uid:${SharePreStore.getLoginResult().uid}"

        var spannableString =SpannableString("Official website: https://www.official-site.example/")
        try {
            // Offset 17 is the length of "Official website:", so the span starts at the following
            // space and runs to the end of the text. The empty catch swallows an out-of-range
            // error if the text is shortened.
            spannableString.setSpan(TextSpan("#149F7F"), 17,
                spannableString.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (e: Exception){}
        binding.offical.text = spannableString
        binding.offical.setOnClickListener {
            var cm = this@AboutActivity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("label", "https://www.official-site.example"))
            ThreadUtils.runOnUiThread(Runnable {
                ToastUtils.showShort(resources.getString(R.string.copy_success))
            })
        }
        binding.icon.setOnClickListener {
        }
    }
    /**
     * Resolved on first read only: the app-specific external files directory when it is available,
     * otherwise the shared external storage root.
     */
    private val dir: String by lazy {
        getExternalFilesDir(null)?.absolutePath ?: Environment.getExternalStorageDirectory().path
    }

}
