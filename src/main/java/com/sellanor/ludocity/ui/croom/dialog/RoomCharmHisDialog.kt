/*
 * Fetches a room's charm history when it is built and shows it once the request returns. The
 * progress view stays visible until the callback, and each result is posted to the UI thread
 * before any view is touched. A successful response with records fills rvHis through
 * RoomCharmHisAdapter, and an empty record list shows the no-data view. A failed request, or a
 * response that is null or not successful, only hides the progress view.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.roomlist.RoomCharmBean
import com.sellanor.ludocity.databinding.DialogRoomCharmHisBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.ui.user.adapter.RoomCharmHisAdapter

class RoomCharmHisDialog(context: Context, roomId: String) :
    Dialog(
        context,
        R.style.progress_dialog
    ) {
    val binding: DialogRoomCharmHisBinding =
        DialogRoomCharmHisBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        initWindow()
        binding.back.setOnClickListener {
            dismiss()
        }
        // The request starts in init, so each new instance fetches again, even before show() is
        // called.
        Room.getRoomCharmHis(
            roomId,
            object : ApiCallback<RoomCharmBean?> {
                override fun onResponse(response: ApiResponse<RoomCharmBean?>?) {
                    // Posting to the UI thread keeps the view changes safe whatever thread the
                    // callback runs on.
                    ThreadUtils.runOnUiThread {
                        // The progress view is hidden first, so it goes away whether the response
                        // succeeded or not.
                        binding.progress.visibility = View.GONE
                        // A null or unsuccessful response shows neither the list nor the no-data
                        // view, which leaves the panel blank.
                        if (response != null && response.isSuccess) {
                            if (response.data?.record_list!!.size > 0) {
                                binding.rvHis.layoutManager = LinearLayoutManager(context)
                                val adapter = RoomCharmHisAdapter(context, response.data!!.record_list)
                                binding.rvHis.adapter = adapter
                            }else{
                                binding.nodata.visibility=View.VISIBLE
                            }
                        }
                    }
                }

                // On failure only the progress view is hidden; no error or no-data view is shown.
                override fun onFailure(request: Request?, e: Exception?) {
                    ThreadUtils.runOnUiThread {
                        binding.progress.visibility=View.GONE
                    }
                }

            }
        )
    }


    /**
     * Fills the screen with no decor padding, and back or an outside touch dismisses it.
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
