/*
 * Shows a full-screen dialog where the user types a name, searches for matching users and picks
 * one. A search request runs only when the field has text; a successful reply is turned into
 * GuildMember rows and handed to a new FindUserAdapter. When that adapter reports a chosen
 * UserInfo, the dialog passes it to the callback it was built with and then closes. The content
 * view is set in init before initWindow adjusts the window.
 */
package com.sellanor.ludocity.ui.decorate.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.DialogFindUserBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.decorate.adapter.FindUserAdapter

class FindUserDialog(context: Context, callback: NeteaseUserCore.ObjectCallback<UserInfo>) :
    Dialog(context, R.style.progress_dialog) {
    private val binding: DialogFindUserBinding
    /**
     * Kept for system services and string resources in the listeners.
     */
    private val context: Context
    private var adapter: FindUserAdapter? = null
    /**
     * Receives the UserInfo the user picks from the results.
     */
    private var callback: NeteaseUserCore.ObjectCallback<UserInfo>
    /**
     * Clears focus and hides the keyboard using the search field's window token, so the results
     * list isn't covered.
     */
    private fun hidSoft() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.etSearch.clearFocus()
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    private fun initWindow() {
        val window = window
        // Removing the decor view's padding lets the MATCH_PARENT size fill the screen edge to
        // edge.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        getWindow()!!.setGravity(Gravity.BOTTOM)
        // Back or an outside touch can close the dialog without picking a user.
        setCancelable(true)
    }

    init {
        binding = DialogFindUserBinding.inflate(LayoutInflater.from(context), null, false)
        this.context = context
        this.callback = callback
        setContentView(binding.root)
        initWindow()
        binding.back.setOnClickListener { v: View? ->
            dismiss()
        }
        binding.search.setOnClickListener { v: View? ->
            if (binding.etSearch.text.toString().length > 0) {
                hidSoft()
                User.searchUser("user", binding.etSearch.text.toString(),
                    object : ApiCallback<BaseListBean<GuildMember>?> {
                        override fun onResponse(response: ApiResponse<BaseListBean<GuildMember>?>?) {
                            ThreadUtils.runOnUiThread {
                                if (response?.isSuccess == true) {
                                    val list = ArrayList<GuildMember>()
                                    // Each search result is copied into a GuildMember that keeps
                                    // its avatar, nickname, uid and username.
                                    for (member in response.getData()!!.items) {
                                        list.add(
                                            GuildMember(
                                                member.avatar, 0.0, member.nickname, "",
                                                member.uid, member.username
                                            )
                                        )
                                    }
                                    // The layout manager and adapter are created again on every
                                    // successful search, so the new results replace the earlier
                                    // ones.
                                    binding.rvUser.layoutManager = LinearLayoutManager(context)
                                    adapter = FindUserAdapter(context, list, object : NeteaseUserCore.ObjectCallback<UserInfo> {
                                            override fun onBack(objects: UserInfo) {
                                                callback.onBack(objects)
                                                // The result goes to the caller first, and only then
                                                // is the dialog dismissed on the UI thread.
                                                ThreadUtils.runOnUiThread { dismiss() }
                                            }
                                        }
                                    )
                                    binding.rvUser.adapter = adapter
                                } else {
                                    // An unsuccessful reply shows the same "can't find user"
                                    // message as a network failure, and the earlier results stay
                                    // on screen.
                                    ToastUtils.showShort(context.resources.getString(R.string.cant_find_user))
                                }
                            }
                        }

                        override fun onFailure(request: Request?, exception: Exception?) {
                            ThreadUtils.runOnUiThread { ToastUtils.showShort(context.resources.getString(R.string.cant_find_user)) }
                        }
                    })
            }
        }
    }
}
