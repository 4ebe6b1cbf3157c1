/*
 * Lets the user pick a face from FaceUtil's list, laid out in a horizontally paged grid with a
 * page indicator. Choosing a face through FaceAdapter's callback dismisses the dialog and forwards
 * the chosen Int to callBBack. Tapping outside the face panel dismisses the dialog without a
 * choice. The indicator is moved by the layout manager's page listener, and its page count is
 * fixed once when the dialog is built.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogRoomFaceBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.adapter.FaceAdapter
import com.sellanor.ludocity.utils.FaceUtil
import kotlin.math.ceil

class RoomFaceDialog(
    private val context: Context,
    val callBBack: NeteaseUserCore.ObjectCallback<Int>
) : Dialog(
    context,
    R.style.progress_dialog
) {


    private val binding: DialogRoomFaceBinding =
        DialogRoomFaceBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        initWindow()
        binding.root.setOnClickListener {
            dismiss()
        }

        // Consume clicks on the panel so they don't reach the dismissing root
        binding.rlFace.setOnClickListener {

        }
        // dismiss() is posted to the UI thread, but callBBack is called at once, so the caller can
        // get the face before the dialog has closed.
        val adapter = FaceAdapter(context, FaceUtil().instance.list, object : NeteaseUserCore.ObjectCallback<Int> {
            override fun onBack(objects: Int) {
                ThreadUtils.runOnUiThread {
                    dismiss()
                }

                callBBack.onBack(objects)
            }
        })
        PagerGridLayoutManager.setDebug(false)
        // A 3 by 5 grid holds 15 faces per page, which is the divisor used for the indicator
        // below.
        val manager = PagerGridLayoutManager(3, 5, PagerGridLayoutManager.HORIZONTAL);
        manager.setHandlingSlidingConflictsEnabled(true);

        binding.rvFace.layoutManager = manager
        // Each swipe to a new page moves the indicator's selection to that page's index.
        manager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                binding.indicator.setSelectedPage(currentPagerIndex)
            }

            // Changes in page count are ignored, because the indicator's page count is set only
            // once in init.
            override fun onPagerCountChanged(pagerCount: Int) {}
        })

        binding.rvFace.adapter = adapter
        // One indicator page per 15 faces, rounded up so a partly filled last page counts. For
        // example, 20 faces give 2 indicator pages.
        binding.indicator.initIndicator(
            ceil(FaceUtil().instance.list.size / 15.0).toInt(),
            R.drawable.shape_indicator_present_cccccc,
            R.drawable.shape_indicator_present_purple
        )
    }




    /**
     * Fills the screen with no decor padding, so the background that dismisses on tap covers the
     * whole window.
     */
    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
