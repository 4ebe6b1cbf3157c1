/*
 * Shows one member's gift income. The uid comes from the launching intent's "uid" extra and is
 * sent with two independent requests. The user-info request fills the avatar, nickname and "ID:"
 * line. The gift request merges the returned items by icon and shows them in a five-column grid,
 * or reveals the no-data view when the list is empty. Each response touches only its own views, so
 * they can arrive in either order, and a failure of either leaves its views unchanged.
 */
package com.sellanor.ludocity.ui.guild

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.room.gift.GiftIncomeBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityMemberIncomeDetailBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.ui.guild.adapter.GuildMemberGiftAdapter

class MemberIncomeDetailActivity:BaseActivity(){
    private lateinit var binding:ActivityMemberIncomeDetailBinding
    /**
     * Null if the intent has no "uid" extra; it is passed to both requests unchanged.
     */
    private var uid: String? = null
    
    private var adapter: GuildMemberGiftAdapter? = null

    override fun initView() {
        binding = ActivityMemberIncomeDetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }

        uid = intent.getStringExtra("uid")
        User.getUserInfo(uid, 0, 0, 0, 0, 0, 0, 0, 0,0, object : ApiCallback<UserInfo> {
            override fun onResponse(p0: ApiResponse<UserInfo>?) {
                // This runs on the UI thread whatever the success flag, because the fields are
                // read through safe calls on p0 and data.
                ThreadUtils.runOnUiThread {
                    try {
                        (Glide.with(this@MemberIncomeDetailActivity).load(p0?.data?.avatar)
                            .placeholder(R.mipmap.icon_default_img)).into(binding.avatar!!)
                        binding.nick.text = p0?.data?.nickname
                        binding.userId.text = "ID:" + p0?.data?.username
                    }catch (e:Exception){

                    }

                }
            }

            override fun onFailure(p0: Request?, p1: Exception?) {
            }

        })

        User.getUserGift(uid, object : ApiCallback<GiftIncomeBean> {
            override fun onResponse(p0: ApiResponse<GiftIncomeBean>?) {
                // Unlike the user-info request, the gift list is only used when the response is
                // non-null and successful.
                if (p0 != null && p0.isSuccess) {
                    ThreadUtils.runOnUiThread {
                        // The check above guarantees p0 is non-null and successful here.
                        val mData: GiftIncomeBean = p0?.data!!
                        if (mData.items.size > 0) {
                            // Merge gifts with the same icon, counting repeats on the first one
                            val list = ArrayList<GiftIncomeBean.GiftIncomeItem>()
                            // Example: items with icons A, B, A, A produce two entries, A then B,
                            // in order of first appearance. A's num is raised by 2, and because
                            // the first A is added as is, the increment lands on that item object
                            // from the response itself.
                            for (i in 0..(mData.items.size - 1)) {
                                if (list.size == 0) {
                                    list.add(mData.items.get(i))
                                } else {
                                    var add = true
                                    // A linear scan per item, so merging takes time proportional
                                    // to the square of the item count.
                                    for (j in 0..(list.size - 1)) {
                                        if (list.get(j).icon.equals(mData.items.get(i).icon)) {
                                            list.get(j).num += 1
                                            add = false
                                            break
                                        }
                                    }
                                    if (add) {
                                        list.add(mData.items.get(i))
                                    }
                                }
                            }
                            // The layout manager and adapter are created fresh on each successful
                            // response.
                            binding.rvGift.layoutManager = GridLayoutManager(
                                this@MemberIncomeDetailActivity,
                                5
                            )
                            adapter = GuildMemberGiftAdapter(this@MemberIncomeDetailActivity, list)
                            binding.rvGift.adapter = adapter!!
                        } else {
                            // With no items, the grid is left without an adapter and the no-data
                            // view is made visible.
                            binding.nodata.visibility = View.VISIBLE
                        }

                    }
                }
            }

            override fun onFailure(p0: Request?, p1: Exception?) {
            }

        })

    }
}
