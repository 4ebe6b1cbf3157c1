/*
 * Shows the invite-reward screen. It wires the back button and a rule page opened in a web view
 * with the stored uid and access token appended as query parameters. It attaches the share,
 * app-specific share and copy actions only when the cached user info holds an invite code. It ends
 * by calling getData, which fills the coin total from cached user info and loads the first page of
 * invite history through a callback that switches to the UI thread before touching views.
 */
package com.sellanor.ludocity.ui.user

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.room.roomlist.RoomRankListBean
import com.sellanor.ludocity.databinding.ActivityInviteBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.user.adapter.InviteHisAdapter
import com.sellanor.ludocity.ui.web.WebViewActivity

/**
 * 邀请有礼
 */
class InviteActivity : BaseActivity() {
    private lateinit var binding: ActivityInviteBinding
    private var page = 1
    override fun initView() {
        binding = ActivityInviteBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }

        binding.what.setOnClickListener {
            // The URL is built inside the click handler, so each tap reads the uid and token
            // stored at that moment; the title argument is an empty string.
            WebViewActivity.start(
                this, "https://h5.sample-host.example/static/invite_rule.html?uid=" +
                        SharePreStore.getLoginResult().uid
                        + "&token=" + SharePreStore.getLoginResult().access_token, "")
        }
        // All three listeners below depend on this check: with a null or empty invite code these
        // views get no click listener and tapping them does nothing.
        if (SharePreStore.getUserInfo().invite_code != null && SharePreStore.getUserInfo().invite_code.isNotEmpty()) {
            binding.share.setOnClickListener {
                // A bare ACTION_SEND without a chooser lets the system resolve which app receives
                // the plain-text invitation.
                val textIntent = Intent(Intent.ACTION_SEND)
                textIntent.setType("text/plain")
                textIntent.putExtra(
                    Intent.EXTRA_TEXT, "Invite you to play games and chat together, register successfully, and help friends get reward coins: https://www.sample-host.example/invite/" + SharePreStore.getUserInfo().invite_code
                )
                startActivity(textIntent)
            }
            binding.jumpFb.setOnClickListener {
                try {
                    val textIntent = Intent(Intent.ACTION_SEND)
                    textIntent.setType("text/plain")
                    textIntent.putExtra(
                        Intent.EXTRA_TEXT, "PartyU - Invite you to play games and chat together, register successfully, and help friends get reward coins: https://www.sample-host.example/invite/" + SharePreStore.getUserInfo().invite_code
                    )
                    // setPackage limits the send to one app; if it is not installed, startActivity
                    // throws and the catch below only logs it, so the user sees no message.
                    textIntent.setPackage("com.facebook.katana")
                    startActivity(textIntent)
                } catch (e: Exception) {
                    Log.e("ytm", "没有安装fb")
                    e.printStackTrace()
                }
            }
            binding.copy.setOnClickListener {
                // The copy action puts the same invitation text on the clipboard as a plain-text
                // clip, then confirms with a short toast.
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText(
                    "label",
                    "Invite you to play games and chat together, register successfully, and help friends get reward coins: https://www.sample-host.example/invite/" + SharePreStore.getUserInfo().invite_code
                )
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort(resources.getString(R.string.copy_success))
            }
        }

        // getData writes into binding views, so it must run after the binding is inflated and set
        // as content above.
        getData()
    }

    private fun getData() {
        // The coin total comes from cached user info, not from the list request, so it can lag
        // behind the server until that cache is refreshed.
        binding.inviteCoin.text =
            String.format(resources.getString(R.string._coins), SharePreStore.getUserInfo().invite_gold.toString())
        // Only page 1 is requested; the failure branch is empty, so a network error leaves the
        // list and the empty-state view untouched.
        User.getInviteList(1, object : ApiCallback<BaseListBean<RoomRankListBean.RoomRankBean>> {
            override fun onFailure(request: Request?, exception: Exception?) {

            }

            override fun onResponse(response: ApiResponse<BaseListBean<RoomRankListBean.RoomRankBean>>?) {
                // An unsuccessful response or null items also changes nothing on screen.
                if (response != null && response.isSuccess && response.data.items != null) {
                    // View updates are posted to the UI thread because the callback is not assumed
                    // to run on it.
                    ThreadUtils.runOnUiThread {
                        val size: Int = response.data.items.size
                        // Zero items shows the nodata view; for example, three items get a
                        // vertical list with an adapter built from them.
                        if (size > 0) {
                            binding.rvInvite.layoutManager = LinearLayoutManager(this@InviteActivity)
                            val adapter = InviteHisAdapter(this@InviteActivity, response.data.items)
                            binding.rvInvite.adapter = adapter
                        } else {
                            binding.nodata.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
    }
}
