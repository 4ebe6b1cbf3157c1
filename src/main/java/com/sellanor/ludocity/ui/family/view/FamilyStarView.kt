/*
 * Shows a family's top three stars: the view inflates its layout into itself and fills the ranked
 * slots once, during construction. An empty list reveals the no-data view, and the help icon opens
 * a NotifyDialog with an empty title and the star tip text. Slots past the end of the list keep
 * their layout defaults.
 */
package com.sellanor.ludocity.ui.family.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.family.FamilyInfoBean
import com.sellanor.ludocity.databinding.ViewFamilyStarBinding
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog

class FamilyStarView(private val context: Context, mlist: java.util.ArrayList<FamilyInfoBean.FamilyStar>):
    RelativeLayout(
        context
    ) {

    /**
     * The list is read only in init, so later changes to it never redraw the slots.
     */
    val mlist = mlist
    val binding: ViewFamilyStarBinding

    init {
        binding =  ViewFamilyStarBinding.inflate(
            LayoutInflater.from(
                context
            ),
            this,
            true
        )

        if(mlist.size < 1){
            binding.nodata.visibility = View.VISIBLE
        }
        binding.what.setOnClickListener(View.OnClickListener {

           NotifyDialog(context,"",context.resources.getString(R.string.family_star_tip)).show()

        })



        // With two entries, slots one and two are filled and slot three is left untouched; any
        // exception from a Glide call is caught, so the remaining slots still load.
        if(mlist.size > 0){
            binding.no1Nick.text = mlist.get(0).nickname
            try {
                Glide.with(context).load(mlist.get(0).avatar).placeholder(R.mipmap.icon_default_img).into(binding.no1Avatar)
            } catch (e: Exception) {
            }
        }
        if(mlist.size > 1){
            binding.no2Nick.text = mlist.get(1).nickname
            try {
                Glide.with(context).load(mlist.get(1).avatar).placeholder(R.mipmap.icon_default_img).into(binding.no2Avatar)
            } catch (e: Exception) {
            }
        }
        if(mlist.size > 2){
            binding.no3Nick.text = mlist.get(2).nickname
            try {
                Glide.with(context).load(mlist.get(2).avatar).placeholder(R.mipmap.icon_default_img).into(binding.no3Avatar)
            } catch (e: Exception) {
            }
        }
    }
}
