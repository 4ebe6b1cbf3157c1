/*
 * Lets the user delete their account after confirming in a dialog. The delete button opens
 * SingleChoseDialog, whose callback calls delete() only when it reports 1. delete() calls
 * User.deleteAccount and, on success, overwrites the locally stored user and login data before
 * sending the user to LoginActivity in a new task. A failed request only shows a short toast.
 */
package com.sellanor.ludocity.ui.user

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.LoginResult
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityDeleteBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.ui.login.LoginActivity

class DeleteActivity : BaseActivity() {
    private lateinit var binding: ActivityDeleteBinding
    override fun initView() {
        binding = ActivityDeleteBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        binding.delete.setOnClickListener {
            SingleChoseDialog(
                this,
                resources.getString(R.string.tip_delete_dialog),
                "",
                object : NeteaseUserCore.ObjectCallback<Int> {
                    override fun onBack(objects: Int) {
                        // Any value other than 1 sends no request and leaves the account
                        // untouched.
                        if (objects == 1) {
                            delete()
                        }
                    }
                }).show()
        }
    }

    //删除用户
    fun delete() {
        User.deleteAccount(object : ApiCallback<Any?> {
            override fun onResponse(apiResponse: ApiResponse<Any?>?) {
                // A null or unsuccessful response falls through silently; only onFailure shows a
                // toast.
                if (apiResponse != null) {
                    if (apiResponse.isSuccess) {
                        // Stored user info and login result are replaced with newly constructed
                        // default objects rather than removed, so later reads find blank data.
                        SharePreStore.saveUserInfo(UserInfo())
                        SharePreStore.saveLoginResult(LoginResult())
                        ThreadUtils.runOnUiThread {
                            val intent = Intent(this@DeleteActivity, LoginActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK finishes every activity of the
                            // current task, so back cannot return to this screen.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                    }
                }
            }

            override fun onFailure(request: Request?, e: Exception?) {
                ThreadUtils.runOnUiThread { ToastUtils.showShort(resources.getString(R.string.fail)) }
            }
        })
    }
}
