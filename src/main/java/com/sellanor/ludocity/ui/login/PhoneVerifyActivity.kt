/*
 * Verifies a phone number by text code and binds it to the account before moving on to password
 * setup. initView fills in the area code from the device country and listens on RxBus for an area
 * picked in AreaActivity. It also wires the send-code and next buttons to User.getCode and
 * User.bindPhone. Sending a code disables its button and starts a Timer countdown that re-enables
 * it. Network callbacks switch to the UI thread before touching views.
 */
package com.sellanor.ludocity.ui.login

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.PtuApplication
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.ActivityPhoneVerifyBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class PhoneVerifyActivity : BaseActivity() {
    lateinit var binding: ActivityPhoneVerifyBinding
    /**
     * Copied from the "fresh" extra, false when the extra is absent, and handed unchanged to
     * SetLoginPasswordActivity after a successful bind.
     */
    var needFresh = false

    override fun initView() {
        binding = ActivityPhoneVerifyBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }

        needFresh = intent.getBooleanExtra("fresh", false)

        // This only runs when a device country code is known. The whole list is scanned, so if
        // several entries match the uppercased code the last one wins, and with no match tvArea
        // keeps its layout text.
        PtuApplication.deviceManager?.countryCode?.let { code ->
            AreaActivity.getAllCountryPhoneCode(this).forEach {
                if (it.shortName == PtuApplication.deviceManager?.countryCode?.uppercase(Locale.ROOT)) {
                    binding.tvArea.text = it.tel
                }
            }
        }

        // CHOOSE_AREA_CODE events replace the shown area code with their string data, and other
        // event codes are ignored. The handle is kept so onDestroy can release it.
        subscription = RxBus.getDefault().subscribe(object : ISubcribe<String> {
            override fun onEvent(event: MessageEvent<String>) {
                if (event.eventCode == BusCode.CHOOSE_AREA_CODE) {
                    binding.tvArea.text = event.data
                }
            }
        })

        binding.llArea.setOnClickListener {
            startActivity(Intent(this, AreaActivity::class.java))
        }

        binding.getCode.setOnClickListener {
            // A number shorter than 8 characters is rejected before any request or countdown
            // starts.
            if (binding.etPhone.text.toString().length < 8) {
                ToastUtils.showShort(resources.getString(R.string.toast_no_phone))
                return@setOnClickListener
            }
            // The button stays disabled for the whole countdown, so this stops a second request
            // while one is pending.
            if (!binding.getCode.isEnabled) {
                return@setOnClickListener
            }
            binding.getCode.isEnabled = false
            startCount()
            // Sends the area text joined to the number as one string, then the area and the bare
            // number separately.
            User.getCode(
                binding.tvArea.text.toString() + binding.etPhone.text, binding.tvArea.text.toString(),
                binding.etPhone.text.toString(), object : ApiCallback<Any?> {
                    override fun onResponse(response: ApiResponse<Any?>?) {
                        ThreadUtils.runOnUiThread {
                            if (response != null && response.isSuccess) {
                                binding.sendCodeStatus.visibility = View.VISIBLE
                                ToastUtils.showShort(resources.getString(R.string.success))
                            }
                        }
                    }

                    // The status line turns red with the failure text, and the button is left for
                    // the countdown to re-enable.
                    override fun onFailure(request: Request?, exception: Exception?) {
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort(String.format(resources.getString(R.string.fail_), exception?.message))
                            binding.sendCodeStatus.visibility = View.VISIBLE
                            binding.sendCodeStatus.text = resources.getString(R.string.send_code_fail)
                            binding.sendCodeStatus.setTextColor(resources.getColor(R.color.red_ff))
                        }

                    }

                })

        }

        binding.next.setOnClickListener {
            // Requires at least 8 characters of number and a non-empty code.
            if (binding.etPhone.text.toString().length < 8 || binding.etCode.text.toString().length < 1) {
                ToastUtils.showShort(resources.getString(R.string.toast_no_phone_code))
                return@setOnClickListener
            }
            showProgressDialog()
            User.bindPhone(binding.tvArea.text.toString() + binding.etPhone.text, binding.etCode.text.toString(),
                object:ApiCallback<Any?>{
                    override fun onResponse(response: ApiResponse<Any?>?) {
                        ThreadUtils.runOnUiThread {
                            if (response != null && response.isSuccess) {
                                val intent = Intent(this@PhoneVerifyActivity, SetLoginPasswordActivity::class.java)
                                intent.putExtra("fresh", needFresh)
                                startActivity(intent)

                                // Finishing removes this screen from the back stack, so pressing
                                // back from password setup skips it.
                                finish()
                            } else {
                                ThreadUtils.runOnUiThread {
                                    dissmissProgressDialog()
                                    ToastUtils.showShort(String.format(resources.getString(R.string.fail_), response?.msg))
                                }
                            }
                        }
                    }

                    override fun onFailure(request: Request?, exception: Exception?) {
                        ThreadUtils.runOnUiThread {
                            dissmissProgressDialog()
                            ToastUtils.showShort(String.format(resources.getString(R.string.fail_), exception?.message))
                        }
                    }

                })

        }

    }

    lateinit var timer: Timer

    // Counts down 120 seconds on the code button, then re-enables it.
    private fun startCount() {
        timer = Timer()
        var count = 0
        // The task runs at once and then every 1000 ms. The first tick shows 120s, the next 119s,
        // and so on down to 1s. When count reaches 120, the label and enabled state are restored
        // and the timer is cancelled.
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (count == 120) {
                    ThreadUtils.runOnUiThread {
                        binding.getCode.text = resources.getString(R.string.get_code)
                        binding.getCode.isEnabled = true
                    }
                    timer.cancel()
                } else {
                    ThreadUtils.runOnUiThread {
                        binding.getCode.text = "${120 - count}s"
                        count++
                    }

                }
            }
        }, 0, 1000)
    }

    /**
     * Set in initView and released in onDestroy, so the bus stops delivering to this activity.
     */
    private var subscription: Observer? = null

    override fun onDestroy() {
        super.onDestroy()
        subscription?.release()
        // Reading a lateinit before assignment throws, and the timer exists only if a code was
        // requested.
        if (this::timer.isInitialized) {
            timer.cancel()
        }
    }
}
