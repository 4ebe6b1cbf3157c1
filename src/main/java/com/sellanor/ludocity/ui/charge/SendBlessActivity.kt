/*
 * Lets the user search for other players by text and pick one from the results, with a separate
 * button that opens the team screen. A tap on search sends the typed text, with the literal
 * "user", to User.searchUser, shows a progress dialog and handles the reply on the UI thread. A
 * successful reply replaces mlist and shows it through a new SendBlessSearchAdapter. A failed or
 * unsuccessful reply only closes the dialog and leaves the earlier results on screen.
 */
package com.sellanor.ludocity.ui.charge

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.databinding.ActivitySendBlessBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.ui.bisang.BiShangTeamActivity
import com.sellanor.ludocity.ui.charge.adapter.SendBlessSearchAdapter

class SendBlessActivity : BaseActivity() {

    /**
     * Assigned at the start of initView, before any listener that reads it can fire; reading it
     * earlier throws because it is lateinit.
     */
    lateinit var binding: ActivitySendBlessBinding

    override fun initView() {
        binding = ActivitySendBlessBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }

        binding.rvUser.layoutManager = LinearLayoutManager(this)

        binding.search.setOnClickListener {
            // Empty input is ignored, so no dialog appears and the list keeps its last results;
            // text of only spaces still counts as non-empty and is sent.
            if (binding.etSearch.text.toString().isNotEmpty()) {
                showProgressDialog()
                User.searchUser(
                    "user",
                    binding.etSearch.text.toString(),
                    object : ApiCallback<BaseListBean<GuildMember>> {
                        override fun onResponse(response: ApiResponse<BaseListBean<GuildMember>>?) {
                            ThreadUtils.runOnUiThread {
                                dissmissProgressDialog()
                                if (response != null && response.isSuccess) {
                                    mlist = response.data.items
                                    // A new adapter is attached after each successful search
                                    // instead of the old one being updated, so the list is drawn
                                    // again from the new items.
                                    adapter =
                                        SendBlessSearchAdapter(this@SendBlessActivity, mlist)
                                    binding.rvUser.adapter = adapter
                                    if (mlist.size > 0) {
                                        binding.nodata.visibility = View.GONE
                                    } else {
                                        binding.nodata.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }

                        override fun onFailure(request: Request?, e: java.lang.Exception?) {
                            ThreadUtils.runOnUiThread {
                                // Closing the dialog here stops it from staying on screen after a
                                // failed request.
                                dissmissProgressDialog()
                            }
                        }
                    })
            }
        }

        binding.team.setOnClickListener {
            val intent = Intent(this, BiShangTeamActivity::class.java)
            startActivity(intent)
        }
    }

    private var mlist = ArrayList<GuildMember>()
    private var adapter: SendBlessSearchAdapter? = null
}
