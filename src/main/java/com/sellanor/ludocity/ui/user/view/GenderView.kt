/*
 * Styles a gender tag from a sex code string by swapping the root background and the icon.
 */
package com.sellanor.ludocity.ui.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.ViewGenderBinding

class GenderView (context: Context, attrs: AttributeSet):RelativeLayout(context,attrs) {

    val binding = ViewGenderBinding.inflate(LayoutInflater.from(context),this,true)

    fun setGender(sex:String){
        // Only the exact string "2" picks the pink background and icon_felman_min; any other
        // value, empty included, falls to the blue style.
        if(sex.equals("2")){
            binding.root.setBackgroundResource(R.drawable.bg_pink_gradient_radius15)
            binding.sex.setBackgroundResource(R.mipmap.icon_felman_min)
        }else{
            binding.root.setBackgroundResource(R.drawable.bg_blue_radius15)
            binding.sex.setBackgroundResource(R.mipmap.icon_man_min)
        }
    }
}
