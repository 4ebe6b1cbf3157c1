/*
 * Shows the CP pairing details for the uid passed in the intent and lets the user dissolve the
 * pairing. start puts the uid into the intent. initView reads it, wires the buttons and then calls
 * getCPInfo, whose response fills in the avatars, level frames, nicknames, day count and two
 * custom views. Unbinding runs through nested dialogs: a choice between a normal and a forced
 * removal, then a confirmation. The forced path also checks the balance in
 * HomeTabActivity.walletInfo. User.unBindCP is then sent with mode 0 or 1. Every network callback
 * switches to the UI thread before touching views or toasts, and a successful unbind closes the
 * screen.
 */
package com.sellanor.ludocity.ui.user

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.CPInfo
import com.sellanor.ludocity.databinding.ActivityBindCpdetailBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.user.dialog.TwoButtonDialog
import com.sellanor.ludocity.ui.user.view.CPLevelView
import com.sellanor.ludocity.ui.user.view.CPRewardView
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.net.URL

class BindCPDetailActivity : BaseActivity() {
    /**
     * Assigned in initView before getCPInfo runs, because the getCPInfo callback writes into the
     * binding's views.
     */
    private lateinit var binding: ActivityBindCpdetailBinding
    /**
     * Filled from the intent in initView and then sent both to getCPInfo and to each unBindCP
     * request.
     */
    var uid = ""
    /**
     * Calls the base setup first, then sets a translucent status bar with light (non-dark) icons
     * for this screen.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarColor(R.color.translucent)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView() {
        // Inflated with a null parent and no attach, so the root only joins the window through the
        // setContentView call that follows.
        binding = ActivityBindCpdetailBinding.inflate(
            layoutInflater,
            null,
            false
        );
        setContentView(binding.root)
        // Because of the string template, a missing "uid" extra gives the literal text "null"
        // here, not an empty string.
        uid = "${intent.getStringExtra("uid")}"
        binding.back.setOnClickListener {
            finish()
        }

        binding.what.setOnClickListener {
            startActivity(Intent(this, CPRuleActivity::class.java))
        }

        // The first dialog offers a normal or a forced removal, and each branch then asks for its
        // own confirmation before any request goes out.
        binding.unbind.setOnClickListener {
            TwoButtonDialog(this, getResources().getString(R.string.unbind_cp_title),
                getResources().getString(R.string.unbind_cp_content),
                getResources().getString(R.string.delete_cp),
                getResources().getString(R.string.force_delete_cp),
                object : NeteaseUserCore.ObjectCallback<Int> {
                    // A value of 0 leads to the normal-removal path; any other value leads to the
                    // forced path.
                    override fun onBack(objects: Int) {
                        ThreadUtils.runOnUiThread{
                            if (objects == 0) {
                                SingleChoseDialog(
                                    this@BindCPDetailActivity,
                                    getResources().getString(R.string.delete_cp),
                                    getResources().getString(R.string.delete_cp_content),
                                    object : NeteaseUserCore.ObjectCallback<Int> {
                                        override fun onBack(objects: Int) {
                                            // Mode 0 is the normal removal, sent only after the
                                            // user confirms the second dialog.
                                            User.unBindCP(uid, 0, object : ApiCallback<Any> {
                                                override fun onResponse(response: ApiResponse<Any>?) {
                                                    ThreadUtils.runOnUiThread{
                                                        // A null response or one not marked successful shows
                                                        // the fail_ text formatted with the response
                                                        // message. Only success closes the screen.
                                                        if (response != null && response.isSuccess) {
                                                            ToastUtils.showShort(resources.getString(R.string.success))
                                                            finish()
                                                        } else {
                                                            ToastUtils.showShort(
                                                                String.format(
                                                                    getResources().getString(R.string.fail_),
                                                                    response?.msg
                                                                )
                                                            )
                                                        }
                                                    }
                                                }

                                                // Transport-level failures show the exception
                                                // message in the same fail_ format and leave the
                                                // screen open.
                                                override fun onFailure(
                                                    request: Request?,
                                                    exception: Exception?
                                                ) {
                                                    ThreadUtils.runOnUiThread{
                                                        ToastUtils.showShort(
                                                            String.format(
                                                                getResources().getString(R.string.fail_),
                                                                exception?.message
                                                            )
                                                        )
                                                    }
                                                }
                                            })
                                        }
                                    }).show()
                            } else {
                                SingleChoseDialog(
                                    this@BindCPDetailActivity,
                                    getResources().getString(R.string.force_delete_cp),
                                    getResources().getString(R.string.force_delete_cp_content),
                                    object : NeteaseUserCore.ObjectCallback<Int> {
                                        override fun onBack(objects: Int) {
                                            ThreadUtils.runOnUiThread{
                                                // A null walletInfo or gold counts as 0, so without
                                                // wallet data the forced path always ends at the
                                                // charge prompt. For example, 44999 gold prompts a
                                                // charge, while 45000 sends the request.
                                                if ((HomeTabActivity.walletInfo?.gold
                                                        ?: 0L) < 45000L
                                                ) {
                                                    // On this path no unbind request is made. Confirming
                                                    // only opens PTUChargeActivity, and the user has to
                                                    // start the unbind again afterwards.
                                                    SingleChoseDialog(
                                                        this@BindCPDetailActivity,
                                                        getResources().getString(R.string.insufficient_coin),
                                                        getResources().getString(R.string.unbind_cp_nomoney),
                                                        object : NeteaseUserCore.ObjectCallback<Int> {
                                                            override fun onBack(objects: Int) {
                                                                ThreadUtils.runOnUiThread{
                                                                    startActivity(
                                                                        Intent(
                                                                            this@BindCPDetailActivity,
                                                                            PTUChargeActivity::class.java
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                        }).show()
                                                } else {
                                                    // Mode 1 is the forced removal, reached only when
                                                    // the balance check above passes.
                                                    User.unBindCP(
                                                        uid,
                                                        1,
                                                        object : ApiCallback<Any> {
                                                            override fun onResponse(response: ApiResponse<Any>?) {
                                                                ThreadUtils.runOnUiThread{
                                                                    if (response != null && response.isSuccess) {
                                                                        ToastUtils.showShort(
                                                                            resources.getString(R.string.success)
                                                                        )
                                                                        // Closing the activity after success keeps the user
                                                                        // from acting on a pairing that no longer exists.
                                                                        finish()
                                                                    } else {
                                                                        ToastUtils.showShort(
                                                                            String.format(
                                                                                getResources().getString(
                                                                                    R.string.fail_
                                                                                ), response?.msg
                                                                            )
                                                                        )
                                                                    }
                                                                }
                                                            }

                                                            override fun onFailure(
                                                                request: Request?,
                                                                exception: Exception?
                                                            ) {
                                                                ThreadUtils.runOnUiThread{
                                                                    ToastUtils.showShort(
                                                                        String.format(
                                                                            getResources().getString(
                                                                                R.string.fail_
                                                                            ), exception?.message
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                        })
                                                }
                                            }
                                        }
                                    }).show()
                            }
                        }
                    }
                }).show()
        }

        // Runs last, so uid and binding are both set before the request goes out.
        getCPInfo()
    }

    /**
     * Loads the pairing data once and builds the screen from it. A response not marked successful
     * leaves every view unfilled and shows no message.
     */
    private fun getCPInfo() {
        User.getCPInfo(uid, object : ApiCallback<CPInfo> {
            override fun onResponse(response: ApiResponse<CPInfo>?) {
                ThreadUtils.runOnUiThread{
                    if (response != null && response.isSuccess) {
                        try {
                            // The loop stops at the highest i where the level is above i * 10 and
                            // loads frame i + 1. A level of 0 or below loads no frame at all.
                            for (i in 6 downTo 0) {
                                // Worked example: a level of 35 first passes at i = 3 (35 > 30),
                                // so frame 4 loads. A level of exactly 10 passes only at i = 0,
                                // giving frame 1. Any level above 60 gives frame 7.
                                if (response.data.lev_info.lev > i * 10) {

                                    // The girl frame goes on the user's own headwear only when the
                                    // returned uid matches the logged-in uid and the stored gender
                                    // is "2". In every other case, including a mismatched uid, the
                                    // frames are swapped.
                                    if (response.data.uid == SharePreStore.getLoginResult().uid && SharePreStore.getUserInfo().gender == "2") {
                                        SvgaPlayUtil.LoadSvgaInf(
                                            binding.selfHeadwear,
                                            this@BindCPDetailActivity,
                                            URL("https://assets.example/cp/cp_frame_girl_" + (i + 1) + ".svga")
                                        )
                                        SvgaPlayUtil.LoadSvgaInf(
                                            binding.otherHeadwear,
                                            this@BindCPDetailActivity,
                                            URL("https://assets.example/cp/cp_frame_boy_" + (i + 1) + ".svga")
                                        )
                                    } else {
                                        SvgaPlayUtil.LoadSvgaInf(
                                            binding.selfHeadwear,
                                            this@BindCPDetailActivity,
                                            URL("https://assets.example/cp/cp_frame_boy_" + (i + 1) + ".svga")
                                        )
                                        SvgaPlayUtil.LoadSvgaInf(
                                            binding.otherHeadwear,
                                            this@BindCPDetailActivity,
                                            URL("https://assets.example/cp/cp_frame_girl_" + (i + 1) + ".svga")
                                        )
                                    }
                                    // Stops after the first matching level, so exactly one pair of
                                    // frames loads for each response.
                                    break
                                }
                            }

                            // The partner's avatar is circle-cropped, while the user's own avatar
                            // loads without a transform.
                            Glide.with(this@BindCPDetailActivity).load(response.data.cp_avatar)
                                .circleCrop()
                                .into(binding.otherAvatar)
                            Glide.with(this@BindCPDetailActivity).load(response.data.avatar)
                                .into(binding.selfAvatar)
                        } catch (e: Exception) {

                        }

                        // These lines sit outside the try, so any exception swallowed above during
                        // frame or avatar loading does not stop the nicknames, day count and level
                        // views from being set.
                        binding.otherNick.text = response.data.cp_nickname
                        binding.selfNick.text = response.data.nickname
                        // The number is followed directly by "Days" with no space, so 12 past days
                        // displays as "12Days".
                        binding.days.text =
                            "${DateFormatUtil().getPastDays(response.data.cp_time)}Days"

                        // Receives the whole response data, not just the level info. addView
                        // appends to the container, so every call of getCPInfo adds one more
                        // child.
                        val expView = CPLevelView(this@BindCPDetailActivity, response.data)
                        expView.layoutParams =
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        binding.expView.addView(expView)

                        // Built from the same response data as the level view and appended the
                        // same way, into giftView.
                        val rewardView = CPRewardView(this@BindCPDetailActivity, response.data)
                        rewardView.layoutParams =
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        binding.giftView.addView(rewardView)
                    }
                }
            }

            // Network failure shows the exception message in the fail_ format. No part of the
            // screen is filled in that case.
            override fun onFailure(request: Request?, exception: Exception?) {
                ThreadUtils.runOnUiThread{
                    ToastUtils.showShort(
                        String.format(
                            getResources().getString(R.string.fail_),
                            exception?.message
                        )
                    )
                }
            }
        })
    }

    companion object {
        /**
         * Use this helper to open the screen. It sets the "uid" extra that initView reads, and
         * without it uid becomes "null".
         */
        fun start(context: Context, uid: String) {
            val intent = Intent(context, BindCPDetailActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }
}
