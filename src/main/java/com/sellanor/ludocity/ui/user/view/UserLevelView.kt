/*
 * Shows a "Lv.N" badge whose background drawable is picked from level bands of ten, with one
 * drawable list per kind of level chosen by type. Nothing is filled until setData runs. Each call
 * resets the text and size, picks the band, and for lower bands replaces the label's layout params
 * with a height and top margin scaled from oriHeight.
 */
package com.sellanor.ludocity.ui.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.UserLevelViewBinding
import com.sellanor.ludocity.utils.DimensionConvert

class UserLevelView(context: Context, attrs: AttributeSet):RelativeLayout(context,attrs) {

    var type = 0 //0-财富等级，1-魅力等级 2-CP

    val binding = UserLevelViewBinding.inflate(LayoutInflater.from(context),this,true)

    var level = 101

    var wealthList = arrayListOf(R.drawable.icon_wealth_level1,R.drawable.icon_wealth_level2,R.drawable.icon_wealth_level3,R.drawable.icon_wealth_level4,
    R.drawable.icon_wealth_level5,R.drawable.icon_wealth_level6,R.drawable.icon_wealth_level7,R.drawable.icon_wealth_level8,
    R.drawable.icon_wealth_level9,R.drawable.icon_wealth_level10,R.drawable.icon_wealth_level11)

   var charmList = arrayListOf(R.drawable.icon_charm_level1,R.drawable.icon_charm_level2,R.drawable.icon_charm_level3,R.drawable.icon_charm_level4,
   R.drawable.icon_charm_level5,R.drawable.icon_charm_level6,R.drawable.icon_charm_level7,R.drawable.icon_charm_level8,
   R.drawable.icon_charm_level9,R.drawable.icon_charm_level10)

    val cpList = arrayListOf(R.drawable.cp_lv1,R.drawable.cp_lv2,R.drawable.cp_lv3,R.drawable.cp_lv4,R.drawable.cp_lv5,R.drawable.cp_lv6,R.drawable.cp_lv7)

    /**
     * The scaled oriHeight goes through DimensionConvert.dip2px; e.g. 27 gives 18.9 height and
     * 4.05 margin in the 0.7/0.15 case. A level outside every band keeps the previous background,
     * and unshrunk bands keep the label's existing layout params.
     */
    fun setData(mtype:Int, mlevel:Int, oriHeight:Int){
        type = mtype
        level = mlevel
        binding.level.textSize = 11f
        binding.level.text = "Lv."+level
        if(type == 0){
            // Levels 1–99 map to wealthList[0..9] by band, e.g. level 57 falls in 51..60 so i = 5.
            // Level 100 and up use the eleventh icon, while 0 or below sets no background.
            if(level < 100){
                for(i in 0 until 10){
                    if(level in (i*10 + 1)..((i+1)*10)){
                        binding.level.setBackgroundResource(wealthList[i])
                        // Only the first six wealth bands, levels 1–60, get the reduced height.
                        if(i <=5){
                            binding.level.layoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                DimensionConvert.dip2px(context,oriHeight*0.7f)).apply {
                                setMargins(0,DimensionConvert.dip2px(context,oriHeight*0.15f),0,0)
                            }
                        }
                    }
                }
            }else{
                binding.level.setBackgroundResource(R.drawable.icon_wealth_level11)
            }
        }else if(type == 2){ //CP等级
            // CP levels 1–70 map to cpList[0..6]; levels 1–40 are shrunk, and above 70 no
            // background is set.
            for(i in 0 until 7){
                if(level in (i*10 + 1)..((i+1)*10)){
                    binding.level.setBackgroundResource(cpList[i])
                    if(i <= 3){
                        binding.level.layoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            DimensionConvert.dip2px(context,oriHeight*0.7f)).apply {
                            setMargins(0,DimensionConvert.dip2px(context,oriHeight*0.15f),0,0)
                        }
                    }
                }
            }
        }else{
            // Any type other than 0 and 2 uses charm bands for levels 1–100. Levels 1–50 take
            // 0.7/0.15 of oriHeight, 51–70 take 0.8/0.1, and 71–100 keep their layout params.
            for(i in 0 until 10){
                if(level in (i*10+1)..((i+1)*10)){
                    binding.level.setBackgroundResource(charmList[i])
                    if(i <=4){
                       binding.level.layoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                           DimensionConvert.dip2px(context,oriHeight*0.7f)).apply {
                           setMargins(0,DimensionConvert.dip2px(context,oriHeight*0.15f),0,0)
                       }
                    }else if(i == 5 || i == 6){
                        binding.level.layoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            DimensionConvert.dip2px(context,0.8f*oriHeight)).apply {
                            setMargins(0,DimensionConvert.dip2px(context,oriHeight*0.1f),0,0)
                        }
                    }
                }
            }
        }
    }
}
