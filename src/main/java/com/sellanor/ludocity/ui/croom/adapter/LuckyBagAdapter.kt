/*
 * Lists lucky bags with their count and a countdown text that a java.util.Timer refreshes every
 * second; tapping a bag opens NewBagDialog for it. The bag's gold value selects one of five timer
 * slots. Binding cancels that slot's old timer and starts a new one, so at most one countdown runs
 * per gold value, and other values start none. Each timer stores itself in the TextView tag so
 * that it stops once the view is rebound, and each tick moves to the UI thread before touching the
 * view.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.bean.room.gift.LuckyBag
import com.sellanor.ludocity.databinding.ItemLuckyBagRoomBinding
import com.sellanor.ludocity.ui.croom.dialog.NewBagDialog
import com.sellanor.ludocity.utils.DateFormatUtil
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class LuckyBagAdapter(val context: Activity, var mlist: ArrayList<LuckyBag>) :
    RecyclerView.Adapter<LuckyBagAdapter.ViewHolder>() {

    /**
     * One slot per gold value matched in onBindViewHolder; rebinding a bag with that value cancels
     * whatever timer the slot held.
     */
    private var timer1:Timer?=null
    private var timer2:Timer?=null
    private var timer3:Timer?=null
    private var timer4:Timer?=null
    private var timer5:Timer?=null

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(newlist: ArrayList<LuckyBag>) {
        mlist = newlist
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemLuckyBagRoomBinding.inflate(LayoutInflater.from(context),null,false))

    override fun getItemCount(): Int = mlist.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.num.text = mlist.get(position).bag_num.toString()
        // Clearing the tag removes ownership from any earlier timer. If the new bag starts no
        // timer, the old countdown cancels itself on its next tick.
        holder.binding.lastTime.tag = null

        if (mlist.get(position).gold == 1999L) {
            timer1?.cancel()
            timer1 = null
            timer1 = Timer()
            startCount(timer1, holder.binding.lastTime,position)
        } else if (mlist.get(position).gold == 4999L) {
            timer2?.cancel()
            timer2 = null
            timer2 = Timer()
            startCount(timer2, holder.binding.lastTime,position)
        } else if (mlist.get(position).gold == 9999L) {
            timer3?.cancel()
            timer3 = null
            timer3 = Timer()
            startCount(timer3, holder.binding.lastTime,position)
        } else if (mlist.get(position).gold == 19999L) {
            timer4?.cancel()
            timer4 = null
            timer4 = Timer()
            startCount(timer4, holder.binding.lastTime,position)
        } else if (mlist.get(position).gold == 99999L) {
            timer5?.cancel()
            timer5 = null
            timer5 = Timer()
            startCount(timer5, holder.binding.lastTime,position)
        }

        holder.binding.root.setOnClickListener {
            NewBagDialog(context,mlist.get(position)).show()
        }
    }

    /**
     * The schedule has no initial delay and a 1000 ms period, so the text updates at once and then
     * every second.
     */
    private fun startCount(timer: Timer?, textView: TextView,position:Int) {
        textView.tag = timer
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // This runs on the timer's background thread. A finishing or destroyed activity
                // ends the countdown permanently.
                if (context.isFinishing || context.isDestroyed) {
                    timer?.cancel()
                    return
                }
                if (mlist.size==0){
                    timer?.cancel()
                    return
                }
                // When the list has shrunk, this tick is skipped but the timer is kept, so ticks
                // resume if the list grows back.
                if (position>=mlist.size){
                    return
                }
                val i=position
                ThreadUtils.runOnUiThread {
                    // The text view was rebound to another bag, so this timer no longer owns it.
                    if (textView.tag !== timer) {
                        timer?.cancel()
                        return@runOnUiThread
                    }
                    // Checked again on the UI thread because setNewData can swap the list between
                    // the background check and this runnable.
                    if (i>=mlist.size){
                        return@runOnUiThread
                    }
                    // start_ts is multiplied by 1000 before getLastMins, treating it as seconds
                    // and passing milliseconds.
                    textView.text =
                        DateFormatUtil().getLastMins(mlist.get(i).start_ts * 1000)
                }
            }
        }, 0, 1000)
    }

    inner class ViewHolder(val binding: ItemLuckyBagRoomBinding) : RecyclerView.ViewHolder(binding.root)
}
