/*
 * Opens a full-screen dialog that fetches the current room's lucky bag history as soon as it is
 * constructed and lists it in a RecyclerView. The request goes through Room.getBagHis with the
 * room id from the shared room view model. Both callbacks switch to the UI thread before touching
 * views. The progress indicator is hidden on every outcome. Then the list, an empty-state view or
 * a failure toast is shown.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.room.gift.LuckyBagHisBean
import com.sellanor.ludocity.databinding.DialogBagHisBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.adapter.BagHisAdapter

class BagHisDialog(context: Context) : Dialog(context, R.style.progress_dialog) {
    private val binding = DialogBagHisBinding.inflate(LayoutInflater.from(context),null,false)

    init {
        setContentView(binding.root)
        initWindow()
        binding.close.setOnClickListener {
            dismiss()
        }

        // The layout manager is set before the request, so the adapter can be attached as soon as
        // data arrives.
        binding.rvHis.layoutManager = LinearLayoutManager(context)

        // Loading starts in init, so every construction issues a new request. The room id is null
        // when no room info is loaded.
        Room.getBagHis(BaseRoomActivity.roomVM.roomInfo?.room_id, object : ApiCallback<BaseListBean<LuckyBagHisBean>> {
            override fun onResponse(response: ApiResponse<BaseListBean<LuckyBagHisBean>>?) {
                ThreadUtils.runOnUiThread {
                    binding.progress.visibility = View.GONE
                    if (response != null && response.isSuccess) {
                        // A successful response with no items shows the no-data view instead of an
                        // empty list.
                        if (response.data.items.size > 0) {
                            val adp = BagHisAdapter(context, response.data.items)
                            binding.rvHis.adapter = adp
                        } else {
                            binding.nodata.visibility = View.VISIBLE
                        }
                    } else {
                        // The toast fills the fail_ format string with the server message, or with
                        // null when the response itself is null.
                        ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), response?.msg))
                    }
                }
            }

            override fun onFailure(request: Request?, e: java.lang.Exception?) {
                ThreadUtils.runOnUiThread {
                    binding.progress.visibility = View.GONE
                    // Transport failures use the same format with the exception message.
                    ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), e?.message))
                }
            }

        })
    }

    /**
     * Uses the same window setup as BagFinishDialog: full screen, no decor padding, top gravity
     * and cancelable.
     */
    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.setGravity(Gravity.TOP)
        setCancelable(true)
    }
}
