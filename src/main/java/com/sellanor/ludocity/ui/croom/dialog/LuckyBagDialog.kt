/*
 * Lets the user choose a coin amount, a winner count and a duration in minutes for a lucky bag in
 * the current room, then starts it on the server. Three radio groups map their checked ids to
 * fixed string values. Send first shows a summary in a SingleChoseDialog, and only its callback
 * makes the network call. The server result is shown as a toast on the UI thread, and only a
 * successful response closes this dialog. Separate buttons open the rule text and the bag history.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogLuckyBagBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog

class LuckyBagDialog(context: Context) : Dialog(context, R.style.progress_dialog) {
    private val binding: DialogLuckyBagBinding =
        DialogLuckyBagBinding.inflate(LayoutInflater.from(context), null, false).also { setContentView(it.root) }

    init {
        initWindow()

        binding.close.setOnClickListener { dismiss() }

        binding.learnMore.setOnClickListener {
            val title=context.resources.getString(R.string.rule)
            val msg=context.resources.getString(R.string.lucky_rule)
            val dialog = NotifyDialog(context, title, msg)
            dialog.show()
        }

        binding.his.setOnClickListener {
            val dialog = BagHisDialog(context)
            dialog.show()
        }

        // The defaults checked here match the fallback values in the send handler, so an untouched
        // dialog sends 1999 coins, 1 winner and 2 minutes.
        binding.rgCoin.check(R.id.rg_coin1)
        binding.rgWinner.check(R.id.rg_num1)
        binding.rgTime.check(R.id.rg_time1)

        binding.send.setOnClickListener {
            // These values stay in place when a group's checked id matches none of the cases
            // below.
            var coins = "1999"
            var winner = "1"
            var time = "2"


            // Example: checking rg_coin3 sets coins to "9999".
            when (binding.rgCoin.checkedRadioButtonId) {
                R.id.rg_coin1 -> {
                    coins = "1999"
                }
                R.id.rg_coin2 -> {
                    coins = "4999"
                }
                R.id.rg_coin3 -> {
                    coins = "9999"
                }
                R.id.rg_coin4 -> {
                    coins = "19999"
                }
                R.id.rg_coin5 -> {
                    coins = "99999"
                }
            }

            when (binding.rgWinner.checkedRadioButtonId) {
                R.id.rg_num1 -> {
                    winner = "1"
                }
                R.id.rg_num2 -> {
                    winner = "3"
                }
                R.id.rg_num3 -> {
                    winner = "9"
                }
                R.id.rg_num4 -> {
                    winner = "19"
                }
                R.id.rg_num5 -> {
                    winner = "29"
                }
            }

            when (binding.rgTime.checkedRadioButtonId) {
                R.id.rg_time1 -> {
                    time = "2"
                }
                R.id.rg_time2 -> {
                    time = "5"
                }
                R.id.rg_time3 -> {
                    time = "10"
                }
            }
            val tip=context.resources.getString(R.string.tip_send_bag)
            // The format string receives coins, winner and time in that order, so the string
            // resource must use its placeholders in the same order.
            val tipText=String.format(tip,coins,winner,time)
            // Runs once the user confirms the summary; its Int argument is not used.
            val callback = object : NeteaseUserCore.ObjectCallback<Int> {
                override fun onBack(objects: Int) {

                    // The room id is read when the user confirms, from the shared
                    // BaseRoomActivity.roomVM, and is null when roomInfo is null.
                    val id = BaseRoomActivity.roomVM.roomInfo?.room_id
                    Room.startLuckyBag(
                        id,
                        coins,
                        winner,
                        time.toLong() * 60,
                        object : ApiCallback<Any> {
                            override fun onResponse(response: ApiResponse<Any>?) {
                                // Network callbacks are posted to the UI thread before any toast
                                // is shown or the dialog is dismissed.
                                ThreadUtils.runOnUiThread {
                                    if (response != null) {
                                        if (response.isSuccess) {
                                            ToastUtils.showShort(context.resources.getString(R.string.success))
                                            dismiss()
                                        } else {
                                            val tip=context.resources.getString(R.string.fail_)
                                            val tipText=String.format(tip,response.msg)
                                            ToastUtils.showShort(tipText)
                                            }
                                    } else {
                                        val tip=context.resources.getString(R.string.fail_)
                                        // With no response object the fail message is formatted
                                        // with null in place of the server message.
                                        val tipText=String.format(tip,null)
                                        ToastUtils.showShort(tipText)
                                    }
                                }
                            }

                            override fun onFailure(request: Request?, e: Exception?) {
                                ThreadUtils.runOnUiThread {

                                    // On a request failure the exception message, which may be
                                    // null, fills the same fail message.
                                    val tip=context.resources.getString(R.string.fail_)
                                    val tipText=String.format(tip,e?.message)
                                    ToastUtils.showShort(tipText)
                                }
                            }

                        })
                }
            }

            // Empty title; the summary text is the only content of the confirmation.
            val dialog = SingleChoseDialog(context, "", tipText, callback)
            dialog.show()

        }


    }

    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        // Unlike the other room dialogs, this window is anchored to the top of the screen.
        window?.setGravity(Gravity.TOP)
        setCancelable(true)
    }
}
