/*
 * Shows a full-screen, cancelable profile card for one room user. When a uid is given, the
 * constructor requests that user's profile once; on success the response fills the ID, family tag,
 * avatar, levels, gender, dress-up effects, CP block and chat button on the UI thread, and on
 * failure the card closes. Separately, and without waiting for the request, it compares the shown
 * uid with the logged-in uid and ownerId to choose which action buttons stay in the grid.
 * Moderation buttons only pass an integer code to the listener and close the card; the other
 * buttons open chat, profile, report, gift or decorate screens.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.UriProvider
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
 * uid is the user whose card is shown, ownerId is compared with both that uid and the logged-in
 * uid, and listener receives the moderation action codes.
 */
class RoomMsgUserDialog(context: Context, uid: String, ownerId: String, listener: NeteaseUserCore.ObjectCallback<Int>) : Dialog(context, R.style.progress_dialog) {

    /**
     * One binding owns every view; it is inflated without a parent, so its root becomes the
     * dialog's content in init.
     */
    private val binding = DialogRoomUserBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        // The window attributes are read, changed and written back; MATCH_PARENT on both axes plus
        // zero decor padding makes the dialog cover the whole screen, so the root itself acts as
        // the outside area.
        val dialogWindow = getWindow()
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp
        dialogWindow?.setGravity(Gravity.CENTER)
        setCancelable(true)

        // With an empty uid no request is sent and the profile views keep their layout defaults,
        // but all button wiring below still runs.
        if (uid.isNotEmpty()) {
            // The callback may arrive off the main thread, so both branches hop to the UI thread
            // before touching views.
            User.getUserInfo(uid, 0, 10, 1, 0, 0, 1, 0, 0, 1, object : ApiCallback<UserInfo> {
                override fun onResponse(result: ApiResponse<UserInfo>?) {
                    ThreadUtils.runOnUiThread {

                        // Only is_pretty == 1 shows the bare username on the pretty background,
                        // padded 32dp on the left; any other value, or a missing body, uses the
                        // "ID:" prefix instead.
                        if (result?.data?.is_pretty == 1) {
                            binding.dialogRoomUserId.text = result.data?.username
                            binding.dialogRoomUserId.setPadding(DimensionConvert.dip2px(context, 32F), 0, 20, 0)
                            binding.dialogRoomUserId.setBackgroundResource(R.drawable.bg_pretty_min)
                        } else {
                            binding.dialogRoomUserId.text = "ID:${result?.data?.username}"
                        }
                        // The family tag becomes visible only when the family id is non-null and
                        // has at least one character; any exception while filling it is swallowed
                        // so the rest of the card still loads.
                        if (result?.data?.family_info?.id != null) {
                            try {
                                if (result.data?.family_info?.id!!.length > 0) {
                                    binding.familyInfo.visibility = View.VISIBLE
                                    binding.familyInfo.text = result.data.family_info.name
                                    binding.familyInfo.isSelected = true
                                    binding.familyInfo.setBackgroundResource(FamilyInfoActivity.getFamilyBg(result.data.family_info.lev.toInt()))
                                }
                            } catch (e: Exception) {
                            }
                        }


                        binding.dialogRoomUserNick.text = result?.data?.nickname
                        // The avatar view is created here and added to the container, filling it
                        // with -1/-1 (MATCH_PARENT) params; taps on it reach the container's
                        // listener set further down.
                        val avatarImage = CircleImageView(context)
                        avatarImage.layoutParams = RelativeLayout.LayoutParams(-1, -1)
                        avatarImage.scaleType = ImageView.ScaleType.CENTER_CROP
                        binding.dialogRoomUserAvatar.addView(avatarImage)

                        result?.data?.avatar?.let {
                            SvgaPlayUtil.loadAvatar(context, it, avatarImage)
                        }
                        // Both level views are filled only when wealth and charm levels are both
                        // present; if either is missing, neither view is set.
                        result?.data?.level?.wealth?.let { wealth ->
                            result?.data?.level?.charm?.let { charm ->
                                binding.wealthLevelView.setData(0, wealth.lev, 27)
                                binding.charmLevelView.setData(1, charm.lev, 27)
                            }
                        }

                        result?.data?.gender?.let {
                            binding.sex.setGender(it)
                        }


                        // Each dress finder is called twice, once to test for a non-empty result
                        // and once to load it; headwear and card are played as SVGA from a URL,
                        // while the nameplate goes through Glide.
                        if (result?.data?.dress != null) {
                            if (DressUtil().findHeadwear(result.data.dress.items).isNotEmpty()) {
                                SvgaPlayUtil.LoadSvgaInf(binding.userHeadwear, context, URL(DressUtil().findHeadwear(result.data.dress.items)))
                            }
                            if (DressUtil().findCard(result.data.dress.items).isNotEmpty()) {
                                SvgaPlayUtil.LoadSvgaInf(binding.carBg, context, URL(DressUtil().findCard(result.data.dress.items)))
                            }

                            if (DressUtil().findNameplate(result.data.dress.items).isNotEmpty()) {
                                try {
                                    Glide.with(context).load(DressUtil().findNameplate(result.data.dress.items)).into(binding.nameSpace)
                                } catch (e: Exception) {

                                }
                            }
                        }

                        // The CP block appears only when the cp object and its lev_info exist; the
                        // frame effect loads only when both frame and effect_icon are non-null,
                        // and tapping the partner avatar opens cp.uid's profile.
                        result?.data?.cp?.let { cp ->
                            cp.lev_info?.let {
                                binding.cpLevelView.visibility = View.VISIBLE
                                binding.cpLevelView.setData(2, cp.lev_info.lev.toInt(), 27)
                                binding.rlCp.visibility = View.VISIBLE
                                binding.cpHeart.visibility = View.VISIBLE

                                try {
                                    Glide.with(context).load(cp.avatar).into(binding.dialogRoomCpAvatar)
                                }catch (e : Exception) { }

                                if(cp.frame != null && cp.frame.effect_icon != null) {
                                    try {
                                        SvgaPlayUtil.LoadSvgaInf(binding.cpHeadwear, context, URL(cp.frame.effect_icon))
                                    } catch (e: Exception) { }
                                }
                                binding.dialogRoomCpAvatar.setOnClickListener {

                                    UserInfoActivity.start(context, cp.uid)

                                }
                            }

                        }

                        // The chat listener is attached inside the callback so the intent carries
                        // the fetched avatar and nickname; until the response arrives, tapping
                        // chat does nothing.
                        binding.llDialogChat.setOnClickListener {
                            val intent = Intent(context, PrivateChatActivity::class.java)
                            intent.putExtra("uid", uid)
                            intent.putExtra("avatar", result?.data?.avatar)
                            intent.putExtra("nick", result?.data?.nickname)
                            context.startActivity(intent)
                        }
                    }
                }
                // A failed request shows the error message inside the fail_ string and then closes
                // the card.
                override fun onFailure(request: Request?, e : Exception?) {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), e?.message))
                        dismiss()
                    }
                }
            })


        }
        // The owner tag depends only on the constructor arguments, so it is set immediately.
        if (ownerId == uid) {
            binding.tagOwner.visibility = View.VISIBLE
        } else {
            binding.tagOwner.visibility = View.GONE
        }

        // Number of action buttons, used to decide the grid's row count
        var bottomMax = 3


        // For another user's card, the down-mic entry is also removed from the grid so it takes no
        // cell.
        binding.llDialogDownMic.visibility = View.GONE
        if (uid != SharePreStore.getLoginResult().uid) {
            binding.llDialogDownMic.visibility = View.GONE
            binding.GridView.removeView(binding.llDialogDownMic)
            // Only the room owner viewing someone else gets kick-room, blacklist and set-admin,
            // adding 3 to the button count.
            if(SharePreStore.getLoginResult().uid == ownerId) {
                binding.llDialogKickRoom.visibility = View.VISIBLE
                binding.llDialogBlacklist.visibility = View.VISIBLE
                binding.llDialogSetAdmin.visibility = View.VISIBLE
                bottomMax += 3
            }
        } else {
            // On the viewer's own card, report, chat, gift and magic are hidden, and the last
            // three are also removed from the grid.
            binding.report.visibility = View.GONE
            binding.llDialogChat.visibility = View.GONE
            binding.llDialogSendGift.visibility = View.GONE
            binding.llDialogSendMagic.visibility = View.GONE

            binding.GridView.removeView(binding.llDialogChat)
            binding.GridView.removeView(binding.llDialogSendGift)
            binding.GridView.removeView(binding.llDialogSendMagic)
        }

        // A tap anywhere on the full-screen root closes the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }

        // This empty listener consumes taps on the card so they do not fall through to the root
        // and close it.
        binding.rlCard.setOnClickListener {
        }

        binding.report.setOnClickListener {
            // The report page URL is roomReportUrl plus a query naming the reported uid and the
            // logged-in uid; the card closes after launching it.
            WebViewActivity.start(context, UriProvider.roomReportUrl + "?catlog=user&ReportUid=" + uid + "&uid=" + SharePreStore.getLoginResult().uid, "Report")
            dismiss()
        }

        // Action codes are fixed by button: llDialogDownMic 0, llDialogKickMic 1, llDialogKickRoom
        // 2, llDialogDisableMic 3, llDialogSetAdmin 4, llDialogBlacklist 5; the dialog closes
        // after each callback.
        binding.llDialogDownMic.setOnClickListener {
            listener.onBack(0)
            dismiss()
        }

        binding.llDialogKickMic.setOnClickListener {
            listener.onBack(1)
            dismiss()
        }


        binding.llDialogKickRoom.setOnClickListener {
            listener.onBack(2)
            dismiss()
        }

        binding.llDialogDisableMic.setOnClickListener {
            listener.onBack(3)
            dismiss()
        }
        binding.llDialogSetAdmin.setOnClickListener {
            listener.onBack(4)
            dismiss()
        }

        binding.llDialogBlacklist.setOnClickListener {
            listener.onBack(5)
            dismiss()
        }

        // Opens UserInfoActivity for the shown uid and closes the card.
        binding.dialogRoomUserAvatar.setOnClickListener {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
            dismiss()
        }

        binding.llDialogSendGift.setOnClickListener {
            // Requires an activity context, because of the FragmentActivity cast, and a non-null
            // roomVM.roomInfo; the card stays open underneath the gift dialog.
            RoomGiftDialog(context as FragmentActivity, BaseRoomActivity.roomVM.roomInfo!!).show()
        }

        // Opens DecorateActivity with type 0 and leaves the card open.
        binding.llDialogSendMagic.setOnClickListener {
            val decorateIntent = Intent(context, DecorateActivity::class.java)
            decorateIntent.putExtra("type", 0)
            context.startActivity(decorateIntent)
        }
        // For example, the owner viewing another user reaches 3 + 3 = 6 > 5 and gets two rows;
        // every other case stays at 3 and keeps the layout's row count.
        if (bottomMax > 5) {
            binding.GridView.rowCount = 2
        }
    }
}
