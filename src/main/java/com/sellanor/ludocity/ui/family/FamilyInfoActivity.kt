/*
 * Shows one family's detail page for the logged-in viewer. It reads the family id from the
 * launching intent and requests the family info once. It fills the header, owner, member and star
 * views, then works out the viewer's role from the founder uid and the member list. That role
 * decides whether the join, edit, quit or disband controls are wired up or hidden. All view work
 * and toasts after a request are posted through ThreadUtils.runOnUiThread. The companion maps a
 * family level to a badge and a background in tiers of ten from 20 to 60.
 */
package com.sellanor.ludocity.ui.family

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.family.FamilyInfoBean
import com.sellanor.ludocity.databinding.ActivityFamilyInfoBinding
import com.sellanor.ludocity.http.Family
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.family.view.FamilyMemberView
import com.sellanor.ludocity.ui.family.view.FamilyOwnerView
import com.sellanor.ludocity.ui.family.view.FamilyStarView
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.ui.home.adpter.HomeRoomAdapter
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.net.URL
import java.util.Locale

/**
 * 家族信息页
 */
class FamilyInfoActivity : BaseActivity() {
    /**
     * Set from the "family_id" extra in initView and passed unchanged to every Family request and
     * child view; it stays null when the activity is started without that extra.
     */
    var familyId: String? = null
    private lateinit var binding: ActivityFamilyInfoBinding
    /**
     * The binding is inflated and set as content before any listener touches it, and getData runs
     * last so the views exist when its results arrive.
     */
    override fun initView() {
        binding = ActivityFamilyInfoBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // The key must match the one written by start() in the companion.
        familyId = intent.getStringExtra("family_id")
        binding.back.setOnClickListener { finish() }
        // Asks for confirmation first; the request is sent only when the dialog callback reports
        // 1. On success only a toast appears and the page is not reloaded, so the join button
        // stays as it was.
        binding.join.setOnClickListener {
            var msg = resources.getString(R.string.join_family_tip)
            SingleChoseDialog(this@FamilyInfoActivity, "", msg,
                NeteaseUserCore.ObjectCallback<Int> { objects ->
                    if (objects == 1) {
                        ThreadUtils.runOnUiThread {
                            // The progress dialog opened here is dismissed in both onResponse and
                            // onFailure, so each outcome closes it.
                            showProgressDialog()
                            Family.applyFamily(familyId, object : ApiCallback<Any> {
                                override fun onResponse(response: ApiResponse<Any>?) {
                                    ThreadUtils.runOnUiThread {
                                        dissmissProgressDialog()
                                        if (response != null && response.isSuccess) {
                                            ToastUtils.showShort(resources.getString(R.string.success))
                                        } else {
                                            ToastUtils.showShort(
                                                java.lang.String.format(
                                                    resources.getString(R.string.fail_),
                                                    response?.msg
                                                )
                                            )
                                        }
                                    }

                                }

                                override fun onFailure(request: Request?, exception: Exception?) {
                                    ThreadUtils.runOnUiThread {
                                        dissmissProgressDialog()
                                        ToastUtils.showShort(
                                            java.lang.String.format(
                                                resources.getString(R.string.fail_),
                                                exception?.message
                                            )
                                        )
                                    }
                                }
                            })
                        }
                    }
                }).show()
        }
        // Runs once per initView; nothing in this class calls it again.
        getData()
    }

    /**
     * Makes one family-info request. The role is computed inside the callback, and every view
     * update is then posted to the UI thread in a single block.
     */
    private fun getData() {
        Family.getFamilyInfo(familyId, object : ApiCallback<FamilyInfoBean> {
            override fun onResponse(response: ApiResponse<FamilyInfoBean>?) {
                // Any unusable reply shows the server message and returns without filling the
                // page. When the response itself is null, the message passed to the format is
                // null.
                if (response == null || !response.isSuccess || response.data == null) {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort(
                            java.lang.String.format(
                                resources.getString(R.string.fail_),
                                response?.msg
                            )
                        )
                    }
                    return
                }
                // The founder check runs first, but the member loop below can overwrite role 1 if
                // the founder's uid also appears among the members as admin or normal.
                var role = 0// 0 群众 ，1 会长 2 族长  3 成员
                // Six titles in the same order as iconList, so a badge's index in that list
                // selects the matching title.
                val titles = arrayOf(
                    resources.getString(R.string.group),
                    resources.getString(R.string.clan),
                    resources.getString(R.string.tribe),
                    resources.getString(R.string.alliance),
                    resources.getString(R.string.kingdom),
                    resources.getString(R.string.dynasty)
                )
                // The stored login result must be present; the !! throws if it is missing.
                if (response?.data!!.founder.uid == (SharePreStore.getLoginResult()!!.uid)) {
                    role = 1
                }

                // An admin match for the viewer sets 2 and stops the loop. A normal match sets 3
                // and keeps scanning, so a later admin entry for the same uid still yields 2.
                for (info in response?.data!!.members) {
                    if (info!!.role.equals("admin") && (info?.uid == SharePreStore.getLoginResult()!!.uid)) {
                        role = 2
                        break
                    } else if (info!!.role.equals("normal") && (info?.uid == SharePreStore.getLoginResult()!!.uid)) {

                        role = 3

                    }
                }
                ThreadUtils.runOnUiThread {
                    // This listener is set for every role, but the button is hidden further down
                    // for role 0.
                    binding.center.setOnClickListener {
                        familyId?.let { it1 -> FamilyCenterActivity.start(this@FamilyInfoActivity, it1) }
                    }
                    binding.bio.text = response.data.family?.introduction
                    // The level title is found by mapping the level to a badge URL, then back to
                    // that URL's index. For example, level 35 gives iconList[2], index 2, and
                    // titles[2]. Any exception in this block is swallowed, which leaves avatar,
                    // title and badge unset while the later steps still run.
                    try {
                        Glide.with(this@FamilyInfoActivity).load(response.data.family.avatar)
                            .into(binding.familyAvatar)
                        binding.familyLevel.text = java.lang.String.format(
                            Locale.ENGLISH,
                            resources.getString(R.string.family_level_),
                            titles.get(iconList.indexOf(getFamilyIcon(response.data.family.lev.toInt())))
                        )
                        SvgaPlayUtil.LoadSvgaInf(
                            binding.familyIcon,
                            this@FamilyInfoActivity,
                            URL(getFamilyIcon(response.data.family.lev.toInt()))
                        )

                    } catch (e: Exception) {

                    }
                    binding.familyNick.text = response.data.family.name
                    // The frame animation is loaded only when the family has an avatar_frame.
                    if (response.data.family.avatar_frame != null) {
                        SvgaPlayUtil.LoadSvgaInf(
                            binding.svgaIcon,
                            this@FamilyInfoActivity,
                            URL(response.data.family.avatar_frame)
                        )
                    }

                    // Null when the founder has no uid.
                    val ownerView = response.data.founder.uid?.let {
                        FamilyOwnerView(
                            this@FamilyInfoActivity,
                            it
                        )
                    }
                    binding.ownerView.addView(ownerView)
                    binding.familyLev.text = response.data.family.lev.toString()
                    binding.familyNum.text = response.data.members_count.toString()
                    // A fixed text; the response supplies no rank.
                    binding.familyRank.text = "99+"
                    binding.familyControub.text = response.data.family.lev_value.toString()
                    // Any failure while building the member view is swallowed, so the member area
                    // stays empty and the rest of the page still fills.
                    try {
                        val memberView = familyId?.let {
                            FamilyMemberView(
                                this@FamilyInfoActivity,
                                response.data.members,
                                it,
                                response.data.family.lev.toInt()
                            )
                        }
                        binding.memberView.addView(memberView)
                    } catch (e: Exception) {

                    }

                    // Added only when the response carries family_star data.
                    val starView =
                        response.data.family_star?.let { FamilyStarView(this@FamilyInfoActivity, it) }
                    starView?.let { binding.starView.addView(it) }
                    // The adapter starts with an empty list, and nothing in this class adds rooms
                    // to it.
                    binding.rvRoom.layoutManager = LinearLayoutManager(this@FamilyInfoActivity)
                    val roomAdapter = HomeRoomAdapter(this@FamilyInfoActivity, ArrayList())
                    binding.rvRoom.adapter = roomAdapter
                    // Only the founder gets the edit button. It passes the current avatar, name
                    // and introduction read from this response.
                    if (role == 1) {
                        binding.edit.visibility = View.VISIBLE
                        binding.edit.setOnClickListener {
                            if (familyId != null) {
                                FamilyEditActivity.start(
                                    this@FamilyInfoActivity,
                                    familyId!!,
                                    response.data.family.avatar,
                                    response.data.family.name,
                                    response.data.family.introduction
                                )
                            }
                        }
                    }
                    // Admins and normal members get quit, the founder gets disband, and everyone
                    // else gets the controls hidden and may get join.
                    if (role == 2 || role == 3) {
                        binding.quit.setOnClickListener {
                            var msg = resources.getString(R.string.quit_family_tip)
                            // On a successful quit the page closes. An unsuccessful response only
                            // dismisses the progress dialog and shows no message.
                            val dialog = SingleChoseDialog(this@FamilyInfoActivity, "", msg,
                                NeteaseUserCore.ObjectCallback<Int> { objects ->
                                    if (objects == 1) {
                                        showProgressDialog()
                                        Family.quitFamily(familyId, object : ApiCallback<Any> {
                                            override fun onResponse(response: ApiResponse<Any>?) {
                                                ThreadUtils.runOnUiThread {
                                                    dissmissProgressDialog()
                                                    if (response != null && response.isSuccess) {
                                                        finish()
                                                    }
                                                }

                                            }

                                            override fun onFailure(
                                                request: Request?,
                                                exception: Exception?
                                            ) {
                                                ThreadUtils.runOnUiThread {
                                                    dissmissProgressDialog()
                                                    ToastUtils.showShort(
                                                        java.lang.String.format(
                                                            resources.getString(R.string.fail_),
                                                            exception?.message
                                                        )
                                                    )
                                                }
                                            }
                                        })
                                    }
                                })
                            // Shows the confirmation text in red to mark a destructive action.
                            dialog.setColor("#ff0000")
                            dialog.show()
                        }
                    } else if (role == 1) {
                        // The founder's quit button disbands the whole family. It behaves like
                        // quit: finish on success, and a toast only on a network failure.
                        binding.quit.setOnClickListener {
                            var msg = resources.getString(R.string.disband_family_tip)
                            val dialog = SingleChoseDialog(this@FamilyInfoActivity, "", msg,
                                NeteaseUserCore.ObjectCallback<Int> { objects ->
                                    if (objects == 1) {
                                        showProgressDialog()
                                        Family.disbandFamily(
                                            familyId,
                                            object : ApiCallback<Any> {
                                                override fun onResponse(response: ApiResponse<Any>?) {
                                                    ThreadUtils.runOnUiThread {
                                                        dissmissProgressDialog()
                                                        if (response != null && response.isSuccess) {
                                                            finish()
                                                        }
                                                    }

                                                }

                                                override fun onFailure(
                                                    request: Request?,
                                                    exception: Exception?
                                                ) {
                                                    ThreadUtils.runOnUiThread {
                                                        dissmissProgressDialog()
                                                        ToastUtils.showShort(
                                                            java.lang.String.format(
                                                                resources.getString(R.string.fail_),
                                                                exception?.message
                                                            )
                                                        )
                                                    }
                                                }

                                            })
                                    }
                                })
                            dialog.setColor("#ff0000")
                            dialog.show()
                        }
                    } else {
                        // For a viewer with role 0, join is shown only when the stored user info
                        // has no family_info, a null id, or an empty id. For example, id "" has
                        // length 0 and shows join, while any non-empty id leaves join as the
                        // layout set it.
                        binding.quit.visibility = View.GONE
                        binding.center.visibility = View.GONE
                        binding.edit.visibility = View.GONE
                        if (SharePreStore.getUserInfo().family_info != null) {
                            if (SharePreStore.getUserInfo().family_info.id != null) {
                                if (SharePreStore.getUserInfo().family_info.id.length < 1) {
                                    binding.join.visibility = View.VISIBLE
                                }
                            } else {
                                binding.join.visibility = View.VISIBLE
                            }
                        } else {
                            binding.join.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Network failure leaves the page unfilled and shows only the exception message.
            override fun onFailure(request: Request?, exception: Exception?) {
                ThreadUtils.runOnUiThread {
                    ToastUtils.showShort(
                        java.lang.String.format(
                            resources.getString(R.string.fail_),
                            exception?.message
                        )
                    )
                }
            }

        })
    }

    /**
     * Holds two parallel six-entry lists that the tier functions below index with the same
     * thresholds.
     */
    companion object {
        /**
         * The order is the tier order. FamilyInfoActivity relies on indexOf against this list to
         * get the tier number back from a URL, so the entries must stay distinct.
         */
        val iconList = arrayListOf(
            "https://files.example/family/family_badge1.svga",
            "https://files.example/family/family_badge2.svga",
            "https://files.example/family/family_badge3.svga",
            "https://files.example/family/family_badge4.svga",
            "https://files.example/family/family_badge5.svga",
            "https://files.example/family/family_badge6.svga"
        )
        /**
         * One background drawable per tier, in the same order as iconList.
         */
        val bgList = arrayListOf(
            R.drawable.family_lv1_palate,
            R.drawable.family_lv2_palate,
            R.drawable.family_lv3_palate,
            R.drawable.family_lv4_palate,
            R.drawable.family_lv5_palate,
            R.drawable.family_lv6_palate
        )


        /**
         * Writes the extra under the same key that initView reads.
         */
        fun start(context: Context, familyId: String) {
            val intent = Intent(context, FamilyInfoActivity::class.java)
            intent.putExtra("family_id", familyId)
            context.startActivity(intent)
        }

        /**
         * Picks the tier from the top down: 60 and above gives index 5, 50–59 gives 4, and so on,
         * down to below 20 (including zero and negatives) giving 0. For example, level 45 returns
         * iconList[3].
         */
        fun getFamilyIcon(lev: Int): String {
            return when {
                lev >= 60 -> iconList[5]
                lev >= 50 -> iconList[4]
                lev >= 40 -> iconList[3]
                lev >= 30 -> iconList[2]
                lev >= 20 -> iconList[1]
                else -> iconList[0]
            }
        }

        /**
         * Uses the same thresholds as getFamilyIcon, so a level selects matching badge and
         * background tiers. For example, level 20 returns bgList[1].
         */
        fun getFamilyBg(lev: Int): Int {
            return when {
                lev >= 60 -> bgList[5]
                lev >= 50 -> bgList[4]
                lev >= 40 -> bgList[3]
                lev >= 30 -> bgList[2]
                lev >= 20 -> bgList[1]
                else -> bgList[0]
            }
        }
    }
}
