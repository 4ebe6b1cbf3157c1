/*
 * Presents an ID-and-password login screen and, on submit, runs a chain of network calls before
 * opening the home screen. initView inflates the view binding, wires the password-visibility
 * toggle and the navigation buttons, and attaches the submit handler. Submitting calls
 * User.IDLogin; a successful response is parsed into a LoginResult and stored through
 * SharePreStore. A user-info request and a NeteaseUserCore login are then both started with the
 * returned uid. Only the Netease login result decides whether the screen moves on to
 * HomeTabActivity or stays with a failure toast, and branches that touch dialogs or toasts post
 * their work through ThreadUtils.runOnUiThread.
 */
package com.sellanor.ludocity.ui.login

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.LoginResult
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityIdloginBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog

class IDLoginActivity : BaseActivity() {

    /**
     * Assigned only in initView; every listener below reads it, so initView must run before any
     * click can arrive.
     */
    private lateinit var binding: ActivityIdloginBinding

    override fun initView() {
        // Inflated without a parent and not attached here; setContentView on the next line
        // attaches the root.
        binding = ActivityIdloginBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // The toggle's selected state means the password is masked, so it starts selected to match
        // the PasswordTransformationMethod set just after.
        binding.hide1.isSelected = true
        binding.etCode.transformationMethod = PasswordTransformationMethod()

        binding.hide1.setOnClickListener {
            // Flips the state, then applies it: selected masks the field again, unselected clears
            // the transformation so the typed text shows in plain form.
            binding.hide1.isSelected = !binding.hide1.isSelected
            if (binding.hide1.isSelected) {
                binding.etCode.transformationMethod = PasswordTransformationMethod()
            } else {
                binding.etCode.transformationMethod = null
            }
        }

        binding.back.setOnClickListener { finish() }
        binding.noId.setOnClickListener {
            // Only shows the explanatory text from R.string.context_no_id; it makes no request.
            NotifyDialog(
                this,
                "",
                resources.getString(R.string.context_no_id),
            ).show()
        }
        binding.forget.setOnClickListener {
            startActivity(Intent(this@IDLoginActivity, PhoneVerifyActivity::class.java))
        }
        binding.next.setOnClickListener {
            // Only blocked when both the ID is too short and the password is empty
            if (binding.etPhone.text.toString().length < 6 && binding.etCode.text.toString().length < 1) {
                return@setOnClickListener
            }
            // Checked after the length check, so an unchecked agreement shows this toast and
            // returns before any progress dialog or request.
            if (!binding.checkboxAgreement.isChecked) {
                ToastUtils.showShort("You must agree to our privacy policy")
                return@setOnClickListener
            }
            // The dialog is dismissed later on the request-failure path, on the non-success path
            // and when the Netease login reports back, whichever of these runs.
            showProgressDialog()
            User.IDLogin(
                binding.etPhone.text.toString(),
                binding.etCode.text.toString(),
                object : ApiCallback<Any?> {
                    override fun onResponse(response: ApiResponse<Any?>?) {
                        ThreadUtils.runOnUiThread {
                            // A null response takes the same path as a non-success one, and the
                            // toast then formats response?.msg.
                            if (response != null && response.isSuccess()) {
                                val result =
                                    Gson().fromJson(response.data.toString(), LoginResult::class.java)
                                SharePreStore.saveLoginResult(result)
                                // Started without waiting for its answer; it runs alongside the
                                // Netease login, and its result is stored whenever it arrives.
                                User.getUserInfo(result.uid, 0, 0, 0, 0, 0, 0, 1, 1, 0, object :
                                    ApiCallback<UserInfo?> {
                                    override fun onResponse(response: ApiResponse<UserInfo?>?) {
                                        // A null response passes null on to saveUserInfo.
                                        SharePreStore.saveUserInfo(response?.data)
                                    }

                                    override fun onFailure(request: Request?, exception: Exception?) {
                                    }
                                })
                                val neteaseUserCore = NeteaseUserCore()
                                // Uses the uid and netease_token from the parsed login result; the
                                // Boolean it reports back decides whether login completes.
                                neteaseUserCore.login(
                                    this@IDLoginActivity,
                                    result.uid,
                                    result.netease_token,
                                    object : NeteaseUserCore.BoolCallback {
                                        override fun Result(bool: Boolean) {
                                            // The callback's thread is not assumed, so the dialog
                                            // and navigation work is posted to the UI thread.
                                            ThreadUtils.runOnUiThread {
                                                dissmissProgressDialog()
                                                if (bool) {
                                                    // Sets a flag held on MainActivity's companion
                                                    // object that is visible to other screens.
                                                    MainActivity.neteaseLogin = true
                                                    // Overwrites the username in the stored user info
                                                    // with the one from the login result.
                                                    SharePreStore.getUserInfo()
                                                        .setUsername(result.username)
                                                    val intent = Intent(
                                                        this@IDLoginActivity,
                                                        HomeTabActivity::class.java
                                                    )
                                                    // CLEAR_TOP with SINGLE_TOP removes activities above
                                                    // an existing HomeTabActivity in the task and
                                                    // delivers the intent to that instance instead of
                                                    // creating a new one.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                                    startActivity(intent)
                                                    // Removes the login screen so Back from home does
                                                    // not return here.
                                                    finish()
                                                } else {
                                                    // The dialog was already dismissed above, so the
                                                    // user stays on this screen and can submit again.
                                                    ToastUtils.showShort("Login Fail")
                                                }
                                            }
                                        }
                                    })

                            } else {
                                ThreadUtils.runOnUiThread {
                                    dissmissProgressDialog()
                                    ToastUtils.showShort(
                                        String.format(
                                            resources.getString(R.string.fail_),
                                            response?.msg
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Reached when the request itself fails rather than returning a response; the
                    // exception message is formatted into R.string.fail_.
                    override fun onFailure(request: Request?, exception: Exception?) {
                        ThreadUtils.runOnUiThread {
                            dissmissProgressDialog()
                            ToastUtils.showShort(
                                String.format(
                                    resources.getString(R.string.fail_),
                                    exception?.message
                                )
                            )
                        }
                    }
                })
        }
    }
}
