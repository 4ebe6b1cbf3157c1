/*
 * Shows the family owner's profile card: on construction it requests the owner's user info by
 * ownId, then fills avatar, nickname, gender, ID, wealth and charm levels, nameplate and badges
 * through ThreadUtils.runOnUiThread. Sections whose data is missing keep their inflated state, and
 * a failed request leaves the whole card unfilled. Tapping a badge opens BadgeViewActivity for
 * that badge, and tapping the avatar opens UserInfoActivity for the owner.
 */
package com.sellanor.ludocity.ui.family.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ViewFamilyOwnerBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.user.BadgeViewActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.ui.user.adapter.SimpleImgAdapter
import com.sellanor.ludocity.utils.DressUtil

class FamilyOwnerView(context: Context, ownId: String) : RelativeLayout(context) {

    val binding = ViewFamilyOwnerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        User.getUserInfo(ownId, 0,1,1,0,0,0,0,0,0,object : ApiCallback<UserInfo> {
            override fun onResponse(response: ApiResponse<UserInfo>?) {
                val data = response!!.data
                ThreadUtils.runOnUiThread {
                    try {
                        // Exceptions from Glide are caught here and at the nameplate, so a failed
                        // image load does not stop the remaining fields from being filled.
                        Glide.with(context).load(data.avatar).placeholder(R.mipmap.icon_default_img).into(binding.ownerAvatar)
                    } catch (e: Exception) {
                    }
                    binding.ownerNick.text = data.nickname
                    binding.ownerGender.setGender(data.gender)
                    // The ID label shows the username, while the avatar click below passes uid.
                    binding.ownerId.text = "ID:" + data.username
                    // Wealth and charm must both be present; otherwise neither level view is set.
                    if (data.level?.wealth != null && data.level?.charm != null) {
                        binding.ownerWealth.setData(0, response.data.level.wealth.lev, 25)
                        binding.ownerCharm.setData(1, response.data.level.charm.lev, 25)
                    }
                    if (data.dress != null && data.dress.items != null) {
                        // The nameplate image is loaded only when DressUtil finds a non-empty
                        // value in the dress items.
                        if (DressUtil().findNameplate(response.data.dress.items).isNotEmpty()) {
                            try {
                                Glide.with(context).load(DressUtil().findNameplate(response.data.dress.items)).into(binding.ownerNameplate)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    if (data.badge_list != null && data.badge_list.size > 0) {
                        val badgeData = arrayListOf<String>()
                        binding.ownerBadge.layoutManager = GridLayoutManager(context, 5)
                        // badgeData keeps the order of badge_list, so the position the adapter
                        // reports indexes the same badge in badge_list.
                        data.badge_list.forEach { item -> badgeData.add(item.icon) }
                        val badgeAdapter = SimpleImgAdapter(context, badgeData)
                        binding.ownerBadge.adapter = badgeAdapter
                        badgeAdapter.setListener(object : NeteaseUserCore.ObjectCallback<Int> {
                            override fun onBack(objects: Int) {
                                ThreadUtils.runOnUiThread {
                                    val intent = Intent(context, BadgeViewActivity::class.java)
                                    // The badge code becomes the title extra and its icon becomes
                                    // the url extra.
                                    intent.putExtra("title", response.data.badge_list[objects].code)
                                    intent.putExtra("url", response.data.badge_list[objects].icon)
                                    context.startActivity(intent)
                                }
                            }
                        })
                    }
                    // The avatar becomes clickable only after a successful response, because the
                    // listener is set here.
                    binding.ownerAvatar.setOnClickListener {
                        val intent = Intent(context, UserInfoActivity::class.java)
                        intent.putExtra("uid", data.uid)
                        context.startActivity(intent)
                    }
                }
            }

            override fun onFailure(request: Request?, e: Exception?) {
            }
        })
    }

}
