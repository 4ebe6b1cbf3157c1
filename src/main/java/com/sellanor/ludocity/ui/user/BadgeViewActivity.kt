/*
 * Shows a badge from intent extras: a title, an optional description, and an SVGA animation loaded
 * from the "url" extra. The iconCleared flag links onPause and onResume. Pausing clears the
 * animation and sets the flag, and the next resume clears the flag and reloads from the same URL.
 * The first resume after initView therefore does not load the animation a second time.
 */
package com.sellanor.ludocity.ui.user

import android.view.View
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityBadgeViewBinding
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.net.URL

class BadgeViewActivity : BaseActivity() {
    private lateinit var binding:ActivityBadgeViewBinding
    private var iconCleared = false
    override fun initView() {
        binding = ActivityBadgeViewBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        var title = intent.getStringExtra("title")
        var url = intent.getStringExtra("url")
        binding.back.setOnClickListener { finish() }
        binding.title.text = title
        try {
            // URL throws on a null or malformed extra; the exception is swallowed and the icon
            // stays empty.
            SvgaPlayUtil.LoadSvgaInf(binding.icon,this, URL(url))
        }catch (e:Exception){
        }
        // The description view is made visible only when the extra exists, so the layout's own
        // default visibility applies otherwise.
        if (intent.getStringExtra("desc") != null){
            binding.desc.visibility = View.VISIBLE
            binding.desc.text = intent.getStringExtra("desc")
        }
    }

    override fun onResume() {
        super.onResume()
        if (iconCleared) {
            iconCleared = false
            try {
                SvgaPlayUtil.LoadSvgaInf(binding.icon,this, URL(intent.getStringExtra("url")))
            }catch (e:Exception){
            }
        }
    }

    override fun onPause() {
        super.onPause()
        iconCleared = true
        try {
            ThreadUtils.runOnUiThread(Runnable {
                binding.icon.clear()
            })
        }catch (e:Exception){

        }
    }

}
