/*
 * Lets the user pick a charm-mode length for the current room and start it through
 * Room.startCharmMode. Room data comes from the shared BaseRoomActivity.roomVM.roomInfo, which is
 * read when the dialog is built and read again when history or save is tapped. The picker callback
 * writes pickType. The save button sends whatever pickType holds at that moment and closes the
 * dialog only on a successful response. History and help buttons open their own dialogs, and a tap
 * on the root outside the body closes this one.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogRoomCharmBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog

class RoomCharmDialog(context: Context) : Dialog(context, R.style.progress_dialog) {
    val binding: DialogRoomCharmBinding
    /**
     * Length sent by save, in seconds per the picker mapping. It starts at 60, the same value
     * index 1 sets, so saving before any pick sends 60.
     */
    var pickType = 60L
    /**
     * Labels in picker order. Their positions must stay aligned with the index cases in the picker
     * callback below.
     */
    val choseList: ArrayList<String> = arrayListOf(
        context.resources.getString(R.string.charm_chose_1),
        context.resources.getString(R.string.charm_chose_2),
        context.resources.getString(R.string.charm_chose_3),
        context.resources.getString(R.string.charm_chose_4),
        context.resources.getString(R.string.charm_chose_5),
        context.resources.getString(R.string.charm_chose_6),
        context.resources.getString(R.string.charm_chose_7),
    )

    init {
        // Inflated without a parent. setContentView attaches it before initWindow sizes the
        // window.
        binding = DialogRoomCharmBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        initWindow()
        // Swallow clicks on the body so they don't reach the root and dismiss the dialog
        binding.body.setOnClickListener { }
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.back.setOnClickListener {
            dismiss()
        }
        binding.history.setOnClickListener {
            // room_id is read at tap time, so a null roomInfo makes the tap do nothing.
            RoomCharmHisDialog(
                context, BaseRoomActivity.roomVM.roomInfo?.room_id ?: return@setOnClickListener
            ).show()
        }
        binding.what.setOnClickListener {
            val ms = context.resources.getString(R.string.charm_tip_content)
            NotifyDialog(context, "", ms).show()
        }
        // Defaults to one week unless the room's gift race defines its own duration
        var duration = 604800L
        // mul_duration is taken only when activity, gift_race and mul_duration are all non-null.
        // Any null among them keeps 604800.
        if (BaseRoomActivity.roomVM.roomInfo?.activity != null && BaseRoomActivity.roomVM.roomInfo?.activity?.gift_race != null && BaseRoomActivity.roomVM.roomInfo?.activity?.gift_race?.mul_duration != null) {
            duration = BaseRoomActivity.roomVM.roomInfo?.activity?.gift_race!!.mul_duration!!
        }
        // Picker positions follow choseList order. Index 0 uses duration as read when the dialog was
        // built. The others are fixed minutes, e.g. index 4 gives 60 * 30 = 1800 seconds.
        binding.textChose.setOnClickListener {
            SimpleChoseDialog(
                context, choseList, 2 * 60, object : NeteaseUserCore.ObjectCallback<Int> {
                    override fun onBack(objects: Int) {
                        val index = objects
                        // The pick is applied through ThreadUtils.runOnUiThread, so the label and
                        // pickType change together on the UI thread.
                        ThreadUtils.runOnUiThread {
                            binding.textChose.text = choseList[index]
                            when (index) {
                                0 -> pickType = duration
                                1 -> pickType = 60L
                                2 -> pickType = 60L * 5
                                3 -> pickType = 60L * 10
                                4 -> pickType = 60L * 30
                                5 -> pickType = 60L * 60
                                6 -> pickType = 60L * 120
                            }
                        }
                    }
                }).show()
        }
        binding.save.setOnClickListener {
            // With a null roomInfo the apply block is skipped, so nothing is sent and no toast
            // appears.
            BaseRoomActivity.roomVM.roomInfo?.apply {
                Room.startCharmMode(room_id, pickType, object : ApiCallback<Any> {
                    override fun onResponse(res: ApiResponse<Any>?) {
                        ThreadUtils.runOnUiThread {
                            // Success needs a non-null response with isSuccess. Otherwise the
                            // fail_ text is formatted with res?.msg, which is null when no
                            // response object came back, and the dialog stays open for another
                            // try.
                            if (res != null && res.isSuccess) {
                                ToastUtils.showShort(context.resources.getString(R.string.success))
                                dismiss()
                            } else {
                                ToastUtils.showShort(
                                    String.format(
                                        context.resources.getString(R.string.fail_),
                                        res?.msg
                                    )
                                )
                            }
                        }
                    }

                    // Request-level failures are reported with the exception message, and the
                    // dialog stays open.
                    override fun onFailure(request: Request?, e: java.lang.Exception?) {
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort(
                                String.format(
                                    context.resources.getString(R.string.fail_),
                                    e?.message
                                )
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Clears decor padding and makes the window fill the screen, so the root's click-to-dismiss
     * covers the area outside body. setCancelable(true) also lets the back key close it.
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
