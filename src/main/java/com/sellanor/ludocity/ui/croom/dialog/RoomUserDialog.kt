/*
 * Shows a full-screen card for one room member and turns taps on its action buttons into numeric
 * codes for the room. The init block sets the window, starts the profile fetch, then shows or
 * removes buttons by who is looking: the room owner, an admin, or the member themself. It counts
 * the visible buttons in bottomcount to choose one or two grid rows. When the profile arrives,
 * getData fills the card on the UI thread and attaches listeners that send codes 0 to 5 to the
 * listener and then dismiss.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.UriProvider
import com.sellanor.ludocity.bean.family.FamilyInfoBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.DialogRoomUserBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.chat.PrivateChatActivity
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.decorate.DecorateActivity
import com.sellanor.ludocity.ui.family.FamilyInfoActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.DimensionConvert
import com.sellanor.ludocity.utils.DressUtil
import com.sellanor.ludocity.utils.SvgaPlayUtil
import de.hdodenhof.circleimageview.CircleImageView
import java.net.URL

/**
 * Takes the member's uid, the room owner's id, the member's mic state string, and whether the
 * viewer and the member are admins; chosen actions are sent back through listener.onBack.
 */
class RoomUserDialog(
    private val context: Context,
    private val uid: String,
    private val ownerId: String,
    val isdisMic: String,
    val isAdmin: Boolean,
    val peerIsAdmin: Boolean,
    private var listener: NeteaseUserCore.ObjectCallback<Int>
) : Dialog(context, R.style.progress_dialog) {


    /**
     * Inflated once with no parent, so the dialog's own window becomes its root through
     * setContentView in init.
     */
    private val binding: DialogRoomUserBinding =
        DialogRoomUserBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Counts the action buttons shown in the grid. It starts at 4 and init adds or removes one per
     * button it shows or hides; any total above 5 switches the grid to two rows.
     */
    private var bottomcount = 4
    /**
     * Glide's memory cache is cleared when the dialog leaves the window, which drops the avatar,
     * cp and nameplate bitmaps this card loaded.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Glide.get(context).clearMemory()
    }

    /**
     * Loads the member's profile and builds the card from it; the network call returns at once and
     * all view changes wait for onResponse.
     */
    private fun getData() {
        try {
            // The config value is written to JSON and read back as a string list; a missing key
            // gives the JSON text null, which Gson reads as null, so the elvis below leaves an
            // empty list.
            val gson = Gson()
            // Badge codes whose holders may be messaged without being friends
            val canCHatList: ArrayList<String> =
                gson.fromJson(gson.toJson(MainActivity.config?.get("msg.allow_send")),
                    object : TypeToken<ArrayList<String>>() {
                    }.type)

            ?: ArrayList<String>()
            // Set to true when the member holds any badge in canCHatList; the chat button's
            // listener reads it when tapped, so the last value written is the one used.
            var chat:Boolean = false
            User.getUserInfo(uid, 1, 10, 1, 0, 0, 1, 0, 0, 1, object : ApiCallback<UserInfo> {
                override fun onResponse(response: ApiResponse<UserInfo>?) {
                    if (response != null) {
                        if (response.isSuccess) {
                            // The loop stops at the first matching badge code, since one match is
                            // enough to allow a chat.
                            for (i in response.data.badge_list) {
                                if (canCHatList.contains(i.code)) {
                                    chat = true
                                    break
                                }
                            }

                            // Every view change below is posted to the UI thread, because this
                            // callback is not assumed to run there.
                            ThreadUtils.runOnUiThread {
                                var lev = 0
                                val vip_info = response.data.vip_info
                                if (vip_info != null) {
                                    lev = response.data.vip_info.lev
                                    // VIP levels 1 to 6 each pick their own card background, and
                                    // every level from 7 up shares bg7 and also recolors the
                                    // nickname; level 9, for example, falls to else and gets bg7.
                                    // Level 0 or a missing vip_info leaves the default background.
                                    when (lev) {
                                        1 -> {
                                            binding!!.rlCard.setBackgroundResource(R.drawable.vip_card_bg1)
                                        }
                                        2 -> {
                                            binding!!.rlCard.setBackgroundResource(R.drawable.vip_card_bg2)

                                        }
                                        3 -> {
                                            binding!!.rlCard.setBackgroundResource(R.drawable.vip_card_bg3)

                                        }
                                        4 -> {
                                            binding!!.rlCard.setBackgroundResource(R.drawable.vip_card_bg4)


                                        }
                                        5 -> {
                                            binding!!.rlCard.setBackgroundResource(R.drawable.vip_card_bg5)


                                        }
                                        6 -> {
                                            binding!!.rlCard.setBackgroundResource(R.drawable.vip_card_bg6)


                                        }
                                        else -> {
                                            if (lev >= 7) {
                                                binding!!.rlCard.setBackgroundResource(R.drawable.vip_card_bg7)
                                                binding!!.dialogRoomUserNick.setTextColor(Color.parseColor("#F9C246"))
                                            }

                                        }

                                    }


                                }
                                // A pretty ID (is_pretty equal to 1) shows the bare username on
                                // its own badge background. The left padding leaves room for that
                                // background's decoration and is given in dp; the right padding of
                                // 20 is in raw pixels.
                                var pretty = response.data?.is_pretty==1
                                if (pretty) {
                                    binding!!.dialogRoomUserId.setText(response.data?.username)

                                    binding!!.dialogRoomUserId.setPadding(
                                        DimensionConvert.dip2px(context, 32f),
                                        0,
                                        20,
                                        0
                                    )
                                    binding!!.dialogRoomUserId.setBackgroundResource(R.drawable.bg_pretty_min)
                                } else {
                                    // Other members get a plain "ID:" prefix, so username 12345
                                    // shows as ID:12345.
                                    binding!!.dialogRoomUserId.setText("ID:" + response.data?.username.toString())
                                }
                                // The cp block appears only when both cp and its lev_info are
                                // present; a cp with no level shows nothing.
                                if (response.data.cp != null) {
                                    if (response.data.cp.lev_info != null) {
                                        binding!!.cpLevelView.visibility = View.VISIBLE

                                        // The first argument picks the kind of level badge: this
                                        // file passes 2 for cp, 0 for wealth and 1 for charm.
                                        binding!!.cpLevelView!!.setData(
                                            2,
                                            response.data.cp.lev_info.lev.toInt(),
                                            27
                                        )

                                        binding!!.rlCp.visibility = View.VISIBLE
                                        binding!!.cpHeart.visibility = View.VISIBLE
                                        try {
                                            // A Glide failure is swallowed so that the headwear
                                            // and click setup below still run.
                                            Glide.with(context)
                                                .load(response.data.cp.avatar)
                                                .into(
                                                    binding!!.dialogRoomCpAvatar
                                                )
                                        } catch (e: java.lang.Exception) {
                                        }
                                        // The cp frame animation loads only when an effect_icon
                                        // URL exists; a malformed URL is caught so that the avatar
                                        // click below is still attached.
                                        if (response.data.cp.frame != null && response.data.cp.frame.effect_icon != null) {
                                            try {
                                                SvgaPlayUtil.LoadSvgaInf(
                                                    binding!!.cpHeadwear,
                                                    context,
                                                    URL(response.data.cp.frame.effect_icon)
                                                )
                                            } catch (e: java.lang.Exception) {
                                            }
                                        }
                                        // Tapping the cp avatar opens the partner's profile, not
                                        // the member's.
                                        binding!!.dialogRoomCpAvatar.setOnClickListener {
                                            UserInfoActivity.start(context,response.data.cp.uid)
                                        }

                                    }
                                }


                                val family_info: FamilyInfoBean.FamilyInfo? =
                                    response.data?.family_info
                                // The family badge needs a non-null family_info and a non-empty
                                // id. It also shows llBadge, the row shared with the nameplate,
                                // and picks its background from the family level.
                                if (family_info != null) {
                                    val id: String? = response.data?.family_info?.id
                                    if (id != null) {
                                        try {
                                            if (id.length > 0) {
                                                binding!!.llBadge.setVisibility(View.VISIBLE)
                                                binding!!.familyInfo.setVisibility(View.VISIBLE)
                                                binding!!.familyInfo.text =
                                                    response.data.family_info.name
                                                // isSelected is set so the TextView can scroll the
                                                // name if it has marquee ellipsizing.
                                                binding!!.familyInfo.isSelected = true
                                                binding!!.familyInfo.setBackgroundResource(
                                                    FamilyInfoActivity.getFamilyBg(
                                                        response.data.family_info.lev
                                                            .toInt()
                                                    )
                                                )
                                            }
                                        } catch (e: java.lang.Exception) {
                                        }
                                    }
                                }
                                // Any non-null guild_id, even an empty one, shows the host icon.
                                if (response.data?.guild_info != null) {
                                    val guild_id: String? =
                                       response.data?.guild_info?.guild_id
                                    if (guild_id != null) {
                                        binding!!.hostIcon.visibility = View.VISIBLE
                                    }
                                }
                                binding!!.dialogRoomUserNick.setText(response.data?.nickname)
                                // A new circular ImageView is built and added on every response,
                                // filling the avatar container; the image inside it is loaded by
                                // SvgaPlayUtil.loadAvatar.
                                val avatarImageView = CircleImageView(context)
                                val avatarParams = RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT
                                )
                                avatarImageView.layoutParams = avatarParams
                                avatarImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                binding!!.dialogRoomUserAvatar.addView(avatarImageView)
                                val avatar: String? = response.data?.avatar
                                if (avatar != null) {
                                    SvgaPlayUtil.loadAvatar(context, avatar, avatarImageView)
                                }
                                // Wealth and charm levels are set only when both are present; if
                                // either is missing, neither badge is filled.
                                if (response.data?.level?.wealth != null && response.data?.level?.charm != null) {
                                    binding!!.wealthLevelView.setData(
                                        0,
                                        response.data.level.wealth.lev,
                                        27
                                    )
                                    binding!!.charmLevelView.setData(
                                        1,
                                        response.data.level.charm.lev,
                                        27
                                    )

                                }
                                response.data?.gender?.let {
                                    binding!!.sex.setGender(it)
                                }
                                // A VIP level of exactly 3 hides kick-from-room and blacklist even
                                // after init has shown them, since this runs after init has
                                // finished.
                                if (response.data?.vip_info?.lev == 3) {
                                    binding!!.llDialogKickRoom.visibility = View.GONE
                                    binding!!.llDialogBlacklist.visibility = View.GONE
                                }

                                if (response.data?.dress != null && response.data?.dress?.items != null
                                ) {
                                    // DressUtil returns an empty string when the member wears no
                                    // item of that kind, so each length check skips that item.
                                    if (DressUtil().findHeadwear(response.data.dress.items).length > 0
                                    ) {
                                        SvgaPlayUtil.LoadSvgaInf(
                                            binding!!.userHeadwear,
                                            context,
                                            URL(
                                                DressUtil().findHeadwear(response.data.dress.items)
                                            )
                                        )
                                    }
                                    if (DressUtil().findCard(response.data.dress.items).length > 0) {
                                        SvgaPlayUtil.LoadSvgaInf(
                                            binding!!.carBg,
                                            context,
                                            URL(
                                                DressUtil().findCard(response.data.dress.items)
                                            )
                                        )
                                    }
                                    // The nameplate shares llBadge with the family badge, so
                                    // either one makes the row visible.
                                    if (DressUtil().findNameplate(response.data.dress.items).length > 0
                                    ) {
                                        binding!!.llBadge.setVisibility(View.VISIBLE)
                                        try {
                                            Glide.with(context)
                                                .load(
                                                    DressUtil().findNameplate(
                                                        response.data.dress.items
                                                    )
                                                )
                                                .into(binding!!.nameSpace)
                                        } catch (e: java.lang.Exception) {
                                        }
                                    }
                                }
                                // Opens a private chat if the member is an NIM friend or holds an
                                // allowed badge; otherwise the tap opens the member's profile
                                // instead.
                                binding!!.llDialogChat.setOnClickListener {
                                    if (NIMClient.getService(FriendService::class.java)
                                            .isMyFriend(uid) || chat
                                    ) {
                                        val intent =
                                            Intent(context, PrivateChatActivity::class.java)
                                        intent.putExtra("uid", uid)
                                        intent.putExtra("avatar", response.data?.avatar)
                                        intent.putExtra("nick", response.data?.nickname)
                                        context.startActivity(intent)
                                    } else {
                                        UserInfoActivity.start(context, uid)
                                    }
                                }


                                // Each action button sends a fixed code to the listener and then
                                // dismisses: 0 take self off mic, 1 remove from mic, 2 kick from
                                // room, 3 mute toggle, 4 set admin, 5 blacklist.
                                binding!!.dialogDownMic.setOnClickListener {
                                    listener.onBack(0)
                                    dismiss()
                                }
                                binding!!.llDialogKickMic.setOnClickListener {
                                    listener.onBack(1)
                                    dismiss()
                                }
                                binding!!.llDialogKickRoom.setOnClickListener {
                                    // VIP 5 and above cannot be kicked: the tap shows a toast and
                                    // no code 2 is sent, but the dialog still closes. A missing
                                    // vip_info counts as level 0.
                                    if ((response.data.vip_info?.lev ?: 0) >= 5) {
                                        ToastUtils.showShort("VIP5/6/7 cannot be kicked out.")
                                    }else{
                                        listener.onBack(2)
                                    }

                                    dismiss()
                                }
                                binding!!.llDialogDisableMic.setOnClickListener {
                                    listener.onBack(3)
                                    dismiss()
                                }
                                binding!!.llDialogSetAdmin.setOnClickListener {
                                    listener.onBack(4)
                                    dismiss()
                                }
                                binding!!.llDialogBlacklist.setOnClickListener {
                                    // Same VIP 5 limit as kicking: no code 5 is sent, and the
                                    // dialog still closes.
                                    if ((response.data.vip_info?.lev ?: 0) >= 5) {
                                        ToastUtils.showShort("VIP5/6/7 cannot be blocked.")
                                    }else{
                                        listener.onBack(5)
                                    }

                                    dismiss()
                                }
                            }
                        }
                    }
                }

                // A failed request leaves the card with only what init set up.
                override fun onFailure(request: Request?, exception: Exception?) {}
            })
        } catch (E: java.lang.Exception) {
        }
    }

    /**
     * Sizes the dialog to fill the screen with no decor padding, so the dimmed root around the
     * card can take the tap that dismisses it.
     */
    private fun initWindow() {
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = RelativeLayout.LayoutParams.MATCH_PARENT
        lp?.height = RelativeLayout.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }

    /**
     * Order matters here: the content must be set before the window is sized, and the button
     * choices below run before any profile data arrives.
     */
    init {
        setContentView(binding.root)
        initWindow()
        // An empty uid skips the fetch, so the card keeps its layout defaults.
        if (uid.length > 0) {
            getData()
        }
        // The tag shows the layout's own text for the owner; an admin member reuses it with the
        // text Admin, and everyone else has no tag.
        if (ownerId == uid) {
            binding.tagOwner.visibility = View.VISIBLE

        } else {
            if (peerIsAdmin) {

                binding.tagOwner.visibility = View.VISIBLE
                binding.tagOwner.text="Admin"
            } else {
                binding.tagOwner.visibility = View.GONE

            }
        }
        // The viewer is looking at someone else: self-only buttons are hidden and the down-mic
        // button is removed from the grid so it takes no cell.
        if (uid != SharePreStore.getLoginResult().uid) {
            binding.llDialogDownMic.visibility = View.GONE
            binding.llDialogDisableMic.visibility = View.GONE
            binding.GridView.removeView(binding.llDialogDownMic)
            // The owner gets all five moderation buttons, hence bottomcount += 5; viewing a plain
            // member gives 4 + 5 = 9, so two rows.
            if (SharePreStore.getLoginResult().uid == ownerId) {
                binding.llDialogKickMic.visibility = View.VISIBLE
                binding.llDialogKickRoom.visibility = View.VISIBLE
                binding.llDialogDisableMic.visibility = View.VISIBLE
                binding.llDialogBlacklist.visibility = View.VISIBLE
                binding.llDialogSetAdmin.visibility = View.VISIBLE
                bottomcount+=5

                // The mute button shows unmute wording when the member's state string equals
                // slient, and mute wording otherwise.
                if (isdisMic == "slient") {

                    binding.disMicPic.setImageResource(R.mipmap.icon_uinfo_openmic)
                    binding.disMicText.text= context.getResources().getString(R.string.able_mic)
                } else {
                    binding.disMicPic.setImageResource(R.mipmap.icon_down_mic)
                    binding.disMicText.text= context.getResources().getString(R.string.disable_mic)
                }
                // An admin cannot be made admin again, so the owner sees one button fewer: 4 + 5 -
                // 1 = 8.
                if (peerIsAdmin){
                    binding.llDialogSetAdmin.visibility = View.GONE
                    bottomcount -= 1
                }
            }


            // An admin may moderate only members who are neither admins nor the owner. If the
            // owner is also flagged as admin, this adds 4 more after the owner block, giving 13,
            // which still means two rows.
            if (isAdmin&&!peerIsAdmin&&uid!=ownerId){

                binding.llDialogKickMic.visibility = View.VISIBLE
                binding.llDialogKickRoom.visibility = View.VISIBLE
                binding.llDialogDisableMic.visibility = View.VISIBLE
                binding.llDialogBlacklist.visibility = View.VISIBLE
                bottomcount+=4
                if (isdisMic == "slient") {

                    binding.disMicPic.setImageResource(R.mipmap.icon_uinfo_openmic)
                    binding.disMicText.text= context.getResources().getString(R.string.able_mic)
                } else {
                    binding.disMicPic.setImageResource(R.mipmap.icon_down_mic)
                    binding.disMicText.text= context.getResources().getString(R.string.disable_mic)
                }
            }


        } else {
            // The viewer is looking at their own card.
            if (SharePreStore.getLoginResult().uid == ownerId) {


            }
            // An admin viewing themself gets only the mute toggle, so 4 + 1 = 5 keeps a single
            // row.
            if (isAdmin) {
                binding.llDialogDisableMic.visibility = View.VISIBLE
                bottomcount++
                if (isdisMic == "slient") {

                    binding.disMicPic.setImageResource(R.mipmap.icon_uinfo_openmic)
                    binding.disMicText.text= context.getResources().getString(R.string.able_mic)
                } else {
                    binding.disMicPic.setImageResource(R.mipmap.icon_down_mic)
                    binding.disMicText.text= context.getResources().getString(R.string.disable_mic)
                }
            }


            // Report, chat, gift and magic make no sense for oneself; they are hidden and removed
            // from the grid so the remaining cells close up.
            binding.report.visibility = View.GONE
            binding.llDialogChat.visibility = View.GONE
            binding.llDialogSendGift.visibility = View.GONE
            binding.llDialogSendMagic.visibility = View.GONE
            binding.GridView.removeView(binding.llDialogChat)
            binding.GridView.removeView(binding.llDialogSendGift)
            binding.GridView.removeView(binding.llDialogSendMagic)
        }
        // Tapping the dimmed area outside the card closes the dialog.
        binding.root.setOnClickListener(View.OnClickListener { dismiss() })
        // The no-op listener makes the card clickable, so taps on it are used up there and do not
        // reach the root's dismiss listener.
        binding.rlCard.setOnClickListener(View.OnClickListener { return@OnClickListener })
        binding.report.setOnClickListener(View.OnClickListener {
            // The report page gets the category user, the reported member's uid, and the viewer's
            // own uid as query parameters.
            WebViewActivity.start(
                context,
                UriProvider.roomReportUrl + "?catlog=user&ReportUid=" + uid + "&uid=" + SharePreStore.getLoginResult().uid,
                "Report"
            )
            dismiss()
        })
        binding.dialogRoomUserAvatar.setOnClickListener(View.OnClickListener {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
                    dismiss()
        })

        binding.llDialogSendGift.setOnClickListener(View.OnClickListener {
            // The context must be a FragmentActivity, and BaseRoomActivity.roomVM must already
            // hold roomInfo, or this cast or the !! throws; this dialog stays open under the gift
            // dialog.
            val roomGiftDialog = RoomGiftDialog(
                context as FragmentActivity,
                BaseRoomActivity.roomVM.roomInfo!!
            )
            roomGiftDialog.show()
        })
        binding.llDialogSendMagic.setOnClickListener(View.OnClickListener {
            // Opens the decorate screen with type 0; this dialog stays open.
            val intent = Intent(context, DecorateActivity::class.java)
            intent.putExtra("type", 0)
            context.startActivity(intent)
        })

        // Too many action buttons for one row
        if (bottomcount>5) {
            // More than five buttons do not fit in one row, so the grid moves to two rows.
            binding.GridView.setRowCount(2);
        }
    }
}
