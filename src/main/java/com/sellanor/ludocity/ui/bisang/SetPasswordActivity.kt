/*
 * Lets the user set a six-character password by typing it twice, then sends it with
 * User.updatePassword. On success it marks the cached user info from SharePreStore as having that
 * password. If the "isfinish" extra is set, the screen closes at once. Otherwise it shows a
 * success toast and opens FindUserDialog; the UserInfo that dialog returns starts
 * SendGoldActivity, and this screen then closes. Toasts report a wrong length, a mismatch, a
 * rejected response and a network failure. The API callbacks move to the UI thread through
 * ThreadUtils before they show toasts or dialogs.
 */
package com.sellanor.ludocity.ui.bisang

import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivitySetPasswordBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.decorate.dialog.FindUserDialog

class SetPasswordActivity : BaseActivity() {
    lateinit var binding: ActivitySetPasswordBinding
    override fun initView() {
        binding = ActivitySetPasswordBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        // Keeps a reference to the activity, because inside the anonymous callback objects below
        // `this` means the callback and not the screen.
        val activity = this@SetPasswordActivity
        binding.submit.setOnClickListener {
            // The length check runs before the match check. A five-character entry that also
            // differs from the confirmation shows toast_no_password, not the mismatch toast.
            if (binding.etPassword.text.toString().length == 6) {
                if (binding.etConfirm.text.toString() == binding.etPassword.text.toString()) {
                    User.updatePassword(binding.etPassword.text.toString(), object :
                        ApiCallback<Any?> {
                        override fun onResponse(response: ApiResponse<Any?>?) {
                            if (response?.isSuccess == true) {
                                // Updates the locally cached user object to match the server
                                // change, so later reads of SharePreStore.getUserInfo() see that a
                                // password is set.
                                SharePreStore.getUserInfo().has_payment_pwd = true
                                SharePreStore.getUserInfo().payment_pwd =
                                    binding.etPassword.text.toString()
                                // The extra defaults to false when it is missing, so callers that
                                // do not pass it get the toast-and-dialog path below.
                                if (intent.getBooleanExtra("isfinish", false)) {
                                    finish()
                                    return
                                }
                                ThreadUtils.runOnUiThread {
                                    ToastUtils.showShort(resources.getString(R.string.success))
                                    // The callback runs when the dialog produces a UserInfo, and
                                    // that user's uid, nickname, avatar and username become the
                                    // arguments to SendGoldActivity.
                                    FindUserDialog(activity, object :NeteaseUserCore.ObjectCallback<UserInfo
                            >{
                                    override fun onBack(objects: UserInfo) {
                                        ThreadUtils.runOnUiThread {
                                            SendGoldActivity.start(activity,objects.uid,
                                                objects.nickname,
                                                objects.avatar,
                                                objects.username)
                                            // Closes the password screen after the transfer screen
                                            // starts, so backing out of SendGoldActivity does not
                                            // return here.
                                            finish()
                                        }
                                    }
                                }).show()

                                }
                            } else {
                                // A response that arrives but does not report success shows the
                                // same fail toast as a transport failure in onFailure.
                                ThreadUtils.runOnUiThread {
                                    ToastUtils.showShort(
                                        resources.getString(R.string.fail)
                                    )
                                }
                            }
                        }
                        override fun onFailure(request: Request?, exception: Exception?) {
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort(
                                    resources.getString(R.string.fail)
                                )
                            }
                        }
                    })
                } else {
                    ToastUtils.showShort(resources.getString(R.string.toast_pass_no_same))
                }
            } else {
                ToastUtils.showShort(resources.getString(R.string.toast_no_password))
            }
        }
    }
}
