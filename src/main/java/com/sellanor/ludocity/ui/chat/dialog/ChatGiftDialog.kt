/*
 * Shows a full-screen gift picker for a one-to-one chat, where the user picks a gift from three
 * tabs, chooses a quantity and sends it to the peer. The chosen gift is not kept in this class but
 * read from the shared `RoomGiftDialog.pickGift` and `pickGiftItem` fields. A successful
 * `Room.giveGift` call updates the shown gold balance and builds a custom IM message holding the
 * gift details. That message is sent through `NeteaseUserCore` and also posted on `RxBus`. An
 * `RxBus` subscription made at construction lives until the dialog leaves the window.
 */
package com.sellanor.ludocity.ui.chat.dialog

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.im.OfficalMsg
import com.sellanor.ludocity.bean.im.P2PGiftBean
import com.sellanor.ludocity.bean.room.customMsg.noti.NotificationAttachment
import com.sellanor.ludocity.bean.room.gift.GiftItem
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.DialogRoomGiftBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.netease.NeteaseUserCore.ObjectCallback
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.ui.croom.GiftFragment
import com.sellanor.ludocity.ui.croom.dialog.RoomGiftDialog
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus

/**
 * `mPeerUid` is the receiving user: it is the gift target for the API call, the session id of the
 * IM message and the receiver field inside the gift payload.
 */
class ChatGiftDialog(context: FragmentActivity, mPeerUid: String) :
    Dialog(context, R.style.progress_dialog) {
    val binding: DialogRoomGiftBinding
    private val mContext: FragmentActivity
    private var subscription: Observer? = null
    /**
     * Blocks repeated taps while a request is running: set true just before `giveGift` and cleared
     * at the start of both callbacks, before the UI-thread work is posted.
     */
    var isSending = false
    /**
     * Gift quantity sent with the request. It is reset to 1 on every tab change and on a
     * `PICK_LUCKY_GIFT` event, and otherwise set from the quantity chooser.
     */
    var num = 1
    /**
     * Releasing here stops the bus listener from writing to this dialog's views after the window
     * is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription?.release()
    }

    /**
     * Zero decor padding plus `MATCH_PARENT` size make the root view cover the whole screen, so a
     * tap on the root outside the gift panel can be used to dismiss.
     */
    private fun initWindow() {
        val window = window
        if (window != null) {
            if (window.decorView != null) window.decorView.setPadding(0, 0, 0, 0)
        }
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }

    /**
     * The `Int` passed to the callback is ignored. The label is read from the shared
     * `HomeTabActivity.walletInfo` after the refresh reports back.
     */
    private fun freshCoin() {
        HomeTabActivity.FreshWallectInfo(context, object : ObjectCallback<Int> {
            override fun onBack(objects: Int) {
                ThreadUtils.runOnUiThread {
                    binding.tvCoins.text =
                        HomeTabActivity.walletInfo?.gold.toString()
                }
            }
        })
    }

    /**
     * Tab titles and fragments are matched by index: hot shows "game" gifts, flag shows "flag"
     * gifts and VIP shows "vip" gifts. Both lists must stay the same length for the mediator
     * lookup.
     */
    private fun initGood() {
        val mTitle =
            arrayOf(context.resources.getString(R.string.hot), context.resources.getString(R.string.flag), "VIP")
        val mFragments: MutableList<Fragment> = ArrayList()
        mFragments.add(GiftFragment.newInstance("game"))
        mFragments.add(GiftFragment.newInstance("flag"))
        mFragments.add(GiftFragment.newInstance("vip"))
        binding.pager.adapter = VIPActivity.TabHostFragmentPagerAdapter(
            mContext.supportFragmentManager,
            mContext.lifecycle,
            mFragments
        )
        TabLayoutMediator(binding.tab, binding.pager) { tab: TabLayout.Tab, position: Int -> tab.text = mTitle[position] }.attach()
        binding.pager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            // Switching tabs clears the shared selection, so a gift picked on another tab cannot
            // be sent by accident. Send then falls into the `toast_chose_target` branch until a
            // new gift is picked.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                RoomGiftDialog.pickGift = ""
                binding.tvGiftNum.text = "1"
                num = 1
                binding.tvLucky.visibility = View.GONE
            }
        })
        // With three pages and a limit of 3, every gift fragment stays created while swiping.
        binding.pager.setOffscreenPageLimit(3)
    }

    init {
        binding = DialogRoomGiftBinding.inflate(LayoutInflater.from(context), null, false)
        mContext = context
        setContentView(binding.root)
        initWindow()
        // The root fills the screen, so this acts as tap-outside-to-close. The empty listener on
        // `rlGift` below consumes taps on the panel so they do not reach the root and dismiss it.
        binding.root.setOnClickListener { v: View? -> dismiss() }
        binding.rlGift.setOnClickListener { v: View? -> }
        binding.giftSend.setOnClickListener {
            // An empty `pickGift` means nothing is selected.
            if (RoomGiftDialog.Companion.pickGift.length > 0) {
                // VIP gifts need `vip_info` present and level at least 3. For example, level 2
                // shows the tip and returns, while level 3 goes on to send.
                if (RoomGiftDialog.Companion.pickGiftItem?.gift_type == "vip") {
                    if (SharePreStore.getUserInfo().vip_info == null) {
                        ToastUtils.showShort(context.resources.getString(R.string.tip_vip_gift))
                        return@setOnClickListener
                    }
                    if (SharePreStore.getUserInfo().vip_info.lev < 3) {
                        ToastUtils.showShort(context.resources.getString(R.string.tip_vip_gift))
                        return@setOnClickListener
                    }
                }
                // Checked after the VIP rules, so an ineligible tap only shows the tip and never
                // touches the sending state.
                if (isSending) {
                    return@setOnClickListener
                }
                isSending = true
                binding.progress.visibility = View.VISIBLE
                // Blanks the button label while the progress indicator shows over it. The label is
                // restored in both callbacks.
                binding.giftSend.text = "        "
                Room.giveGift(
                    mPeerUid,
                    RoomGiftDialog.Companion.pickGift,
                    "",
                    num,
                    object : ApiCallback<Map<String, Long>> {
                        override fun onResponse(response: ApiResponse<Map<String, Long>>?) {
                            isSending = false
                            ThreadUtils.runOnUiThread {
                                binding.giftSend.text = context.resources.getString(R.string.send)
                                binding.progress.visibility = View.GONE
                                // Success needs a non-null response whose `isSuccess` is true.
                                // Anything else goes to the else branch, which shows the server
                                // message and closes the dialog.
                                val resultValue = response != null && response.isSuccess
                                if (resultValue) {
                                    ToastUtils.showShort(context.resources.getString(R.string.success))
                                    // The `gold` entry is optional. It is cast to `Number`, so a
                                    // whole-number or decimal JSON value both become a `Long`. The
                                    // shared wallet is only updated when it already exists.
                                    if ((response!!.data as Map<*, *>)["gold"] != null) {
                                        if (HomeTabActivity.walletInfo != null) HomeTabActivity.walletInfo?.gold = ((response.data as Map<*, *>)["gold"] as Number).toLong()
                                        binding.tvCoins.text = HomeTabActivity.walletInfo?.gold.toString()
                                    }
                                    // The payload holds the sender uid, the peer uid, the gift
                                    // icon, the count as text and the title. It is wrapped as type
                                    // `send_gift`, turned into JSON with Gson and carried in a
                                    // `NotificationAttachment`.
                                    val conversationType = SessionTypeEnum.P2P
                                    //gift消息推送
                                    val map =
                                        P2PGiftBean(
                                            SharePreStore.getLoginResult().uid,
                                            mPeerUid,
                                            RoomGiftDialog.Companion.pickGiftItem?.icon,
                                            num.toString(),
                                            RoomGiftDialog.Companion.pickGiftItem?.title
                                        )
                                    val g = Gson()
                                    val officalMsg = OfficalMsg("send_gift", map)
                                    val json = g.toJson(officalMsg)
                                    val msg: IMMessage = MessageBuilder.createCustomMessage(
                                        mPeerUid,
                                        conversationType,
                                        NotificationAttachment(json)
                                    )
                                    val neteaseUserCore = NeteaseUserCore()
                                    neteaseUserCore.sendCustomMessage(msg)
                                    // Subscribers to `P2P_SEND_GIFT` receive the same message
                                    // object that was just sent.
                                    RxBus.getDefault()
                                        .post(MessageEvent(BusCode.P2P_SEND_GIFT, msg))
                                } else {
                                    ToastUtils.showShort(response?.msg)
                                    // On a rejected send the dialog closes, while a successful
                                    // send leaves it open for further gifts.
                                    dismiss()
                                }
                            }
                        }

                        // On a transport failure the exception message is put into the `fail_`
                        // template, the button is restored and the dialog closes.
                        override fun onFailure(request: Request?, e: Exception?) {
                            isSending = false
                            ThreadUtils.runOnUiThread {
                                val str = String.format(
                                    context.resources.getString(R.string.fail_),
                                    e?.message
                                )
                                ToastUtils.showShort(str)
                                binding.giftSend.text = context.resources.getString(R.string.send)
                                binding.progress.visibility = View.GONE
                                dismiss()
                            }
                        }
                    })
            } else {
                ToastUtils.showShort(context.resources.getString(R.string.toast_chose_target))
            }
        }
        binding.tvCoins.setOnClickListener {
            context.startActivity(Intent(context, PTUChargeActivity::class.java))
        }
        binding.tvLucky.setOnClickListener {
            NotifyDialog(
                context,
                "",
                context.resources.getString(R.string.lucky_context)
            ).show()
        }
        // The chooser returns an index into this fixed list, which is mapped back to both the
        // label and `num`. For example, index 3 gives "77" and `num` = 77.
        binding.tvGiftNum.setOnClickListener {
            val mlist = java.util.ArrayList<String>()
            mlist.add("1")
            mlist.add("7")
            mlist.add("17")
            mlist.add("77")
            mlist.add("177")
            mlist.add("777")
            SimpleChoseDialog(
                context,
                mlist,
                8*15,
                object : ObjectCallback<Int> {
                    override fun onBack(objects: Int) {
                        ThreadUtils.runOnUiThread {
                            binding.tvGiftNum.text=mlist[objects].toString()
                            num = mlist[objects].toInt()
                        }
                    }

                }
            ).show()

        }
        // Runs after the binding and listeners exist, because the wallet callback, the page
        // callback and the bus listener all write to binding views.
        freshCoin()
        initGood()
        subscription = RxBus.getDefault()
            .subscribe(object : ISubcribe<GiftItem> {
                override fun onEvent(event: MessageEvent<GiftItem>) {
                    // Only `PICK_LUCKY_GIFT` resets the quantity to 1. Events with other codes are
                    // ignored.
                    if (event.eventCode == BusCode.PICK_LUCKY_GIFT) {
                        ThreadUtils.runOnUiThread {
                            binding.tvGiftNum.text="1"
                            num = 1
                        }
                    }
                }

            })
    }
}
