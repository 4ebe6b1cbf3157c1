/*
 * Shows the details of one finished charm round that the caller passes in, with no network call.
 * It reuses the charm history layout, hiding the history list and spinner and showing the detail
 * panel. The panel holds the winner, end time, duration, total diamonds and a list of entries, or
 * a no-data view when there are none. The window is stretched to fill the screen.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.roomlist.RoomCharmBean
import com.sellanor.ludocity.databinding.DialogRoomCharmHisBinding
import com.sellanor.ludocity.ui.croom.adapter.RoomCharmAdapter
import com.sellanor.ludocity.utils.DateFormatUtil

class RoomCharmHisDetailDialog(context: Context, mlist: RoomCharmBean.RoomCharm) :
    Dialog(
        context,
        R.style.progress_dialog
    ) {
    /**
     * Inflated with no parent; setContentView in init attaches it to the dialog.
     */
    val binding: DialogRoomCharmHisBinding =
        DialogRoomCharmHisBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        initWindow()

        // The layout is shared with the history dialog, so the list and spinner that only that
        // dialog uses are hidden, and the detail panel is shown.
        binding.rlHis.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.detail.visibility = View.VISIBLE
        binding.back.setOnClickListener {
            dismiss()
        }
        // The winner is taken as the first item's nickname. The size check keeps an empty list
        // from indexing out of bounds.
        if (mlist.items.size > 0) {
            binding.winner.text = String.format(
                context.resources.getString(R.string.winner_),
                mlist.items[0].nickname
            )
        } else {
            binding.winner.text = "No Winner"
        }
        // end_time is multiplied by 1000 before formatting, so an end_time of 5 is passed on as
        // 5000.
        binding.date.text = String.format(
            context.resources.getString(R.string.time_),
            DateFormatUtil().getDateFormat("dd/MM/yyyy HH:mm:ss", mlist.end_time * 1000)
        )
        binding.duration.text = String.format(
            context.resources.getString(R.string.duration_),
            DateFormatUtil().formatSeconds(mlist.duration)
        )
        // The total is summed as a Long; for example, scores 10, 25 and 5 give 40, shown as "40".
        var diamond = 0L
        mlist.items.forEach {
            diamond += it.score
        }
        binding.totalDiamond.text = String.format(
            context.resources.getString(R.string.total_diamond_),
            diamond.toString()
        )
        // The entry list and the no-data view are exclusive, so only one of them ever shows.
        if (mlist.items.size > 0) {
            binding.rvUser.layoutManager = LinearLayoutManager(context)
            val adapter = RoomCharmAdapter(context, mlist.items, false)
            binding.rvUser.adapter = adapter
        } else {
            binding.nodata.visibility = View.VISIBLE
        }
    }


    /**
     * Clears the decor padding and sets both dimensions to match parent, so the layout fills the
     * whole screen. Setting it cancelable lets back or an outside touch dismiss it.
     */
    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
