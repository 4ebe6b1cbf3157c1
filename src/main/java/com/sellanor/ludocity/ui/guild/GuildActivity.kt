/*
 * Shows one guild's profile and a paged list of its members, and adds management controls when the
 * logged-in user owns or administers that guild. `initView` wires buttons that open other guild
 * screens, each passed the id under "guild_id". `onResume` calls `getData` on every return to the
 * foreground, which sends two separate requests: one for the profile and one for the first page of
 * members. Reaching the bottom of the list calls `getMore`, which appends the next page. `page`,
 * `loadingMore` and `members` carry the paging state between these calls.
 */
package com.sellanor.ludocity.ui.guild

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.guild.GuildInfo
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.bean.guild.GuildMemberBean
import com.sellanor.ludocity.databinding.ActivityFamilyBinding
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.guild.adapter.GuildMemberAdapter
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Locale

class GuildActivity : BaseActivity() {
    /**
     * Read from the "guild_id" extra; if it is null, `getData` returns early and nothing is
     * loaded.
     */
    var familyId: String? = null
    private var adapter: GuildMemberAdapter? = null
    lateinit var binding: ActivityFamilyBinding
    /**
     * Reset to 1 by `getData` and pre-incremented by `getMore`, so the first `getMore` asks for
     * page 2, the next for page 3, and so on.
     */
    private var page = 1
    /**
     * Set before a `getMore` request and cleared on the UI thread when it answers or fails, so
     * repeated scroll events at the bottom do not send overlapping requests.
     */
    private var loadingMore = false
    /**
     * Replaced by each first-page load and appended to by `getMore`; the adapter is built over
     * this same list object.
     */
    private var members: ArrayList<GuildMember> = ArrayList()

    override fun initView() {
        binding = ActivityFamilyBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        familyId = intent.getStringExtra("guild_id")
        binding.back.setOnClickListener { finish() }
        binding.memIncome.setOnClickListener {
            val intent = Intent(this, GuildIncomeActivity::class.java)
            intent.putExtra("guild_id", familyId)
            startActivity(intent)
        }
        binding.setAdmin.setOnClickListener {
            val intent = Intent(this, SetAdminActivity::class.java)
            intent.putExtra("guild_id", familyId)
            startActivity(intent)
        }
        // The add and search buttons both open the member search screen with type 0; only remove
        // uses type 1.
        binding.addMem.setOnClickListener {
            val intent = Intent(this, SearchGuildMemberActivity::class.java)
            intent.putExtra("type", 0)
            intent.putExtra("guild_id", familyId)
            startActivity(intent)
        }
        binding.removeMem.setOnClickListener {
            val intent = Intent(this, SearchGuildMemberActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("guild_id", familyId)
            startActivity(intent)
        }
        binding.search.setOnClickListener {
            val intent = Intent(this, SearchGuildMemberActivity::class.java)
            intent.putExtra("type", 0)
            intent.putExtra("guild_id", familyId)
            startActivity(intent)
        }
    }

    /**
     * Reloading here refreshes the profile and first page after any screen opened from this one
     * closes, and it restarts paging.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        page = 1
        // `page` is reset before this check, so even a missing id leaves paging at 1.
        val id = familyId ?: return
        Guild.getFamilyInfo(id, object : ApiCallback<Any?> {
            override fun onResponse(response: ApiResponse<Any?>?) {
                // The response data is serialized back to JSON and parsed into `GuildInfo` on the
                // callback thread, before switching to the UI thread.
                val guildInfo: GuildInfo = Gson().fromJson(Gson().toJson(response?.getData()), GuildInfo::class.java)
                ThreadUtils.runOnUiThread(Runnable {
                    try {
                        // Any image-loading exception is swallowed, so the text fields and role
                        // checks below still run.
                        Glide.with(this@GuildActivity).load(guildInfo.avatar).placeholder(R.mipmap.icon_default_img).into(binding.familyUrl)
                    } catch (e: Exception) {
                    }
                    binding.familyNick.setText(guildInfo.title)
                    binding.memberNum.setText(java.lang.String.format(Locale.ENGLISH, resources.getString(R.string.guild_member), guildInfo.members))
                    binding.familyId.setText(java.lang.String.format(resources.getString(R.string.guild_id_), guildInfo.guild_id))
                    // The owner is found by matching the owner uid against the stored login uid;
                    // the owner gets the full control row, search and edit, and the exit button is
                    // hidden.
                    if (guildInfo.owner.uid.equals(SharePreStore.getLoginResult().uid)) {
                        binding.exitFamily.setVisibility(View.GONE)
                        binding.llControl.setVisibility(View.VISIBLE)
                        binding.search.setVisibility(View.VISIBLE)
                        binding.edit.setVisibility(View.VISIBLE)
                        binding.edit.setOnClickListener(View.OnClickListener {
                            GuildEditActivity.start(this@GuildActivity, guildInfo.guild_id, guildInfo.avatar, guildInfo.title)
                        })
                    }

                    // An admin is recognised from the stored user info: the same guild id and the
                    // role "admin". The admin gets the control row and search, but the set-admin
                    // and remove-member buttons are hidden.
                    if (SharePreStore.getUserInfo().guild_info.guild_id != null && SharePreStore.getUserInfo().guild_info.guild_id.equals(guildInfo.guild_id) && SharePreStore.getUserInfo().guild_info.role.equals("admin")) {
                        binding.llControl.setVisibility(View.VISIBLE)
                        binding.search.setVisibility(View.VISIBLE)
                        binding.setAdmin.setVisibility(View.GONE)
                        binding.removeMem.setVisibility(View.GONE)
                    }
                    // Clicking exit shows a confirmation dialog; only a callback value of 1 sends
                    // the quit request, and any other value does nothing.
                    binding.exitFamily.setOnClickListener(View.OnClickListener { v: View? ->
                        val title = resources.getString(R.string.exit_guild)
                        val message = java.lang.String.format(resources.getString(R.string.exit_guild_context), guildInfo.title)
                        val callback: NeteaseUserCore.ObjectCallback<Int> = object : NeteaseUserCore.ObjectCallback<Int> {
                            override fun onBack(objects: Int) {
                                if (objects == 1) {
                                    // On success the activity shows a toast and closes; otherwise
                                    // the server message is shown in the failure toast.
                                    Guild.quitApply(familyId, object : ApiCallback<Any?> {
                                        override fun onResponse(rsp: ApiResponse<Any?>?) {
                                            run({ ThreadUtils.runOnUiThread(Runnable { if (rsp?.isSuccess == true) {
                                                ToastUtils.showShort(resources.getString(R.string.success))
                                                finish()
                                            } else {
                                                ToastUtils.showShort(java.lang.String.format(resources.getString(R.string.fail_),rsp?.msg))
                                            }}) })
                                        }

                                        override fun onFailure(request: Request?, e: Exception?) {
                                            TODO("Not yet implemented")
                                        }
                                    })
                                }
                            }
                        }
                        SingleChoseDialog(this@GuildActivity, title, message, callback).show()
                    })
                })
            }

            // A failed profile request is ignored, leaving the views as they were.
            override fun onFailure(request: Request?, e: Exception?) {}
        })
        // The first page always uses the literal page 1 and size 20, and it runs in parallel with
        // the profile request, so either may finish first.
        Guild.getFamilyMember(1, 20, familyId, object : ApiCallback<Any?> {
            override fun onResponse(response: ApiResponse<Any?>?) {
                run({ ThreadUtils.runOnUiThread(Runnable {
                    val bean: GuildMemberBean =
                        Gson().fromJson(Gson().toJson(response?.getData()), GuildMemberBean::class.java)
                    // An empty or missing item list leaves the previous list, adapter and scroll
                    // listener untouched.
                    if (bean.items?.size?.let { it > 0 } == true) {
                        members = bean.items
                        // The companion field is pointed at the same list object, so rows later
                        // appended by `getMore` also appear through `memberList`.
                        memberList = members
                        binding.rvMember.setLayoutManager(LinearLayoutManager(this@GuildActivity))
                        adapter = GuildMemberAdapter(this@GuildActivity, members, 0, familyId!!,1)
                        binding.rvMember.setAdapter(adapter)
                        // The paging listener is attached only when the server reports more pages;
                        // `canScrollVertically(1)` is false once the list is scrolled to its
                        // bottom.
                        if (bean.isHas_more) binding.rvMember.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                            override fun onScrollChange(
                                v: View,
                                scrollX: Int,
                                scrollY: Int,
                                oldScrollX: Int,
                                oldScrollY: Int
                            ) {
                                if (!binding.rvMember.canScrollVertically(1)) {
                                    getMore()
                                }
                            }
                        })
                    }
                })
                })
            }

            override fun onFailure(request: Request?, e: Exception?) {
            }
        })
    }

    fun getMore() {
        if (loadingMore) return
        loadingMore = true
        // The page number is incremented before the request; for example, after the first load
        // `page` is 1, so this call asks for page 2.
        Guild.getFamilyMember(++page, 20, familyId, object : ApiCallback<Any?> {
            override fun onResponse(response: ApiResponse<Any?>?) {
                run({ ThreadUtils.runOnUiThread(Runnable {
                    // The guard is cleared before parsing, so the next bottom-scroll can request
                    // another page.
                    loadingMore = false
                    val bean: GuildMemberBean =
                        Gson().fromJson(Gson().toJson(response?.getData()), GuildMemberBean::class.java)
                    // When a page comes back empty, nothing is appended and the listener stays in
                    // place, so scrolling to the bottom again asks for the following page.
                    if (bean.items?.size?.let { it > 0 } == true) {
                        members.addAll(bean.items)
                        // A full refresh is used because the appended rows land in the list the
                        // adapter was created with.
                        adapter?.notifyDataSetChanged()
                        // Last page reached: replace the paging listener with one that does nothing
                        if (!bean.isHas_more) binding.rvMember.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                            override fun onScrollChange(
                                v: View,
                                scrollX: Int,
                                scrollY: Int,
                                oldScrollX: Int,
                                oldScrollY: Int
                            ) {
                            }
                        })
                    }
                })
                })
            }

            override fun onFailure(request: Request?, e: Exception?) {
                // Clearing the guard on failure lets a later scroll retry; `page` keeps its
                // incremented value.
                ThreadUtils.runOnUiThread(Runnable { loadingMore = false })
            }
        })
    }

    companion object {
        /**
         * Shared across all instances of this screen and replaced on each successful first-page
         * load.
         */
        var memberList: ArrayList<GuildMember> = ArrayList()
    }
}
