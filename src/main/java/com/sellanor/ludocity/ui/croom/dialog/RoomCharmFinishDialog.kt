/*
 * Shows the finished charm ranking for a room and starts loading it as soon as the dialog is
 * constructed. It requests Room.getRoomCharmHis for roomId and uses only the first record in
 * record_list. That record's first item fills the top-place avatar, nickname and score. When the
 * record has more than one item, the whole item list goes to RoomCharmAdapter in rvCharm. Empty
 * results reveal the nodata view, while a failed request or unsuccessful response leaves the
 * layout as inflated.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.roomlist.RoomCharmBean
import com.sellanor.ludocity.databinding.DialogCharmFinishBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.ui.croom.adapter.RoomCharmAdapter
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.util.Locale

class RoomCharmFinishDialog(context: Context, roomId: String) :
    Dialog(context, R.style.progress_dialog) {
    val binding: DialogCharmFinishBinding

    init {
        binding = DialogCharmFinishBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        initWindow()
        binding.close.setOnClickListener {
            dismiss()
        }
        // The layout manager is set before the request, so the adapter attached later from the
        // callback can lay out.
        binding.rvCharm.layoutManager = LinearLayoutManager(context)
        Room.getRoomCharmHis(roomId, object : ApiCallback<RoomCharmBean> {
            override fun onResponse(res: ApiResponse<RoomCharmBean>?) {
                ThreadUtils.runOnUiThread {
                    // An unsuccessful response falls through with no change, the same as
                    // onFailure.
                    if (res != null && res.isSuccess) {
                        if (res.data.record_list.size > 0) {
                            // Only the first record is shown, and later records in record_list are
                            // ignored here.
                            val charm = res.data.record_list[0]
                            if (charm.items.size > 0) {
                                SvgaPlayUtil.loadAvatar(
                                    context, charm.items[0].avatar, binding.no1Avatar
                                )
                                // Scores are compacted with strict thresholds and Locale.ENGLISH,
                                // so the decimal separator is a dot: 2,345,678 gives 2.35M, 1,500
                                // gives 1.50K, and exactly 1000 stays 1000.
                                if (charm.items[0].score > 1000000L) {
                                    binding.no1Value.text = String.format(
                                        Locale.ENGLISH, "%.2fM", charm.items[0].score / 1000000.0
                                    )
                                } else if (charm.items[0].score > 1000L) {
                                    binding.no1Value.text = String.format(
                                        Locale.ENGLISH, "%.2fK", charm.items[0].score / 1000.0
                                    )
                                } else {
                                    binding.no1Value.text = charm.items[0].score.toString()
                                }
                                binding.no1Nick.text = charm.items[0].nickname
                                // The listener reads charm.items[0].uid when tapped, so it opens
                                // the profile of this top entry.
                                binding.no1Avatar.setOnClickListener {
                                    UserInfoActivity.start(context, charm.items[0].uid)
                                }
                                if (charm.items.size > 1) {
                                    // The adapter receives the full items list, first entry
                                    // included. With a single item no adapter is set and the list
                                    // stays empty.
                                    val adapter = RoomCharmAdapter(
                                        context, charm.items, true
                                    )
                                    binding.rvCharm.adapter = adapter
                                }
                            }else{
                                binding.nodata.visibility= View.VISIBLE
                            }
                        }else{
                            binding.nodata.visibility= View.VISIBLE
                        }
                    }
                }
            }

            // Failures are ignored: no message is shown and nodata stays hidden.
            override fun onFailure(request: Request?, e: java.lang.Exception?) {

            }
        })
    }


    /**
     * Uses the same full-screen setup as the charm picker: no decor padding, MATCH_PARENT in both
     * directions, centered, and closable with the back key.
     */
    private fun initWindow() {
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }

}
