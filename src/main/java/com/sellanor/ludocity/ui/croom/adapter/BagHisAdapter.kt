/*
 * Lists lucky bag history entries, showing each one's start time, gold and member count, and gives
 * every row a detail section that can be expanded. Tapping show toggles that section. On the first
 * expand, the row requests the bag's members through Room.getBagDetail and puts a BagDetailAdapter
 * into the nested list. The selected state of show tracks whether the section is expanded. Binding
 * resets both the section and the nested adapter, and network callbacks move to the UI thread
 * before touching views.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.bean.room.gift.LuckyBagDetail
import com.sellanor.ludocity.bean.room.gift.LuckyBagHisBean
import com.sellanor.ludocity.databinding.ItemLuckyBagHisBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.utils.DateFormatUtil

class BagHisAdapter(
  val context: Context,
  val mlist: java.util.ArrayList<LuckyBagHisBean>
) : RecyclerView.Adapter<BagHisAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BagHisAdapter.ViewHolder {
    var binding = ItemLuckyBagHisBinding.inflate(LayoutInflater.from(context), null, false)

    return ViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return mlist.size
  }

  override fun onBindViewHolder(holder: BagHisAdapter.ViewHolder, position: Int) {
    // start_ts is taken as seconds and multiplied into milliseconds for the formatter, so 1000
    // becomes 1000000.
    holder.binding.date.text = DateFormatUtil().getDateFormat(
      "yyyy/MM/dd HH:mm",
      mlist[position].start_ts * 1000
    )
    holder.binding.coins.text = mlist[position].gold.toString()
    holder.binding.num.text = mlist[position].member.toString()
    holder.binding.rvDetail.layoutManager = LinearLayoutManager(context)
    // Clearing the adapter on every bind is what the null check below relies on, so a recycled row
    // fetches details for its new bag and never shows the previous one.
    holder.binding.rvDetail.adapter = null
    holder.binding.rlDetail.visibility = View.GONE
    holder.binding.show.isSelected = false
    holder.binding.show.setOnClickListener {
      // Selected means the section is currently expanded, so this branch collapses it.
      if (holder.binding.show.isSelected) {
        holder.binding.rlDetail.visibility = View.GONE
      } else {
        holder.binding.rlDetail.visibility = View.VISIBLE
        // Load the detail list only once per row
        if (holder.binding.rvDetail.adapter == null) {
          var bag_id = mlist[position].bag_id
          getDetail(bag_id, holder)
        }
      }
      // Toggled after the branch so that the selected state matches the new visibility.
      holder.binding.show.isSelected = !holder.binding.show.isSelected
    }
  }

  /**
   * Results go to the holder passed in, and the views are changed only inside the UI-thread
   * blocks.
   */
  private fun getDetail(bid: String, holder: ViewHolder) {
    Room.getBagDetail(bid, object : ApiCallback<LuckyBagDetail> {
      override fun onFailure(
        request: Request?,
        e: Exception?
      ) {
        ThreadUtils.runOnUiThread {
          // After a failure the section is hidden while show stays selected, so the next tap takes
          // the collapse branch and only the tap after that requests again.
          holder.binding.rlDetail.visibility = View.GONE
        }
      }

      override fun onResponse(response: ApiResponse<LuckyBagDetail>?) {
        ThreadUtils.runOnUiThread {
          // An unsuccessful or null response leaves the nested adapter null, so the next expand
          // sends the request again.
          if (response != null && response.isSuccess) {
            val adapter = BagDetailAdapter(context, response.data.result)
            holder.binding.rvDetail.adapter = adapter
          }
        }
      }

    })
  }

  inner class ViewHolder(val binding: ItemLuckyBagHisBinding) : RecyclerView.ViewHolder(binding.root)
}
