/*
 * Presents the room's gift-sending panel. It lists the seated room members in a horizontal row;
 * the row's adapter reports the chosen uid and nickname back through callbacks. Gift pages sit in
 * a six-tab pager, and a picker sets the quantity. The chosen gift comes from the shared companion
 * fields. Send checks the target, VIP level and lucky-gift rules, then calls Room.giveAllGift or
 * Room.giveGift; on success it broadcasts a custom chat-room message, posts it on RxBus, may show
 * a lucky-win dialog and stores the returned gold balance. An RxBus subscription resets the
 * quantity on lucky-gift picks and is released when the window detaches.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.im.CustomMsg
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.room.customMsg.noti.NotificationAttachment
import com.sellanor.ludocity.bean.room.gift.GiftItem
import com.sellanor.ludocity.bean.room.gift.SendGiftBean
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.constant.CustomMsgType
import com.sellanor.ludocity.databinding.DialogRoomGiftBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.ui.croom.GiftFragment
import com.sellanor.ludocity.ui.croom.adapter.GiftMemberAdapter
import com.sellanor.ludocity.ui.croom.fragment.RoomPlayFragment
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus

/**
 * Built with a FragmentActivity because the gift pager needs its supportFragmentManager and
 * lifecycle, and lucky-win dialogs check its isDestroyed and isFinishing state.
 */
class RoomGiftDialog(
    private val mContext: FragmentActivity, private val roomInfo: RoomInfo
) : Dialog(mContext, R.style.progress_dialog) {
    val binding: DialogRoomGiftBinding

    /**
     * Kept so onDetachedFromWindow can release the RxBus subscription made in init.
     */
    private var subscription: Observer? = null

    /**
     * Quantity sent with each gift; it goes back to 1 on every page change and on a
     * PICK_LUCKY_GIFT event.
     */
    var num: Int = 1

    /**
     * Only the seats from roomInfo.micro_queue that have a user; getData fills it and the member
     * adapter shows it.
     */
    private var mlist:ArrayList<RoomInfo.MicQueue> =ArrayList<RoomInfo.MicQueue>()

    private var owner: String = ""
    /**
     * Set by the member adapter's callback; holds one uid, a comma-joined list, or "all", and that
     * value picks which Room API is called.
     */
    var pickUser: String = ""
    var pickNick: String = ""
    private var memberAdapter: GiftMemberAdapter? = null

    /**
     * Blocks a second send while a request is still running; both callbacks clear it before moving
     * to the UI thread.
     */
    var isSending: Boolean = false

    init {
        val v: View
        binding = DialogRoomGiftBinding.inflate(LayoutInflater.from(mContext), null, false)
        v = binding.root
        setContentView(v)
        initWindow()
        // Tapping anywhere on the root view closes the dialog.
        v.setOnClickListener { dismiss() }
        // The empty listener takes clicks on the gift panel itself, so they do not reach the root
        // listener and close the dialog.
        binding.rlGift.setOnClickListener {  }
        binding.giftSend.setOnClickListener {
            // A target of one character or less is rejected, so "7" fails but "all" and "12" pass.
            // A gift must also be picked on the current page.
            if (pickUser.length > 1 && pickGift.length > 0) {
                // VIP gifts need vip_info with lev of at least 3: lev 2 shows tip_vip_gift and
                // stops, lev 3 goes on.
                if (pickGiftItem?.gift_type == "vip") {
                    if (SharePreStore.getUserInfo().vip_info == null) {
                        ToastUtils.showShort(mContext.resources.getString(R.string.tip_vip_gift))
                        return@setOnClickListener
                    } else if (SharePreStore.getUserInfo().vip_info.lev < 3) {
                        ToastUtils.showShort(mContext.resources.getString(R.string.tip_vip_gift))
                        return@setOnClickListener
                    }
                }
                // Holding the item in a local keeps the callbacks tied to the gift chosen at tap
                // time, even if the companion field changes while the request runs.
                val pickItem = pickGiftItem
                // A lucky gift cannot go to the signed-in user's own uid.
                if (pickItem?.gift_type == "lucky" && pickUser == SharePreStore.getLoginResult().uid) {
                    ToastUtils.showShort("Can't send Lucky Gift for youself")
                    return@setOnClickListener
                }
                if (isSending) return@setOnClickListener
                isSending = true
                binding.progress.visibility = View.VISIBLE
                // The label is swapped for blanks so the progress indicator shows alone until a
                // callback puts back the send text.
                binding.giftSend.text = "        "
                // A comma in the target (for example "12,34") or the literal "all" means several
                // recipients, so giveAllGift is used; any other value goes to giveGift.
                if (pickUser.contains(",") || pickUser == "all") {
                    //全麦
                    Room.giveAllGift(
                        pickUser,
                        pickGift,
                        roomInfo.room_id,
                        num,
                        object : ApiCallback<Map<String, Long>> {
                            override fun onResponse(response: ApiResponse<Map<String, Long>>?) {
                                // Cleared before the UI-thread hop, so the next tap can send as
                                // soon as the response arrives.
                                isSending = false
                                ThreadUtils.runOnUiThread {
                                    binding.giftSend.text = mContext.resources.getString(R.string.send)
                                    binding.progress.visibility = View.GONE
                                    // A null or unsuccessful response falls to the else branch,
                                    // which shows the server message and dismisses.
                                    if (response != null && response.isSuccess()) {
                                        ToastUtils.showShort(
                                            mContext.resources.getString(
                                                R.string.success
                                            )
                                        )
                                        // Built from pickNick, the sender's nickname and avatar,
                                        // the captured item, the quantity and the target, then
                                        // serialized as a ROOM_SEND_GIFT CustomMsg for the chat
                                        // room.
                                        val sendGiftBean = SendGiftBean(
                                            pickNick, SharePreStore.getUserInfo().nickname,
                                            pickItem, num, SharePreStore.getUserInfo().avatar, pickUser
                                        )
                                        val data = Gson().toJson(CustomMsg(CustomMsgType.ROOM_SEND_GIFT, sendGiftBean))
                                        val notificationAttachment = NotificationAttachment(data)
                                        val msgRoom = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                                            roomInfo.room_id,
                                            notificationAttachment
                                        )
                                        val neteaseUserCore = NeteaseUserCore()
                                        neteaseUserCore.SendRoomCustomMsg(msgRoom)
                                        // The same message object is posted on RxBus under
                                        // SEND_GIFT, after it is handed to SendRoomCustomMsg.
                                        RxBus.getDefault().post(MessageEvent(BusCode.SEND_GIFT, msgRoom))
                                        // Only lucky gifts read "multiples" from the response
                                        // data. A value above zero counts as a win: for example, 5
                                        // opens LuckyWinDialog with 5.
                                        if (pickItem?.gift_type == "lucky") {
                                            if ((response.getData() as Map<*, *>).get("multiples") != null) {
                                                if (((response.getData() as Map<*, *>).get("multiples") as Number).toLong().toInt() > 0) {
                                                    // Showing a dialog on a finishing or destroyed
                                                    // activity is avoided. In this branch, the win
                                                    // message is also built and posted only inside this
                                                    // check.
                                                    if (!mContext.isDestroyed && !mContext.isFinishing) {
                                                        LuckyWinDialog(
                                                            mContext, ((response.getData() as Map<*, *>).get("multiples") as Number).toLong().toInt()
                                                        ).show()
                                                        // The multiples value takes the slot that carries
                                                        // num in the send-gift bean, and the bean is wrapped
                                                        // as LUCKY_GIFT_WIN.
                                                        val sendGiftBean = SendGiftBean(
                                                            pickNick,
                                                            SharePreStore.getUserInfo().nickname,
                                                            pickItem,
                                                            ((response.getData() as Map<*, *>).get("multiples") as Number).toLong().toInt(),
                                                            SharePreStore.getUserInfo().avatar,
                                                            pickUser
                                                        )
                                                        val data = Gson().toJson(CustomMsg(CustomMsgType.LUCKY_GIFT_WIN, sendGiftBean))
                                                        val notificationAttachment = NotificationAttachment(data)
                                                        val msgRoom = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.room_id, notificationAttachment)
                                                        val neteaseUserCore = NeteaseUserCore()
                                                        neteaseUserCore.SendRoomCustomMsg(msgRoom)
                                                        RxBus.getDefault().post(MessageEvent(BusCode.LUCKY_GIFT_WIN, msgRoom))

                                                    }
                                                }
                                            }
                                        }
                                        // When the response has "gold", for example 1500, it is
                                        // stored into HomeTabActivity's walletInfo and shown, so
                                        // the balance matches the server without a refetch.
                                        if ((response.getData() as Map<*, *>).get("gold") != null) {
                                            if (HomeTabActivity.Companion.walletInfo != null) {
                                                HomeTabActivity.Companion.walletInfo?.gold = ((response.getData() as Map<*, *>).get("gold") as Number).toLong()
                                            }
                                            // If walletInfo is null, Kotlin's nullable toString
                                            // puts the text "null" in the label.
                                            binding.tvCoins.text = HomeTabActivity.Companion.walletInfo?.gold.toString()
                                        }
                                    } else {
                                        // Server rejection: its message is toasted and the dialog
                                        // closes instead of staying open for a retry.
                                        ToastUtils.showShort(response?.getMsg())
                                        dismiss()
                                    }
                                }
                            }

                            // On a transport failure the exception message fills the fail_ format
                            // string; the button is restored and the dialog closes.
                            override fun onFailure(request: Request?, e: Exception?) {
                                isSending = false
                                ThreadUtils.runOnUiThread {
                                    val error = mContext.resources.getString(R.string.fail_)
                                    ToastUtils.showShort(String.format(error, e?.message))
                                    binding.giftSend.text = mContext.resources
                                        .getString(R.string.send)
                                    binding.progress.visibility = View.GONE
                                    dismiss()
                                }
                            }
                        })
                } else {
                    Room.giveGift(
                        pickUser,
                        pickGift,
                        roomInfo.room_id,
                        num,
                        object : ApiCallback<Map<String, Long>> {
                            // Same steps as the multi-target handler: reset isSending, restore the
                            // button, then on success broadcast, check for a lucky win and update
                            // the gold.
                            override fun onResponse(response: ApiResponse<Map<String, Long>>?) {
                                isSending = false
                                ThreadUtils.runOnUiThread {
                                    binding.giftSend.text = mContext.resources.getString(R.string.send)
                                    binding.progress.visibility = View.GONE
                                    if (response != null && response.isSuccess()) {
                                        ToastUtils.showShort(mContext.resources.getString(R.string.success))
                                        val sendGiftBean = SendGiftBean(
                                            pickNick, SharePreStore.getUserInfo().nickname,
                                            pickItem, num, SharePreStore.getUserInfo().avatar, pickUser
                                        )
                                        val data = Gson().toJson(CustomMsg(CustomMsgType.ROOM_SEND_GIFT, sendGiftBean))
                                        val notificationAttachment = NotificationAttachment(data)
                                        val msgRoom = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                                            roomInfo.room_id,
                                            notificationAttachment
                                        )
                                        val neteaseUserCore = NeteaseUserCore()
                                        neteaseUserCore.SendRoomCustomMsg(msgRoom)
                                        RxBus.getDefault().post(MessageEvent(BusCode.SEND_GIFT, msgRoom))
                                        if (pickItem?.gift_type == "lucky") {
                                            if ((response.getData() as Map<*, *>).get("multiples") != null) {
                                                if (((response.getData() as Map<*, *>).get("multiples") as Number).toLong().toInt() > 0) {
                                                    // Only the LuckyWinDialog depends on the activity
                                                    // state here. The win message below is built, sent
                                                    // and posted whenever multiples is above zero.
                                                    if (!mContext.isDestroyed && !mContext.isFinishing) {
                                                        LuckyWinDialog(
                                                            mContext,
                                                            ((response.getData() as Map<*, *>).get("multiples") as Number).toLong().toInt()
                                                        ).show()
                                                    }
                                                    val sendGiftBean = SendGiftBean(
                                                        pickNick,
                                                        SharePreStore.getUserInfo().nickname,
                                                        pickItem,
                                                        ((response.getData() as Map<*, *>).get("multiples") as Number).toLong().toInt(),
                                                        SharePreStore.getUserInfo().avatar,
                                                        pickUser
                                                    )
                                                    val data = Gson().toJson(CustomMsg(CustomMsgType.LUCKY_GIFT_WIN, sendGiftBean))
                                                    val notificationAttachment = NotificationAttachment(data)
                                                    val msgRoom = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                                                        roomInfo.room_id,
                                                        notificationAttachment
                                                    )
                                                    val neteaseUserCore = NeteaseUserCore()
                                                    neteaseUserCore.SendRoomCustomMsg(msgRoom)
                                                    RxBus.getDefault().post(MessageEvent(BusCode.LUCKY_GIFT_WIN, msgRoom))
                                                }
                                            }
                                        }
                                        if ((response.getData() as Map<*, *>).get("gold") != null) {
                                            if (HomeTabActivity.Companion.walletInfo != null) {
                                                HomeTabActivity.Companion.walletInfo?.gold = ((response.getData() as Map<*, *>).get("gold") as Number).toLong()
                                            }
                                            binding.tvCoins.text = HomeTabActivity.Companion.walletInfo?.gold.toString()
                                        }
                                    } else {
                                        // Non-success or null response: the message is toasted,
                                        // with a null response giving a null message, and the
                                        // dialog is dismissed.
                                        ToastUtils.showShort(response?.msg)
                                        dismiss()
                                    }
                                }
                            }

                            override fun onFailure(request: Request?, e: Exception?) {
                                isSending = false
                                ThreadUtils.runOnUiThread {
                                    val error = mContext.resources.getString(R.string.fail_)
                                    ToastUtils.showShort(String.format(error, e?.message))
                                    binding.giftSend.text = mContext.resources.getString(R.string.send)
                                    binding.progress.visibility = View.GONE
                                    dismiss()
                                }
                            }
                        })
                }
            } else { //没选目标
                ToastUtils.showShort(mContext.resources.getString(R.string.toast_chose_target))
            }
        }
        // Tapping the balance opens the charge screen; the balance shown here changes only through
        // freshCoin or a successful send.
        binding.tvCoins.setOnClickListener {
            mContext.startActivity(
                Intent(
                    mContext, PTUChargeActivity::class.java
                )
            )
        }
        binding.tvLucky.setOnClickListener {
            NotifyDialog(
                mContext,
                "",
                mContext.resources.getString(R.string.lucky_context)
            ).show()
        }
        // Offers fixed quantities. The picker returns an index: choosing index 3 sets the label to
        // "77" and num to 77.
        binding.tvGiftNum.setOnClickListener {
            val mlist: ArrayList<String> = ArrayList<String>()
            mlist.add("1")
            mlist.add("7")
            mlist.add("17")
            mlist.add("77")
            mlist.add("177")
            mlist.add("777")
            SimpleChoseDialog(mContext, mlist, 120, object : NeteaseUserCore.ObjectCallback<Int> {
                override fun onBack(objects: Int) {
                    ThreadUtils.runOnUiThread {
                        binding.tvGiftNum.text = mlist.get(objects)
                        num = mlist.get(objects).toInt()
                    }
                }
            }).show()
        }
        // Order matters: freshCoin loads the balance, getData builds the member row and sets its
        // pick callbacks, initGood sets up the gift pager. Only then is the bus subscription made.
        freshCoin()
        getData()
        initGood()
        // Any PICK_LUCKY_GIFT event resets the quantity label and num to 1; other event codes are
        // ignored.
        subscription = RxBus.getDefault()
            .subscribe<GiftItem>(object : ISubcribe<GiftItem> {
                override fun onEvent(event: MessageEvent<GiftItem?>?) {
                    if (event?.eventCode == BusCode.PICK_LUCKY_GIFT) {
                        ThreadUtils.runOnUiThread {
                            binding.tvGiftNum.text = "1"
                            num = 1
                        }
                    }
                }
            })
    }

    /**
     * Releasing here ends the RxBus subscription when the dialog's window goes away, so later
     * events no longer touch this binding.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (subscription != null) subscription!!.release()
    }

    /**
     * Asks HomeTabActivity to refresh the wallet, then shows walletInfo's gold on the UI thread;
     * the Int passed to the callback is not used.
     */
    private fun freshCoin() {
        HomeTabActivity.FreshWallectInfo(getContext(), object : NeteaseUserCore.ObjectCallback<Int> {
            override fun onBack(objects: Int) {
                ThreadUtils.runOnUiThread {
                    binding.tvCoins.text = HomeTabActivity.Companion.walletInfo?.gold.toString()
                }
            }
        })
    }

    /**
     * The tab labels and the fragments must stay in the same order and count (six each), because
     * the mediator names each tab by position from the tabs array.
     */
    private fun initGood() {
        val tabs = arrayOf<String>(
            context.resources.getString(R.string.hot),
            context.resources.getString(R.string.lucky),
            context.resources.getString(R.string.customized),
            context.resources.getString(R.string.flag),
            context.resources.getString(R.string.room),
            "VIP"
        )

        val fragments: ArrayList<Fragment> = ArrayList()
        // The first tab's label is "hot", but its fragment is created with "game".
        fragments.add(GiftFragment.newInstance("game"))
        fragments.add(GiftFragment.newInstance("lucky"))
        fragments.add(GiftFragment.newInstance("customized"))
        fragments.add(GiftFragment.newInstance("flag"))
        fragments.add(RoomPlayFragment())
        fragments.add(GiftFragment.newInstance("vip"))
        // The adapter is tied to the activity's fragment manager and lifecycle, so the pages'
        // lifetime follows the activity, not this dialog.
        binding.pager.adapter = VIPActivity.TabHostFragmentPagerAdapter(
            mContext.supportFragmentManager,
            mContext.lifecycle,
            fragments
        )
        val tabLayoutMediator = TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
            tab.text = tabs[position]
        }
        tabLayoutMediator.attach()
        // Switching pages clears pickGift, so send then asks for a fresh gift choice. The quantity
        // also goes back to 1.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pickGift = ""
                binding.tvGiftNum.text = "1"
                num = 1
                // Position 1 is the lucky tab; only there is the lucky info button shown.
                if (position == 1) {
                    binding.tvLucky.visibility = View.VISIBLE
                } else {
                    binding.tvLucky.visibility = View.GONE

                }
            }
        })
        // A limit of 6 with six pages keeps every page alive once created, so switching tabs does
        // not recreate them.
        binding.pager.offscreenPageLimit = 6
    }

    /**
     * Builds the member row from the room's seats and sets the callbacks that write pickUser and
     * pickNick.
     */
    private fun getData() {

        var i = 0
        // Skips empty seats. For example, a queue of four seats with users only at 0 and 2 gives
        // mlist two entries.
        while (i <= roomInfo.micro_queue.size - 1) {
            if (roomInfo.micro_queue.get(i).user != null) {
                mlist.add(roomInfo.micro_queue.get(i))
            }
            i++
        }
        // The owner's uid is passed to the adapter along with the list.
        owner = roomInfo.owner.uid
        i = 0
        // Clears every pick flag so no member starts out selected, since the MicQueue objects come
        // from the shared roomInfo.
        while (i <= mlist.size - 1) {
            mlist.get(i).pick = false
            i++
        }
        // Each callback writes the chosen value straight into the public field that the send
        // button reads.
        val pickUserCallback: NeteaseUserCore.ObjectCallback<*> =
            object : NeteaseUserCore.ObjectCallback<String?> {
                override fun onBack(objects: String?) {
                    pickUser = objects as String
                    Log.e("ytm", "pickUid: " + pickUser)
                }
            }
        val pickNickCallback: NeteaseUserCore.ObjectCallback<*> =
            object : NeteaseUserCore.ObjectCallback<String?> {
                override fun onBack(objects: String?) {
                    pickNick = objects as String
                    Log.e("ytm", "pickNick:" + pickNick)
                }
            }
        // The callbacks are declared with a star type and cast back to ObjectCallback<String> to
        // fit the adapter's parameters.
        memberAdapter = GiftMemberAdapter(
            context,
            mlist,
            owner,
            pickUserCallback as NeteaseUserCore.ObjectCallback<String>,
            pickNickCallback as NeteaseUserCore.ObjectCallback<String>
        )
        // Horizontal layout puts the seated members in one scrolling row.
        binding.rvMember.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMember.adapter = memberAdapter

    }

    /**
     * Stretches the dialog to fill the screen with no decor padding, so the root view's
     * click-to-dismiss covers everything outside the gift panel.
     */
    private fun initWindow() {
        val dialogWindow: Window? = window
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        // -1 is WindowManager.LayoutParams.MATCH_PARENT for both width and height.
        lp?.width = -1 // 宽度
        lp?.height = -1 // 高度
        dialogWindow?.attributes = lp
        dialogWindow?.setGravity(Gravity.CENTER)
        // Back-press cancel stays on, next to tapping outside the panel.
        setCancelable(true)
    }

    /**
     * These are companion fields, so any class can set the current gift choice; this class reads
     * them and only clears pickGift on a page change.
     */
    companion object {
        /**
         * An empty pickGift makes send show toast_chose_target instead of sending.
         */
        var pickGift: String = ""
        var pickGiftItem: GiftItem? = null
    }
}
