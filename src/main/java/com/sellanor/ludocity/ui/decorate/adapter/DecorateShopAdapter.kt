/*
 * Binds shop items to rows that show an icon, the name with its duration in days, and the price.
 * Buy and send taps go to the two callbacks passed in, so the caller decides what buying or
 * gifting does. Rows are inflated without a parent, and the item list is held as given.
 */
package com.sellanor.ludocity.ui.decorate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.decorate.DecorateShopBean.DecorateShop
import com.sellanor.ludocity.databinding.ItemDecorateShopBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import java.util.Locale

class DecorateShopAdapter(private val context: Context, private var mlist:  ArrayList<DecorateShop>, private val buyCallback:NeteaseUserCore.ObjectCallback<DecorateShop>,private val sendCallback:NeteaseUserCore.ObjectCallback<DecorateShop>) : RecyclerView.Adapter<DecorateShopAdapter.ViewHolder>(){

    inner class ViewHolder(val binding: ItemDecorateShopBinding):
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDecorateShopBinding.inflate(LayoutInflater.from(context),null,false)
        return  ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            Glide
                .with(context)
                .load(mlist[position].icon)
                .placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.icon)

        }catch (e:Exception){

        }
        // good_duration is divided by 86400, the number of seconds in a day, before it goes into
        // the decorate_day string; for example, 604800 becomes 7.
        holder.binding.title.text=mlist[position].name+String.format(Locale.ENGLISH,
            context.resources.getString(R.string.decorate_day,(mlist[position].good_duration)/(24*60*60)))
        holder.binding.price.text=mlist[position].good_rice.toString()

        // Each click listener reads the item at the position captured when the row was bound.
        holder.binding.buy.setOnClickListener {
            buyCallback!!.onBack(mlist[position])
        }

        holder.binding.send.setOnClickListener {
            sendCallback!!.onBack(mlist[position])
        }

    }



}
