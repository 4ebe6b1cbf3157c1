/*
 * Fills a CP level panel from a CPInfo's lev_info once, in the constructor: the labels, a progress
 * bar and a badge drawn by UserLevelView.setData with type 2, so that method's CP bands pick the
 * badge icon.
 */
package com.sellanor.ludocity.ui.user.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.sellanor.ludocity.bean.user.CPInfo
import com.sellanor.ludocity.databinding.ViewCpLevelBinding

class CPLevelView (context: Context,bean:CPInfo) : RelativeLayout(context) {

    private val binding = ViewCpLevelBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        // At max level, the target label and the bar maximum reuse the current min_value;
        // otherwise next_lev supplies them. For example, growth 350 against a next min_value of
        // 500 fills the bar 350/500.
        if(bean.lev_info.isIs_max_level){
            binding.nextLevel.text = "Lv."+bean.lev_info.lev.toString()+"("+bean.lev_info.min_value.toString()+")"
            binding.progressbar.max = bean.lev_info.min_value.toInt()
        }else{
            binding.nextLevel.text = "Lv."+bean.lev_info.next_lev.lev.toString()+"("+bean.lev_info.next_lev.min_value.toString()+")"
            binding.progressbar.max = bean.lev_info.next_lev.min_value.toInt()
        }
        binding.progressbar.progress = bean.lev_info.growth.toInt()
        binding.levelText.text = "Lv."+bean.lev_info.lev.toString()
        binding.nowExp.text = bean.lev_info.growth.toString()
        binding.nowLevel.text = "Lv."+bean.lev_info.lev.toString()+"("+bean.lev_info.min_value.toString()+")"
        binding.levelView.setData(2,bean.lev_info.lev.toInt(),27)
    }
}
