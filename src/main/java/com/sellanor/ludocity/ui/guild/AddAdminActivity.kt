/*
 * Lists guild members who can be made admins. initView inflates the screen, wires the back button,
 * reads the guild id from the "guild_id" extra and then calls getData. getData requests the
 * members, keeps only those with the "normal" role and, on the UI thread, hands them with the id
 * to AddAminAdapter. A failed request leaves the list blank.
 */
package com.sellanor.ludocity.ui.guild

import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.bean.guild.GuildMemberBean
import com.sellanor.ludocity.databinding.ActivityAddAdminBinding
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.ui.guild.adapter.AddAminAdapter

class AddAdminActivity : BaseActivity() {
    private lateinit var binding: ActivityAddAdminBinding
    /**
     * This is null when the extra is missing, and the adapter step asserts it is non-null.
     */
    private var familyId:String? = null
    private var adapter: AddAminAdapter? = null

    override fun initView() {
        binding = ActivityAddAdminBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        familyId = intent.getStringExtra("guild_id");
        getData();
    }
    private fun getData(){
        Guild.getFamilyMember(1,200,familyId,object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any?>?) {

                ThreadUtils.runOnUiThread {
                    // The callback's data is untyped, so it is turned back into JSON and then
                    // parsed as GuildMemberBean.
                    var bean: GuildMemberBean = Gson().fromJson(
                        Gson().toJson(response?.data), GuildMemberBean::class.java)
                    var dataList: ArrayList<GuildMember> = ArrayList()
                    // Only members with the "normal" role are listed as candidates
                    if(bean.items!!.size > 0){
                        for (i in 0..(bean.items!!.size - 1)){
                            if(bean.items!!.get(i).role.equals("normal")){
                                dataList.add(bean.items!!.get(i))
                            }
                        }

                    }
                    // This tests the unfiltered items, so if every member already holds another
                    // role, the adapter is still set, with an empty list.
                    if (bean.items!!.size > 0) {
                        binding.rvAdmin.layoutManager = LinearLayoutManager(this@AddAdminActivity)
                        adapter = AddAminAdapter(this@AddAdminActivity, dataList,familyId!!)
                        binding.rvAdmin.adapter = adapter

                    }

                }

            }
            override fun onFailure(request: Request?, exception: Exception?) {

            }
        })

    }
}
