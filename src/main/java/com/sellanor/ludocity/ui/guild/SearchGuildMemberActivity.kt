/*
 * Lets the user search guild members by name in one of two modes chosen by the "type" intent
 * extra. With type 1, getData loads the member list once into filtList and each text change
 * filters it locally. With any other type, each text change sends a user search to the server and
 * rebuilds the list from the reply. Both paths install a new GuildMemberAdapter and switch to the
 * UI thread before touching views or shared state.
 */
package com.sellanor.ludocity.ui.guild

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.bean.guild.GuildMemberBean
import com.sellanor.ludocity.databinding.ActivitySearchAdminBinding
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.guild.adapter.GuildMemberAdapter

class SearchGuildMemberActivity : BaseActivity() {
    lateinit var binding: ActivitySearchAdminBinding
    var adapter: GuildMemberAdapter? = null
    /**
     * Mode read in initView: 1 means local filtering of loaded members, and any other value means
     * server search; it is also passed to each adapter.
     */
    var type = 0
    var guildId: String? = null
    /**
     * Filled once by getData in type 1 and never cleared; each search builds its matches from it.
     */
    private val filtList = ArrayList<GuildMember>()
    override fun initView() {
        binding = ActivitySearchAdminBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        type = intent.getIntExtra("type", 0)
        guildId = intent.getStringExtra("guild_id")
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the box does nothing, so the list keeps showing the last results.
                if (s.toString().isNotEmpty()) {
                    if (type == 1) {
                        // Filter the already loaded guild members locally by name
                        if (filtList.size > 0) {
                            // Matches go into a fresh list so filtList stays whole, and typing
                            // "Al" then deleting back to "A" still searches every loaded member.
                            val temp=ArrayList<GuildMember>()
                            for (item in filtList){
                                // The substring match is case sensitive, so "ann" matches "Joanna"
                                // but not "Anna".
                                if (item!!.username.contains(s.toString())){
                                    temp.add(item)
                                }
                            }
                            adapter?.setData(temp)
                        }
                    } else {
                        val query = binding.etSearch.text.toString()
                        User.searchUser("user",query,object :
                            ApiCallback<BaseListBean<GuildMember>> {
                            override fun onResponse(response: ApiResponse<BaseListBean<GuildMember>>?) {
                                ThreadUtils.runOnUiThread {
                                    // Replies can arrive out of order while the user types, so one
                                    // is shown only if its query still equals the box text; a late
                                    // reply for "ab" is dropped once the box reads "abc".
                                    if (response?.isSuccess == true && query == binding.etSearch.text.toString()){
                                        // An empty result leaves the previous adapter and rows in
                                        // place.
                                        if (response.data.items.size>0){
                                            binding.rvUser.layoutManager=LinearLayoutManager(this@SearchGuildMemberActivity)
                                            adapter= GuildMemberAdapter(this@SearchGuildMemberActivity,response.data.items!!,
                                                1,guildId!!,type)
                                            binding.rvUser.adapter=adapter
                                        }
                                    }
                                }
                            }

                            override fun onFailure(request: Request?, exception: Exception?) {

                            }
                        })

                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Only the local-filter mode needs the member list loaded up front.
        if (type == 1) {
            getData()
        }
    }

    private fun getData() {
        // Requests page 1 with size 200 and never asks for later pages, so local filtering sees
        // only the members in this one reply.
        Guild.getFamilyMember(1, 200, guildId, object : ApiCallback<Any?> {
            override fun onResponse(response: ApiResponse<Any?>?) {
                ThreadUtils.runOnUiThread {
                    val gson = Gson()
                    // The untyped data is turned into JSON and parsed back as GuildMemberBean; if
                    // data is null, toJson gives "null", fromJson returns null and the callback
                    // exits without changes.
                    val guildbean:GuildMemberBean = gson.fromJson(gson.toJson(response?.data), GuildMemberBean::class.java) ?: return@runOnUiThread
                    // Normal members are always listed; the owner also sees every non-chairman member
                    for (i in  0..(guildbean.items.size-1)) {
                        if (guildbean.items[i].role=="normal"){
                            filtList.add(guildbean.items[i])
                        }else{
                            if (SharePreStore.getUserInfo().guild_info.owner.uid==SharePreStore.getLoginResult().uid&&guildbean.items[i].role!="chairman"){
                                filtList.add(guildbean.items[i])
                            }
                        }
                    }
                    // When no member is kept, no adapter is set, and onTextChanged then skips
                    // filtering because filtList is empty.
                    if (filtList.size > 0) {
                        binding.rvUser.layoutManager = LinearLayoutManager(this@SearchGuildMemberActivity)
                        adapter = GuildMemberAdapter(
                            this@SearchGuildMemberActivity, filtList, 1, guildId!!, type)
                        binding.rvUser.adapter = adapter
                    }
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {

            }
        })
    }
}
