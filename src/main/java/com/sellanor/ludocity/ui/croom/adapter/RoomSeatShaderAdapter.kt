/*
 * Renders one overlay cell per mic seat in a RecyclerView. Each seat box is sized by the PK flag,
 * and each cell shows the seat's score as a compact charm value. The list and the PK flag are the
 * adapter's only state. setNewData and setPKMode replace them and call notifyDataSetChanged, so
 * every visible cell rebinds. Bound positions map one-to-one onto mlist indices.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.databinding.ItemRoomSeatShaperBinding
import com.sellanor.ludocity.utils.DimensionConvert
import java.util.Locale

class RoomSeatShaderAdapter(private val context: Context, private var mlist: ArrayList<RoomInfo.MicQueue>, private var pkMode: Boolean): RecyclerView.Adapter<RoomSeatShaderAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ItemRoomSeatShaperBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bind = ItemRoomSeatShaperBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(bind)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    /**
     * Repeated calls with the same flag return early, so no full rebind happens. Only a real
     * change resizes every cell and re-evaluates the first seat's charm visibility.
     */
    fun setPKMode(pkMode: Boolean) {
        if (this.pkMode == pkMode) {
            return;
        }

        this.pkMode = pkMode;
        notifyDataSetChanged();
    }

    /**
     * The list reference is stored as given, not copied. Later changes to the passed list appear
     * at the next bind.
     */
    fun setNewData(newlist: ArrayList<RoomInfo.MicQueue>) {
        this.mlist = newlist;
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A bind for a position past the current list end leaves the cell as it was.
        if (mlist.size <= position) {
            return
        }
        Log.e("ytm", "shader is PK Mode:${this.pkMode}")
        // PK mode enlarges the seat box to 90x110 dp; otherwise it is 75x90 dp. Both are converted
        // to pixels and centered horizontally in their RelativeLayout parent.
        if (this.pkMode) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionConvert.dip2px(context, 90f), DimensionConvert.dip2px(context, 110f))
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            holder.binding.rlSeatNormal.layoutParams = layoutParams
        } else {
            val layoutParams = RelativeLayout.LayoutParams(DimensionConvert.dip2px(context, 75f), DimensionConvert.dip2px(context, 90f))
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            holder.binding.rlSeatNormal.layoutParams = layoutParams
        }

        //位置
        if (mlist[position].status == 1) {
            // Only seats whose status is 1 show a charm value. In PK mode the first seat's value
            // stays hidden even then.
            if (position == 0 && this.pkMode) {
                holder.binding.charmValue.visibility = View.GONE
            } else {
                holder.binding.charmValue.visibility = View.VISIBLE
            }
            // Scores above one million are shown in millions, and scores above one thousand in
            // thousands, with two decimals. English formatting keeps the decimal mark a dot. For
            // example, 2500000 gives 2.50M and 1500 gives 1.50K. Exactly 1000 stays 1000 because
            // the test is strict.
            if (mlist[position].score > 1000000) {
                holder.binding.charmValue.text = String.format(Locale.ENGLISH,"%.2fM",mlist[position].score / 1000000.0)
            } else if (mlist[position].score > 1000) {
                holder.binding.charmValue.text = String.format(Locale.ENGLISH,"%.2fK", mlist[position].score / 1000.0)
            } else {
                holder.binding.charmValue.text = mlist[position].score.toString()
            }
        } else {
            // Any status other than 1 hides the value.
            holder.binding.charmValue.visibility = View.GONE
        }
    }
}
