/*
 * Shows a user's pairing page in one of three modes, chosen from intent extras: the viewer's own
 * page with a search-and-apply button, another unpaired user's page with an apply button, or a
 * paired user's page. initView reads the extras, wires the navigation buttons, then either fills
 * the own-page views from locally stored user info or starts a network fetch. getCPInfo loads the
 * pair and then chains into getCPUserInfo to load decorative frames. If getCPInfo fails or returns
 * an unsuccessful response, it falls back to getUserInfo. Each network callback posts to the UI
 * thread before touching binding.
 */
package com.sellanor.ludocity.ui.user

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.gyf.immersionbar.ImmersionBar
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.CPInfo
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityCpdetailBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.user.dialog.CPApplyDialog
import com.sellanor.ludocity.ui.user.dialog.FindUserBtnDailog
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.utils.DressUtil
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.net.URL

class UnbindCPDetailActivity : BaseActivity() {
    /**
     * These three flags are copied from the intent extras in initView and decide which branch
     * renders the page.
     */
    private var isSelf = false
    private var uid = ""
    private var hasCP = false
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.translucent).statusBarDarkFont(false).init()
    }


    /**
     * Assigned first thing in initView, so every listener and network callback below can rely on
     * it being set.
     */
    private lateinit var binding: ActivityCpdetailBinding

    override fun initView() {
        binding = ActivityCpdetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        isSelf = intent.getBooleanExtra("is_self", false)
        // When the extra is absent, toString on the null result yields the text "null", and that
        // value is what gets sent to the server.
        uid = intent.getStringExtra("uid").toString()
        hasCP = intent.getBooleanExtra("has_cp", false)


        // The apply list entry is made visible only on the viewer's own page. For other users, its
        // visibility comes from the layout.
        if (isSelf) {
            binding.applyList.visibility = View.VISIBLE
        }


        binding.back.setOnClickListener {
            finish()
        }

        binding.what.setOnClickListener {
            startActivity(Intent(this, CPRuleActivity::class.java))
        }

        binding.applyList.setOnClickListener {
            startActivity(Intent(this, CPApplyListActivity::class.java))
        }


        //是否是自己
        if (isSelf) {
            // An avatar load error is swallowed, so the nickname and text below are still set.
            try {
                //自己
                Glide.with(this).load(SharePreStore.userInfo.avatar)
                    .placeholder(R.mipmap.icon_default_img).into(binding.avatar)
            } catch (e: Exception) {
            }
            binding.nickname.text = SharePreStore.userInfo.nickname
            binding.content.text = resources.getString(R.string.self_no_cp)

            binding.bottomBtn.text = resources.getString(R.string.search_cp)
            // The search dialog hands back the chosen UserInfo through onBack. The apply dialog
            // for that user is then posted to the UI thread because dialogs must be created and
            // shown there.
            binding.bottomBtn.setOnClickListener {
                FindUserBtnDailog(
                    this,
                    resources.getString(R.string.apply_for_cp),
                    object : NeteaseUserCore.ObjectCallback<UserInfo> {
                        override fun onBack(objects: UserInfo) {
                            ThreadUtils.runOnUiThread {
                                CPApplyDialog(
                                    this@UnbindCPDetailActivity,
                                    objects.uid,
                                    objects.nickname,
                                    objects.avatar
                                ).show()
                            }
                        }
                    }).show()
            }
        } else {
            // isSelf is checked first, so hasCP only matters when viewing someone else.
            if (hasCP) {
                //有cp的
                getCPInfo()
            } else {
                getUserInfo(uid)
            }

        }
    }

    /**
     * Fetches another user's profile and renders it as an unpaired page, with a progress dialog
     * shown until either callback fires.
     */
    private fun getUserInfo(uid: String) {
        showProgressDialog()
        User.getUserInfo(uid, 0, 20, 0, 0, 0, 0, 0, 0, 1,
            object : ApiCallback<UserInfo> {
                override fun onResponse(response: ApiResponse<UserInfo>?) {
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        // A null or unsuccessful response only dismisses the progress dialog. The
                        // views keep whatever the layout or an earlier fill left in them.
                        if (response != null && response.isSuccess) {
                            try {
                                Glide.with(this@UnbindCPDetailActivity).load(response.data.avatar)
                                    .placeholder(R.mipmap.icon_default_img).into(binding.avatar)
                            } catch (e: Exception) {
                            }
                            binding.nickname.text = response.data.nickname
                            binding.content.text = resources.getString(R.string.other_no_cp)

                            // The apply button is hidden when both users report the same gender.
                            // Otherwise it opens an apply dialog using the uid argument and the
                            // fetched nickname and avatar.
                            if (response.data?.gender == SharePreStore.userInfo.gender) {
                                binding.bottomBtn.visibility = View.GONE
                            } else {
                                binding.bottomBtn.text = resources.getString(R.string.apply_for_cp)
                                binding.bottomBtn.setOnClickListener {
                                    CPApplyDialog(
                                        this@UnbindCPDetailActivity,
                                        uid,
                                        response.data.nickname,
                                        response.data.avatar
                                    ).show()
                                }
                            }

                            // The headwear lookup runs twice, once as the emptiness test and once
                            // for the URL. Only a non-empty result is parsed and played in
                            // selfFrame.
                            if (response.data?.dress?.items != null) {
                                if (DressUtil().findHeadwear(response.data.dress.items).isNotEmpty()) {
                                    SvgaPlayUtil.LoadSvgaInf(
                                        binding.selfFrame, this@UnbindCPDetailActivity,
                                        URL(DressUtil().findHeadwear(response.data.dress.items))
                                    )
                                }
                            }
                        }
                    }
                }

                // On a network failure, the server's exception message is put into the fail_
                // string as a short toast.
                override fun onFailure(request: Request?, exception: java.lang.Exception?) {
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        ToastUtils.showShort(
                            resources.getString(
                                R.string.fail_,
                                exception?.message
                            )
                        )
                    }

                }
            })
    }


    /**
     * Unlike getUserInfo, this shows no progress dialog while it waits.
     */
    private fun getCPInfo() {
        User.getCPInfo(uid, object : ApiCallback<CPInfo> {
            override fun onResponse(response: ApiResponse<CPInfo>?) {
                ThreadUtils.runOnUiThread {
                    // Only a successful response renders the paired layout. Anything else drops to
                    // getUserInfo, so the page still shows the user as unpaired.
                    if (response != null && response.isSuccess) {
                        try {
                            Glide.with(this@UnbindCPDetailActivity)
                                .load(response.data.cp_avatar).circleCrop()
                                .into(binding.cpAvatar)

                            //自己
                            Glide.with(this@UnbindCPDetailActivity).load(response.data.avatar)
                                .into(binding.avatar)
                        } catch (e: Exception) {
                        }
                        // On a paired page there is no action, so the bottom button is removed,
                        // and the partner's nickname view is revealed.
                        binding.bottomBtn.visibility = View.GONE
                        binding.cpNickname.visibility = View.VISIBLE
                        binding.cpNickname.text = response.data.cp_nickname
                        binding.nickname.text = response.data.nickname
                        // The same past-days value from cp_time fills both placeholders of the
                        // binding_no_self format string.
                        binding.content.text = String.format(
                            resources.getString(R.string.binding_no_self),
                            DateFormatUtil().getPastDays(response.data.cp_time),
                            DateFormatUtil().getPastDays(response.data.cp_time)
                        )
                        // Frames are loaded in a second request, only after the pair data has been
                        // drawn.
                        getCPUserInfo(uid)
                    } else {
                        getUserInfo(uid)
                    }
                }
            }

            // A transport failure also falls back to the unpaired rendering rather than showing an
            // error.
            override fun onFailure(request: Request?, exception: java.lang.Exception?) {
                ThreadUtils.runOnUiThread {
                    getUserInfo(uid)
                }
            }

        })

    }


    /**
     * Loads only the decorative frames for a paired page: the user's headwear into selfFrame and
     * the pair frame effect into otherFrame. Text and avatars were already set by getCPInfo.
     */
    private fun getCPUserInfo(uid: String) {
        User.getUserInfo(uid, 0, 20, 0, 0, 0, 0, 0, 0, 1,
            object : ApiCallback<UserInfo> {
                override fun onResponse(response: ApiResponse<UserInfo>?) {
                    ThreadUtils.runOnUiThread {
                        // An unsuccessful response leaves the frames empty and shows no message.
                        if (response != null && response.isSuccess) {

                            if (response.data?.dress?.items != null) {
                                if (DressUtil().findHeadwear(response.data.dress.items).isNotEmpty()) {
                                    SvgaPlayUtil.LoadSvgaInf(
                                        binding.selfFrame, this@UnbindCPDetailActivity,
                                        URL(DressUtil().findHeadwear(response.data.dress.items))
                                    )
                                }
                            }

                            // Only a non-null effect_icon is used. Any error from building the URL
                            // or starting playback is swallowed, so the rest of the page stays as
                            // drawn.
                            if (response.data?.cp?.frame?.effect_icon != null) {
                                try {
                                    SvgaPlayUtil.LoadSvgaInf(
                                        binding.otherFrame,
                                        this@UnbindCPDetailActivity,
                                        URL(response.data.cp.frame.effect_icon)
                                    )
                                } catch (e: java.lang.Exception) {
                                }
                            }
                        }
                    }
                }

                // Failure dismisses the progress dialog and toasts the exception message, the same
                // as getUserInfo.
                override fun onFailure(request: Request?, exception: java.lang.Exception?) {
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        ToastUtils.showShort(
                            resources.getString(
                                R.string.fail_,
                                exception?.message
                            )
                        )
                    }

                }
            })
    }

    companion object {
        /**
         * 启动
         */
        fun start(
            context: Context,
            uid: String,
            isSelf: Boolean,
            hasCP: Boolean
        ) {
            // The extra keys here must match the ones read in initView. A mismatch would make the
            // page fall back to the defaults of false and a "null" uid.
            val intent = Intent(context, UnbindCPDetailActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("is_self", isSelf)
            intent.putExtra("has_cp", hasCP)
            context.startActivity(intent)
        }
    }


}
