/*
 * Shows the guild's admins, meaning every member whose role is not "normal", and opens
 * AddAdminActivity to add more. Each onResume restarts loading. getData fetches page 1, and while
 * the server reports has_more, getMore fetches the next page and appends admins to adminList. On
 * the last page the count label and adapter are set. loadGeneration ties each reply to the load
 * that started it, so replies from a replaced load are ignored.
 */
package com.sellanor.ludocity.ui.guild

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.bean.guild.GuildMemberBean
import com.sellanor.ludocity.databinding.ActivitySetAdminBinding
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.ui.guild.adapter.GuildMemberAdapter
import java.util.ArrayList
import java.util.Locale

class SetAdminActivity : BaseActivity() {
    private lateinit var binding:ActivitySetAdminBinding
    private var familyId:String? =null
    /**
     * The last page requested; getData resets it to 1 and getMore increments it before each
     * request.
     */
    private var page=1
    /**
     * Incremented by each getData; callbacks compare the value they captured with it and return
     * early on a mismatch.
     */
    private var loadGeneration=0
    /**
     * Collects admins across every page of one load and is handed to the adapter only after the
     * last page.
     */
    private val adminList=ArrayList<GuildMember>()
    private var adapter: GuildMemberAdapter?=null
    override fun initView() {
        binding=ActivitySetAdminBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        familyId=intent.getStringExtra("guild_id")
        binding.back.setOnClickListener { finish() }
        binding.addAdmin.setOnClickListener {
            val intent = Intent(this@SetAdminActivity, AddAdminActivity::class.java)
            intent.putExtra("guild_id",familyId)
            startActivity(intent)
        }
    }

    /**
     * Reloading here refreshes the list after returning from AddAdminActivity.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData(){
        page = 1
        val generation = ++loadGeneration
        // The first page asks for 200 members, and each later page from getMore asks for 200 too.
        Guild.getFamilyMember(1,200,familyId,object :ApiCallback<Any?>{
            override fun onResponse(response: ApiResponse<Any?>?) {
                ThreadUtils.runOnUiThread {
                    // Two quick resumes start loads 1 and 2; a reply for load 1 that arrives
                    // afterwards sees loadGeneration 2 and returns, so it neither clears adminList
                    // nor starts a getMore chain.
                    if (generation != loadGeneration) return@runOnUiThread
                    val gson = Gson()
                    val guildbean: GuildMemberBean = gson.fromJson(gson.toJson(response?.data), GuildMemberBean::class.java)
                    // Start over so a reload does not repeat admins already listed
                    adminList.clear()
                    if (guildbean.has_more) {
                        for (i in guildbean.items.indices) {
                            if (guildbean.items[i].role != "normal") {
                                adminList.add(guildbean.items[i])
                            }
                        }
                        // The count and list stay unchanged until the final page, which getMore
                        // handles.
                        getMore()
                    } else {
                        for (i in guildbean.items.indices) {
                            if (guildbean.items[i].role != "normal") {
                                adminList.add(guildbean.items[i])
                            }
                        }
                        // Locale.ENGLISH formats the number with Western digits whatever the
                        // device language.
                        binding.adminNum.text = String.format(Locale.ENGLISH,  resources.getString(R.string.guild_admin),adminList.size)
                        // This tests the page's members, not adminList, so a single page with
                        // members but no admins still gets an adapter over an empty list.
                        if (guildbean.items.size>0){
                            binding.rvAdmin.layoutManager=LinearLayoutManager(this@SetAdminActivity)
                            adapter= GuildMemberAdapter(this@SetAdminActivity, adminList, 2,familyId!!,0)
                            binding.rvAdmin.adapter=adapter
                        }
                    }
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {

            }
        })
    }

    // Loads the next page and keeps paging while the server reports more members
    private fun getMore(){
        // Reads the current generation without incrementing it, so every page of one load shares
        // the number that getData assigned.
        val generation = loadGeneration
        // The page number is incremented before the call, so the first getMore requests page 2,
        // the next one page 3, and so on.
        Guild.getFamilyMember(++page,200,familyId,object :ApiCallback<Any?>{
            override fun onResponse(response: ApiResponse<Any?>?) {
                ThreadUtils.runOnUiThread {
                    if (generation != loadGeneration) return@runOnUiThread
                    val gson = Gson()
                    val guildbean: GuildMemberBean = gson.fromJson(gson.toJson(response?.data), GuildMemberBean::class.java)
                    // Each page's request starts only after the previous reply, so pages are
                    // appended in order.
                    if (guildbean.has_more) {
                        for (i in guildbean.items.indices) {
                            if (guildbean.items[i].role != "normal") {
                                adminList.add(guildbean.items[i])
                            }
                        }
                        getMore()
                    } else {
                        for (i in guildbean.items.indices) {
                            if (guildbean.items[i].role != "normal") {
                                adminList.add(guildbean.items[i])
                            }
                        }
                        binding.adminNum.text = String.format(Locale.ENGLISH,  resources.getString(R.string.guild_admin),adminList.size)
                        // Unlike the single-page case, the adapter is set only when at least one
                        // admin was found.
                        if (adminList.size>0){
                            binding.rvAdmin.layoutManager=LinearLayoutManager(this@SetAdminActivity)
                            adapter= GuildMemberAdapter(this@SetAdminActivity, adminList, 2,familyId!!,0)
                            binding.rvAdmin.adapter=adapter
                        }
                    }
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {

            }
        })
    }
}
