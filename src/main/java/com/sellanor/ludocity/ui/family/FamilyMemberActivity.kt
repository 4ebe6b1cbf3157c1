/*
 * Shows the members of one family as a list, fetching every page from Family.getFamilyMember
 * before attaching an adapter. start puts the family id into the intent, and initView reads it and
 * calls getData for page 1. getData also shows the admin button from the logged-in user's role.
 * When a response reports more pages, items gather in mlist and loadMoreData asks for the
 * following page from inside its own callback, using the shared page counter. The adapter is built
 * once the last page, or a later page's failure, arrives, and tapping a row opens UserInfoActivity
 * with that member's uid.
 */
package com.sellanor.ludocity.ui.family

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityFamilyMemberBinding
import com.sellanor.ludocity.http.Family
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.family.adapter.FamilyMemberAdapter
import com.sellanor.ludocity.ui.family.dialog.FamilyAdminDialog
import com.sellanor.ludocity.ui.user.UserInfoActivity

class FamilyMemberActivity : BaseActivity() {
    private lateinit var binding:ActivityFamilyMemberBinding
    /**
     * Collects members across pages; a family whose first response has no more pages is shown
     * straight from that response and never touches this list.
     */
    private var mlist = ArrayList<UserInfo>()
    /**
     * Null when the activity is started without the "family_id" extra; it is still passed to the
     * requests, but the admin dialog is then never created.
     */
    private var familyId:String? = null
    override fun initView() {
        binding = ActivityFamilyMemberBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        // Key must match the one written by start.
        familyId = intent.getStringExtra("family_id")
        getData()
        binding.rvUser.layoutManager = LinearLayoutManager(this)
    }

    private fun getData() {
        // Page 1 is hard-coded here, while page stays at 1, so the first increment in loadMoreData
        // asks for page 2.
        Family.getFamilyMember(1,this.familyId,object : ApiCallback<BaseListBean<UserInfo>> {
            override fun onResponse(response: ApiResponse<BaseListBean<UserInfo>>?) {
                if(response != null && response.isSuccess){
                    ThreadUtils.runOnUiThread {
                        for (info in response.data.items){
                            // Only the entry whose uid matches the stored login result touches the
                            // button, and only page 1 is checked; otherwise the button keeps its
                            // layout visibility.
                            if(info.uid == SharePreStore.getLoginResult().uid) {
                                if(info.role == "creator" ||info.role == "admin"){
                                    binding.setAdmin.visibility = View.VISIBLE
                                    // A creator opens the dialog with owner true, an admin with
                                    // owner false.
                                    val owner = info.role == "creator"
                                    binding.setAdmin.setOnClickListener {
                                        // With a null familyId the dialog is null and the tap does
                                        // nothing.
                                        val dialog = familyId?.let { id ->
                                            FamilyAdminDialog(this@FamilyMemberActivity, id,owner)
                                        }
                                        dialog?.show()

                                    }
                                }else{
                                    binding.setAdmin.visibility = View.GONE
                                }
                            }
                        }
                        // With more pages, page 1 is held back in mlist and nothing is shown until
                        // the chain ends; with a single page its items go to the adapter directly.
                        if (response.data.isHas_more) {
                            mlist.addAll(response.data.items)
                            loadMoreData()
                        } else {
                            val adapter = FamilyMemberAdapter(this@FamilyMemberActivity,response.data.items,object : NeteaseUserCore.ObjectCallback<UserInfo> {
                                override fun onBack(objects: UserInfo) {
                                    ThreadUtils.runOnUiThread {
                                        val intent = Intent(this@FamilyMemberActivity, UserInfoActivity::class.java)
                                        intent.putExtra("uid",objects.uid)
                                        startActivity(intent)
                                    }
                                }
                            })
                            binding.rvUser.adapter = adapter
                        }
                    }
                }
            }
            // A failed first page leaves the list without an adapter.
            override fun onFailure(request: Request?, exception: Exception?) {

            }
        })
    }
    /**
     * Number of the last page requested; it only grows, so reopening the list needs a new
     * activity.
     */
    private var page = 1
    /**
     * Requests run one after another, each started from the previous response, never in parallel.
     * Example: three pages give page 2, then page 3, after which mlist holds pages 1 to 3 and the
     * adapter is set.
     */
    private fun loadMoreData() {
        page++
        Family.getFamilyMember(page,this.familyId,object : ApiCallback<BaseListBean<UserInfo>> {
            override fun onResponse(response: ApiResponse<BaseListBean<UserInfo>>?) {
                if(response != null && response.isSuccess){
                    ThreadUtils.runOnUiThread {
                        if (response.data.isHas_more) {
                            mlist.addAll(response.data.items)
                            loadMoreData()
                        } else {
                            // The last page is appended before the adapter is created so the
                            // adapter sees the whole list.
                            mlist.addAll(response.data.items)
                            val adapter = FamilyMemberAdapter(this@FamilyMemberActivity,mlist,object : NeteaseUserCore.ObjectCallback<UserInfo> {
                                override fun onBack(objects: UserInfo) {
                                    ThreadUtils.runOnUiThread {
                                        val intent = Intent(this@FamilyMemberActivity, UserInfoActivity::class.java)
                                        intent.putExtra("uid",objects.uid)
                                        startActivity(intent)
                                    }
                                }
                            })
                            binding.rvUser.adapter = adapter
                        }
                    }
                }
            }
            // A failed page still shows the pages gathered so far; no retry follows.
            override fun onFailure(request: Request?, exception: Exception?) {
                ThreadUtils.runOnUiThread {
                    binding.rvUser.adapter = FamilyMemberAdapter(this@FamilyMemberActivity,mlist,object : NeteaseUserCore.ObjectCallback<UserInfo> {
                        override fun onBack(objects: UserInfo) {
                            ThreadUtils.runOnUiThread {
                                val intent = Intent(this@FamilyMemberActivity, UserInfoActivity::class.java)
                                intent.putExtra("uid",objects.uid)
                                startActivity(intent)
                            }
                        }
                    })
                }
            }
        })
    }

    companion object {
        /**
         * Only shown path that writes the "family_id" extra that initView reads.
         */
        fun start(context: Context,familyId:String) {
            val intent = Intent(context, FamilyMemberActivity::class.java)
            intent.putExtra("family_id",familyId)
            context.startActivity(intent)
        }
    }
}
