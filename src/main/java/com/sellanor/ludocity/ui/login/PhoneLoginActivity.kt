/*
 * Runs a phone-number login screen: the dialing code comes from the device country, or from an
 * RxBus event sent when the user picks a country in AreaActivity. Requesting an SMS code disables
 * the button and starts a 120-second countdown that re-enables it. Submitting phone and code
 * parses a LoginResult, saves it, fetches user info in the background, then logs in through
 * NeteaseUserCore, and only that result decides whether HomeTabActivity opens. The timer and
 * subscription are kept in fields so onDestroy can stop them.
 */
package com.sellanor.ludocity.ui.login

import android.content.Intent
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.PtuApplication
import com.sellanor.ludocity.R
import com.sellanor.ludocity.UriProvider
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.Country
import com.sellanor.ludocity.bean.user.LoginResult
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityPhoneLoginBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

class PhoneLoginActivity : BaseActivity() {

    /**
     * Holds the countdown timer most recently created by startCount; onDestroy cancels it.
     */
    var timer: Timer? = null
    lateinit var binding: ActivityPhoneLoginBinding
    /**
     * Kept so onDestroy can release it and stop events from reaching this screen's views.
     */
    private var subscription: Observer? = null

    override fun initView() {
        // Must run before any listener below, since every handler reads views through binding.
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
           finish()
        }
        binding.btnPolicy.setOnClickListener {
            WebViewActivity.start(this@PhoneLoginActivity,
                UriProvider.agreementUrl,
                resources.getString(R.string.login_agreement_text))
        }
        binding.btnService.setOnClickListener {
            WebViewActivity.start(this@PhoneLoginActivity,
                UriProvider.serviceUrl,resources.getString(R.string.login_service_text))
        }

        // Picks the default dialing code by upper-casing the device country code and matching it
        // against Country.shortName, so "us" matches "US". The loop does not stop at a match, so
        // the last match wins; with no match, tvArea keeps its layout text.
        if (PtuApplication.getDeviceManager()?.countryCode != null) {
            for (bean: Country in AreaActivity.getAllCountryPhoneCode(this)) {
                if (bean.shortName == PtuApplication.getDeviceManager()
                        ?.countryCode?.uppercase(Locale.ROOT)
                ) {
                    binding.tvArea.setText(bean.tel)
                }
            }
        }

        // Event code 2 carries the dialing code chosen in AreaActivity; all other codes are
        // ignored.
        subscription = RxBus.getDefault().subscribe(object : ISubcribe<String> {
            override fun onEvent(messageEvent: MessageEvent<String?>) {
                when (messageEvent.getEventCode()) {
                    // Country phone code picked in AreaActivity
                    2 -> {
                        binding.tvArea.setText(messageEvent.getData())
                    }
                    else -> {
                    }
                }
            }
        })


        // The chosen code comes back through the RxBus subscription above, not as an activity
        // result.
        binding.llArea.setOnClickListener {
            val intent = Intent(this, AreaActivity::class.java)
            startActivity(intent)
        }


        binding.getCode.setOnClickListener {
            // Checks length only, not content: a 7-character entry is refused, while any 8
            // characters pass.
            if (binding.etPhone.text.toString().length < 8) {
                ToastUtils.showShort(resources.getString(R.string.toast_no_phone))
                return@setOnClickListener
            }
            // While the countdown runs the button is disabled, so extra taps end here.
            if (!binding.getCode.isEnabled) {
                return@setOnClickListener
            }
            // The button is disabled and the countdown started before the request, so the
            // countdown runs whether the request succeeds or fails.
            binding.getCode.isEnabled = false
            startCount()
            // The first argument joins the dialing code and the phone text, so "+1" and
            // "5551234567" give "+15551234567"; both parts are also sent separately.
            User.getCode(binding.tvArea.text.toString() + binding.etPhone.text.toString(), binding.tvArea.text.toString(), binding.etPhone.text.toString(), object : ApiCallback<Any> {
                override fun onResponse(resq: ApiResponse<Any>?) {
                    // Views are only touched inside runOnUiThread.
                    ThreadUtils.runOnUiThread {
                        if (resq?.isSuccess == true) {
                            binding.sendCodeStatus.visibility = View.VISIBLE
                            ToastUtils.showShort(resources.getString(R.string.success))
                        }
                    }
                }

                // On failure the status line turns red, but the button stays disabled until the
                // countdown ends.
                override fun onFailure(request: Request, e: Exception?) {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort(String.format(resources.getString(R.string.fail_),e?.message))
                        binding.sendCodeStatus.visibility = View.VISIBLE
                        binding.sendCodeStatus.setText(resources.getString(R.string.send_code_fail))
                        binding.sendCodeStatus.setTextColor(resources.getColor(R.color.red_ff))
                    }
                }
            })
        }
        binding.next.setOnClickListener {
            // Needs at least 8 phone characters and a code of at least one character.
            if (binding.etPhone.text.toString().length < 8 || binding.etCode.text.toString().length < 1) {
                ToastUtils.showShort(resources.getString(R.string.toast_no_phone_code))
                return@setOnClickListener
            }
            if (!binding.checkboxAgreement.isChecked) {
                ToastUtils.showShort("You must agree to our privacy policy")
                return@setOnClickListener
            }

            showProgressDialog()
            // refer stays empty unless the stored "check_referrer" value is non-empty.
            var refer = ""
            val referer = SharePreStore.getLocalStringValue(this@PhoneLoginActivity,"check_referrer")
            if (referer.isNotEmpty()){
                 refer =
                    SharePreStore.getLocalStringValue(this@PhoneLoginActivity,"check_referrer")
            }
            Log.e("ytm","referrer: $refer")
            // The full number, the code, the referrer, the dialing code and the bare phone number
            // are sent, in that order.
            User.PhoneLogin(
                binding.tvArea.text.toString() + binding.etPhone.text.toString(),
                binding.etCode.text.toString(),
                refer,
                binding.tvArea.text.toString(),
                binding.etPhone.text.toString(),
                object : ApiCallback<Any> {
                    override fun onResponse(resq: ApiResponse<Any>?) {
                        ThreadUtils.runOnUiThread {
                            if (resq != null && resq.isSuccess) {
                                // Parses the JSON text of resq.data into LoginResult, so it relies
                                // on that text being JSON.
                                val resUser: LoginResult = Gson().fromJson(
                                    resq.data.toString(),
                                    LoginResult::class.java
                                )
                                // Records an AppsFlyer event only when the server marks the
                                // account as new.
                                if (resUser.isIs_newer){
                                    //New User Success
                                    AppsFlyerEventUtil.writeCustomEvent(this@PhoneLoginActivity,
                                        "new_user_success",
                                        emptyMap())
                                }
                                // The login result is saved before the user-info request and the
                                // NeteaseUserCore login start.
                                SharePreStore.saveLoginResult(resUser)
                                // Nothing waits on this request: navigation never depends on it,
                                // failures are ignored, and a null body still reaches
                                // saveUserInfo.
                                User.getUserInfo(resUser.uid, 0,0,0, 0, 0,0, 1, 1,
                                    0,object : ApiCallback<UserInfo> {
                                    override fun onResponse(reqUsers: ApiResponse<UserInfo>?) {
                                        SharePreStore.saveUserInfo(reqUsers?.data)
                                    }
                                    override fun onFailure(request: Request, e: Exception?) {

                                    }
                                })
                                // Only this callback dismisses the progress dialog on the success
                                // path; if it never fires, the dialog stays open.
                                val neteaseLogin = NeteaseUserCore()
                                neteaseLogin.login(
                                    this@PhoneLoginActivity, resUser.uid, resUser.netease_token,
                                    object : NeteaseUserCore.BoolCallback {
                                        override fun Result(b: Boolean) {
                                            ThreadUtils.runOnUiThread {
                                                dissmissProgressDialog()
                                                if (b) {
                                                    MainActivity.neteaseLogin = true
                                                    // Sets the username on the object returned by
                                                    // SharePreStore.getUserInfo().
                                                    SharePreStore.getUserInfo().username = resUser.username
                                                    val intent = Intent(this@PhoneLoginActivity, HomeTabActivity::class.java)
                                                    // If HomeTabActivity is already in the task, the
                                                    // activities above it are cleared and that instance
                                                    // is reused instead of a new one being created.
                                                    intent.addFlags(
                                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                    )
                                                    startActivity(intent)
                                                    finish()
                                                } else ToastUtils.showShort("Login Fail")
                                            }
                                        }
                                    })
                            } else {
                                // A non-null response that is not a success ends here, with the
                                // server's msg shown in the failure text.
                                ThreadUtils.runOnUiThread {
                                    dissmissProgressDialog()
                                    ToastUtils.showShort(String.format(resources.getString(R.string.fail_),resq?.msg))
                                }
                            }
                        }
                    }

                    // Transport failures dismiss the dialog and show the exception message.
                    override fun onFailure(request: Request, e: Exception?) {
                        ThreadUtils.runOnUiThread {
                            dissmissProgressDialog()
                            ToastUtils.showShort(String.format(resources.getString(R.string.fail_),e?.message))
                        }
                    }
                })
        }
    }

    /**
     * The first tick fires at once and then every 1000 ms. The label shows 120 minus count, so it
     * reads "120s", "119s", down to "1s". When count reaches 120, the label and button are
     * restored and the timer stops. The increment runs inside the posted UI runnable, not on the
     * timer thread.
     */
    private fun startCount() {
        timer = Timer()
        val count = AtomicInteger(0)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                if (count.get() == 2 * 60) {
                    ThreadUtils.runOnUiThread {
                        binding.getCode.text = resources.getString(R.string.get_code)
                        binding.getCode.isEnabled = true
                    }
                    // Cancelling stops all future ticks, and the return skips the countdown update
                    // for this one.
                    timer!!.cancel()
                    return
                }
                ThreadUtils.runOnUiThread {
                    val countDown = (2 * 60 - count.get()).toString() + "s"
                    val s = countDown
                    binding.getCode.text = s
                    count.incrementAndGet()
                }
            }
        }, 0, 1000)
    }

    /**
     * Cancelling the timer stops further posts to this screen's views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        if (subscription != null) {
            subscription!!.release()
        }
    }
}
