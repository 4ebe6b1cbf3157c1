/*
 * Shows the CP rewards for a level. It sets two fixed texts, draws the badge through
 * UserLevelView.setData with type 2, then picks one reward band from lev_info.lev and loads that
 * band's frame, entry and badge assets.
 */
package com.sellanor.ludocity.ui.user.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.CPInfo
import com.sellanor.ludocity.databinding.ViewCpRewardBinding
import com.sellanor.ludocity.utils.SvgaPlayUtil

import java.net.URL

class CPRewardView (context: Context,bean:CPInfo) : RelativeLayout(context) {

    private val binding = ViewCpRewardBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        binding.what.setOnClickListener {

        }
        binding.frameContent.text = context.resources.getString(R.string.cp_frame_content)
        binding.enterContent.text = context.resources.getString(R.string.cp_enter_content)
       binding.levelView.setData(2,bean.lev_info.lev.toInt(),27)
        // Load the reward images of the highest band the level is above, then stop (also on failure)
        for(i in 6 downTo 0){
            try {
                // A band i counts only when lev is strictly above i*10, checking from the top. So
                // lev 35 skips i = 6, 5 and 4 and loads the _4 assets, lev 70 loads _7, and lev 0
                // or below loads nothing.
                if(bean.lev_info.lev <= i*10){
                    continue
                }
                Glide.with(context).load("https://assets.example/cp/cp_frame_boy_" + (i + 1) + ".png").into(binding.frame1)
                Glide.with(context).load("https://assets.example/cp/cp_frame_girl_" + (i + 1) + ".png").into(binding.frame2)
                Glide.with(context).load("https://assets.example/cp/cp_entry_" + (i + 1) + ".png").into(binding.enterView)
                SvgaPlayUtil.LoadSvgaInf(binding.badge,context,URL("http://assets.example/cp/cp_badge_"+(i+1)+".svga"))
            }catch (e:Exception){
            }
            break
        }
    }
}
