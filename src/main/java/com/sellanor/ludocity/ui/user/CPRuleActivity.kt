/*
 * Shows a static screen with a back button that closes it and one remote image loaded into
 * imgCpGift through Glide.
 */
package com.sellanor.ludocity.ui.user

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityCpruleBinding

class CPRuleActivity : BaseActivity() {
    private lateinit var binding: ActivityCpruleBinding
    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status bar gets the translucent color with light icons, applied after the base class
        // setup.
        ImmersionBar.with(this).statusBarColor(R.color.translucent)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView() {
        binding = ActivityCpruleBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }

        //load image
        try {
            // Any exception thrown while starting the Glide load is swallowed, so the screen still
            // opens without the image.
            Glide.with(this)
                .load("https://files.example/cp/img_cp_lev_dress_list.png")
                .into(binding.imgCpGift)
        } catch (e: Exception) {
        }
    }
}
