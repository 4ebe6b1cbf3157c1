/*
 * Shows countries as rows of English name with short code in brackets plus dialling code, and
 * backs a letter index beside the list. Tapping a row broadcasts its dialling code over RxBus,
 * then reports back through the supplied callback. getCurrentLetter compares neighbouring entries,
 * so it only marks letter boundaries when entries sharing a letter sit together.
 */
package com.sellanor.ludocity.ui.login.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sellanor.ludocity.bean.user.Country
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.ItemAreaBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus

class AreaAdapter(
  private val context: Context,
  private var mlist: ArrayList<Country>,
  private val clickback: NeteaseUserCore.ObjectCallback<Int>
) : RecyclerView.Adapter<AreaAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemAreaBinding.inflate(LayoutInflater.from(context), null, false)
    return ViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return mlist.size
  }

  /**
   * Swaps in the new list by reference and redraws every row.
   */
  fun setNewData(newList: ArrayList<Country>) {
    mlist = newList
    notifyDataSetChanged()
  }

  /**
   * Returns the first index whose upper-cased firstLatter starts with the character coded by
   * section, or -1; e.g. section 66 matches firstLatter "b". Each scanned firstLatter must be
   * non-empty, since its first character is read.
   */
  fun getPositionForSection(section: Int): Int {
    var i = 0
    val n = this.itemCount
    while (i < n) {
      val sortStr = mlist[i].firstLatter.uppercase()
      val firstChar = sortStr[0]
      if (firstChar.code == section) {
        return i
      }
      i++
    }
    return -1
  }

  //获取滑动到头和尾
  fun getCurrentLetter(firstVisiblePosition: Int, lastVisiblePosition: Int, isFingerSlideUp: Boolean): String {
    // Out-of-range positions give "". Otherwise the first visible letter is returned only where
    // its group starts when sliding up, or ends when sliding down; e.g. letters A,A,B with first
    // visible 1 give "" up and "A" down.
    return if (firstVisiblePosition >= 0 &&
      firstVisiblePosition < mlist.size &&
      lastVisiblePosition >= 0 &&
      lastVisiblePosition < mlist.size
    ) {
      if (isFingerSlideUp) {
        if (firstVisiblePosition == 0) {
          return mlist[0].firstLatter
        } else if (mlist[firstVisiblePosition].firstLatter == mlist[firstVisiblePosition - 1].firstLatter) {
          return ""
        }
      } else {
        // Compare with the following item
        if (firstVisiblePosition + 1 >= mlist.size) {
          return mlist[firstVisiblePosition].firstLatter
        } else if (mlist[firstVisiblePosition].firstLatter == mlist[firstVisiblePosition + 1].firstLatter) {
          return ""
        }
      }
      return mlist[firstVisiblePosition].firstLatter
    } else {
      ""
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.binding.countryName.text = mlist[position].en + "(" + mlist[position].shortName + ")"
    holder.binding.countryCode.text = mlist[position].tel
    // Each tap posts the dialling code under CHOOSE_AREA_CODE first, then calls onBack with 1.
    holder.binding.root.setOnClickListener {
      RxBus.getDefault().post(MessageEvent(BusCode.CHOOSE_AREA_CODE,mlist[position].tel))
      clickback.onBack(1)
    }
  }

  inner class ViewHolder(val binding: ItemAreaBinding) : RecyclerView.ViewHolder(binding.root)

}
