/*
 * Shows a three-column grid of room backgrounds from mlist and saves the chosen one. The adapter
 * reports taps as an index, which replaces nowBg. Save sends roomId, nowBg and the current room
 * title through Room.setRoomBg, and the dialog closes only after a successful response.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogRoomBgBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.adapter.RoomBgAdapter

/**
 * nowBg starts as the current background, which the adapter also receives. It is a var so the
 * selection callback can overwrite it before saving.
 */
class RoomBgDialog(private val context: Context,val roomId:String, val mlist : ArrayList<String>, var nowBg:String) : Dialog(context, R.style.progress_dialog)  {

    private val binding: DialogRoomBgBinding = DialogRoomBgBinding.inflate(
        LayoutInflater.from(context), null, false
    )

    init {
        setContentView(binding.root)
        initWindow()

        // Tapping outside the chooser closes the dialog, while the empty llChose listener keeps
        // taps inside it from doing the same.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.llChose.setOnClickListener {  }
        binding.rvBg.layoutManager = GridLayoutManager(context,3)
        val adapter = RoomBgAdapter(context, mlist, nowBg, object : NeteaseUserCore.ObjectCallback<Int>{
            // The value is a position in mlist. Tapping the third cell gives 2, which sets nowBg
            // to mlist[2].
            override fun onBack(objects: Int) {
                nowBg = mlist[objects]
            }
        })
        binding.rvBg.adapter = adapter

        binding.save.setOnClickListener {
            // If nothing was tapped, the starting nowBg is saved unchanged. The title comes from
            // the shared room view model and is passed as null when roomInfo is null.
            Room.setRoomBg(roomId, nowBg, BaseRoomActivity.roomVM.roomInfo?.title,object : ApiCallback<Any> {
                override fun onFailure(request: Request?, e: Exception?) {

                }

                override fun onResponse(mApiResult: ApiResponse<Any>?) {
                    // When the response is null or unsuccessful, or the request fails, the dialog
                    // simply stays open with no message.
                    if (mApiResult!=null && mApiResult.isSuccess){
                        ThreadUtils.runOnUiThread{
                            dismiss()
                        }
                    }
                }
            })
        }
    }

    /**
     * Same full-screen window setup as the other dialogs here, but centered instead of
     * top-anchored.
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
