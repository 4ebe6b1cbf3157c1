/*
 * Builds one bottom tab from the index-th entries of parallel title and icon lists; index must be
 * valid in both lists.
 */
package com.sellanor.ludocity.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.sellanor.ludocity.databinding.ViewHomeTabBinding

class HomeTabView(context: Context,index:Int,titleList:ArrayList<String>,iconList:ArrayList<Int>): RelativeLayout(context) {

    /**
     * Inflates straight into this layout.
     */
    val binding = ViewHomeTabBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        binding.title.text = titleList[index]
        binding.icon.setImageResource(iconList[index])
    }
}
