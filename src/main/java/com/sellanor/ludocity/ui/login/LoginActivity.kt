/*
 * Runs the login screen. It shows the login options that the remote config enables, and it opens
 * the agreement, service, phone and ID screens. Google sign-in goes through Credential Manager:
 * the activity gets a Google ID token and sends it to the backend through User.login. It stores
 * the LoginResult, asks for user info, and logs in to the Netease core with the returned uid and
 * token. Only a successful Netease login opens HomeTabActivity and finishes this screen. A
 * progress dialog covers each asynchronous step, and every exit path hides it.
 */
package com.sellanor.ludocity.ui.login

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.facebook.CallbackManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.gson.Gson
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.UriProvider
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.LoginResult
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityLoginBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil
import kotlinx.coroutines.launch

/**
 * Hosts the login choices and owns the full Google sign-in chain, from the credential prompt to
 * navigation home.
 */
class LoginActivity: BaseActivity() {
    companion object {
        private const val REQ_ONE_TAP = 9001
    }
    /**
     * Assigned in initView, so any listener or callback that reads it runs only after initView.
     */
    private lateinit var binding: ActivityLoginBinding
    private var fbCallback: CallbackManager? = null
    override fun initView() {
        binding = ActivityLoginBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Records an analytics event each time the view is built, before any login choice is made.
        AppsFlyerEventUtil.writeCustomEvent(this, "enter_login_view", mapOf())

        // Makes the link spans in the checkbox label respond to taps instead of only toggling the
        // box.
        binding.checkboxAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.btnPolicy.setOnClickListener {
            WebViewActivity.start(
                this,
                UriProvider.agreementUrl,
                resources.getString(R.string.login_agreement_text)
            )
        }
        binding.btnService.setOnClickListener {
            WebViewActivity.start(
                this,
                UriProvider.serviceUrl,
                resources.getString(R.string.login_service_text)
            )
        }
        binding.rlIdLogin.setOnClickListener {
            startActivity(Intent(this, IDLoginActivity::class.java))
        }

        // Listeners are attached before the config decides visibility, so any row that becomes
        // visible already responds to taps.
        initGoogle()
        initPhoneLogin()

        val config = MainActivity.config
        if (config != null) {
            // When config or the key is absent, or parsing throws, the rows keep the visibility
            // set in the layout.
            if (config["login.support_list"] != null) {
                try {
                    // Parses the config value as a JSON array of strings, for example
                    // ["phone","gg_id"].
                    val support_list =
                        Gson().fromJson(
                            MainActivity.config?.get("login.support_list").toString(),
                            ArrayList::class.java
                        ) as ArrayList<String>
                    for (v in support_list) {
                        ThreadUtils.runOnUiThread {
                            // For ["phone","gg_id"], the phone and Google rows become VISIBLE and
                            // the ID row is left as it was; unknown entries are ignored.
                            when (v) {
                                "phone" -> binding.phoneLogin.visibility = View.VISIBLE
                                "gg_id" -> binding.rlGoogleLogin.visibility = View.VISIBLE
                                "ptu_id" -> binding.rlIdLogin.visibility = View.VISIBLE
                            }
                        }
                    }
                } catch (ex: Exception) {
                }
            }
        }
        // Fall back to phone login when no login option is visible
        if (binding.rlGoogleLogin.visibility == View.GONE && binding.phoneLogin.visibility == View.GONE && binding.rlIdLogin.visibility == View.GONE) {
            // Makes sure the screen never ends up with zero login options when all three rows are
            // GONE.
            binding.phoneLogin.visibility = View.VISIBLE
        }

    }

    /**
     * Builds the Google option and CredentialManager once; each click reuses them in a new
     * request.
     */
    private fun initGoogle() {
        val server_id = UriProvider.google_login_key
        val googleIdOption: GetSignInWithGoogleOption = GetSignInWithGoogleOption.Builder(server_id)
            .setNonce("")
            .build()

        val credentialManager = CredentialManager.create(this)
        binding.rlGoogleLogin.setOnClickListener {
            // Google sign-in only goes ahead after the agreement checkbox is ticked.
            if (!binding.checkboxAgreement.isChecked) {
                ToastUtils.showShort("You must agree to our privacy policy")
                return@setOnClickListener
            }
            // The dialog stays up until handleSignIn starts or the credential call throws.
            showProgressDialog()
            val request: GetCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            // getCredential suspends while the system account picker is shown; lifecycleScope
            // cancels the call if the activity is destroyed.
            lifecycleScope.launch {
                try {
                    val result = credentialManager.getCredential(
                        context = this@LoginActivity,
                        request = request,
                    )
                    handleSignIn(result)
                } catch (e: GetCredentialException) {
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        ToastUtils.showShort("Google login fail: ${e.message}")
                    }
                    Log.e("ytm", "fail: ${e.message}")
                }
            }
        }
    }

    /**
     * Hides the first progress dialog and accepts only a Google ID token credential, which it
     * passes to loginSuccess. Any other credential only produces a log entry or a toast.
     */
    fun handleSignIn(result: GetCredentialResponse) {
        ThreadUtils.runOnUiThread {
            dissmissProgressDialog()
        }
        when (val credential = result.credential) {
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        loginSuccess(googleIdTokenCredential)
                    } catch (e: GoogleIdTokenParsingException) {
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort("Received an invalid google id token response")
                        }
                        Log.e("ytm", "Received an invalid google id token response", e)
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort("Unexpected type of credential" + credential.type)
                    }
                    Log.e("ytm", "Unexpected type of credential")
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Log.e("ytm", "Unexpected type of credential")
            }
        }
    }

    /**
     * Phone login opens its own activity, which handles that flow.
     */
    private fun initPhoneLogin() {
        binding.phoneLogin.setOnClickListener {
            startActivity(Intent(this, PhoneLoginActivity::class.java))
        }
    }

    /**
     * Runs the backend and Netease login for a Google credential and shows its own progress
     * dialog.
     */
    private fun loginSuccess(data: GoogleIdTokenCredential) {
        showProgressDialog()
        var invited_by = ""
        // A stored install referrer is sent as invited_by; otherwise it is sent empty.
        if (SharePreStore.getLocalStringValue(this, "check_referrer").length > 0) {
            invited_by = SharePreStore.getLocalStringValue(this, "check_referrer")
        }
        // Sends the Google account id and ID token to the backend.
        com.sellanor.ludocity.http.user.User.login(
            data.id,
            data.idToken,
            invited_by,
            object : ApiCallback<Any> {
                override fun onResponse(response: ApiResponse<Any>?) {
                    if (response != null && response.isSuccess) {
                        val result =
                            Gson().fromJson(response.data.toString(), LoginResult::class.java)
                        // Saves the login result before the follow-up calls, so later screens can
                        // read it.
                        SharePreStore.saveLoginResult(result)
                        // Not awaited: the user info is saved whenever the reply arrives, which
                        // may be after navigation to the home screen.
                        User.getUserInfo(result.uid, 0, 0, 0, 0, 0, 0,  1,1,0,
                            object : ApiCallback<UserInfo> {
                                override fun onFailure(request: Request?, e: Exception?) {

                                }

                                override fun onResponse(response: ApiResponse<UserInfo>?) {
                                    SharePreStore.saveUserInfo(response?.data)
                                }

                            })
                        val neteaseCore = NeteaseUserCore()
                        neteaseCore.login(
                            this@LoginActivity,
                            result.uid!!,
                            result.netease_token!!,
                            object : NeteaseUserCore.BoolCallback {
                                override fun Result(success: Boolean) {
                                    ThreadUtils.runOnUiThread {
                                        dissmissProgressDialog()
                                        if (success) {
                                            // The new-user event fires only when the backend flags
                                            // the account as new and the Netease login succeeds.
                                            if (result.isIs_newer) {
                                                AppsFlyerEventUtil.writeCustomEvent(
                                                    this@LoginActivity,
                                                    "new_user_success",
                                                    mapOf()
                                                )
                                            }
                                            // Shared flag that marks the Netease session as
                                            // established.
                                            MainActivity.neteaseLogin = true
                                            val intent = Intent(this@LoginActivity, HomeTabActivity::class.java)
                                            // CLEAR_TOP removes any activities above an existing
                                            // HomeTabActivity, and SINGLE_TOP reuses that instance
                                            // instead of creating a second one.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            startActivity(intent)
                                            // Removes the login screen from the back stack.
                                            finish()
                                        } else {
                                            // A backend success followed by a Netease failure
                                            // leaves the user on this screen with the login result
                                            // already saved.
                                            User.logRemote("logout", "netease login fail")
                                            ToastUtils.showShort("Login Fail")
                                        }
                                    }
                                }
                            })
                    } else {
                        ThreadUtils.runOnUiThread {
                            dissmissProgressDialog()
                            User.logRemote("logout", " login return fail")
                            // Puts the backend message into the localized failure text.
                            val error_format = getString(R.string.fail_)
                            val msg = String.format(error_format, response?.msg)
                            ToastUtils.showShort(msg)
                        }
                    }
                }

                // Transport-level failure of User.login: the dialog is hidden and the exception
                // message is shown.
                override fun onFailure(request: Request?, e: Exception?) {
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        val error_format = getString(R.string.fail_)
                        val msg = String.format(error_format, e?.message)
                        ToastUtils.showShort(msg)
                    }
                }

            })
    }

    /**
     * Does not call super, so the back button cannot leave the login screen.
     */
    override fun onBackPressed() {
        // Back press is ignored on this screen
    }
}
