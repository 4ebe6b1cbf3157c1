/*
 * Binds a phone number to the account. The dial prefix in tvArea is prefilled from the device
 * country code and later replaced by CHOOSE_AREA_CODE events on RxBus sent from AreaActivity. The
 * getCode button requests a verification code and starts a 120-second countdown, and the next
 * button submits prefix plus digits with the code. After a successful bind it sets the phone on
 * the stored user object and opens SetPasswordActivity. The timer and bus subscription created in
 * initView are released in onDestroy.
 */
package com.sellanor.ludocity.ui.bisang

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
import com.sellanor.ludocity.databinding.ActivityBindPhoneBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.login.AreaActivity
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.util.Timer
import java.util.TimerTask

class BindPhoneActivity : BaseActivity() {
    private var subscription: Observer? = null
    var timer: Timer? = null
    /**
     * Read from the "type" extra with a default of 0; while it is 0, the next button only
     * validates input and never calls bindPhone.
     */
    private var type = 0
    lateinit var binding: ActivityBindPhoneBinding

    override fun initView() {
        binding = ActivityBindPhoneBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        type = intent.getIntExtra("type", 0)
        // Captures the layout's original status text and colors so a later successful request can
        // restore them after a failure has replaced them with red error text.
        val sendCodeStatusText = binding.sendCodeStatus.text
        val sendCodeStatusColors = binding.sendCodeStatus.textColors

        // Scans every country entry for a shortName equal to the upper-cased device code; if
        // several match the last one wins, and if none match tvArea keeps its layout text.
        if (PtuApplication.deviceManager?.countryCode != null) {
            for (i in AreaActivity.getAllCountryPhoneCode(this)) {
                if (i.shortName == PtuApplication.deviceManager?.countryCode?.uppercase()) {
                    binding.tvArea.text = i.tel
                }
            }
        }

        binding.back.setOnClickListener {
            finish()
        }
        binding.llArea.setOnClickListener {
            val intent = Intent(this@BindPhoneActivity, AreaActivity::class.java)
            startActivity(intent)
        }

        binding.getCode.setOnClickListener {
            // Numbers shorter than 9 characters are rejected before any network call or countdown
            // starts.
            if (binding.etPhone.text.toString().length < 9) {
                ToastUtils.showShort(resources.getString(R.string.toast_no_phone))
                return@setOnClickListener
            }
            // Ignores taps while a countdown is running, since the button stays disabled until the
            // timer reaches 120.
            if (!binding.getCode.isEnabled) {
                return@setOnClickListener
            }
            // Disabled before the request, and it stays disabled even if the request fails; only
            // the countdown's final tick enables it again.
            binding.getCode.isEnabled = false
            startCount()
            // If tvArea shows "+44" and the user typed "7700900123", phone is "+447700900123"; the
            // prefix and raw digits are also passed separately.
            val phone = binding.tvArea.text.toString() + binding.etPhone.text.toString()
            val countryCode = binding.tvArea.text.toString()
            User.getCode(phone, countryCode, binding.etPhone.text.toString(), object : ApiCallback<Any> {
                override fun onResponse(response: ApiResponse<Any>?) {
                    // The response is handled through ThreadUtils.runOnUiThread because it changes
                    // views.
                    ThreadUtils.runOnUiThread(Runnable {
                        if (response != null && response.isSuccess()) {
                            binding.sendCodeStatus.visibility = View.VISIBLE
                            binding.sendCodeStatus.text = sendCodeStatusText
                            binding.sendCodeStatus.setTextColor(sendCodeStatusColors)
                            ToastUtils.showShort(resources.getString(R.string.success))
                        } else {
                            ThreadUtils.runOnUiThread(Runnable {
                                ToastUtils.showShort(resources.getString(R.string.fail))
                                binding.sendCodeStatus.visibility = View.VISIBLE
                                binding.sendCodeStatus.text = resources.getString(R.string.send_code_fail)
                                binding.sendCodeStatus.setTextColor(resources.getColor(R.color.red_ff))
                            })
                        }
                    })
                }

                override fun onFailure(request: Request?, e: Exception?) {
                    ThreadUtils.runOnUiThread(Runnable {
                        ToastUtils.showShort(String.format(resources.getString(R.string.fail_), e?.message))
                        binding.sendCodeStatus.visibility = View.VISIBLE
                        binding.sendCodeStatus.text = resources.getString(R.string.send_code_fail)
                        binding.sendCodeStatus.setTextColor(resources.getColor(R.color.red_ff))
                    })
                }
            })
        }
        binding.next.setOnClickListener {
            // Only checks that both fields are non-empty, unlike the 9-character minimum applied
            // when requesting a code.
            if (binding.etPhone.text.toString().length < 1 || binding.etCode.text.toString().length < 1) {
                ToastUtils.showShort(resources.getString(R.string.toast_no_phone_code))
                return@setOnClickListener
            }

            // Blocks binding when the full prefixed number equals the phone already stored for the
            // user.
            if (SharePreStore.getUserInfo().getPhone() != null && SharePreStore.getUserInfo().getPhone().length > 1) {
                val check = binding.tvArea.text.toString() + binding.etPhone.text.toString()
                if (check.equals(SharePreStore.getUserInfo().getPhone())) {
                    ToastUtils.showShort("Error phone number")
                    return@setOnClickListener
                }
            }


            if (type != 0) {
                // The failure paths dismiss this dialog; the success path finishes the activity
                // instead.
                showProgressDialog()
                val phone = binding.tvArea.text.toString() + binding.etPhone.text.toString()
                User.bindPhone(phone, binding.etCode.text.toString(), object : ApiCallback<Any> {
                    override fun onResponse(response: ApiResponse<Any>?) {
                        if (response != null && response.isSuccess()) {
                            ThreadUtils.runOnUiThread(Runnable {
                                ToastUtils.showShort(resources.getString(R.string.success))
                                val user = SharePreStore.getUserInfo()
                                user.phone = binding.tvArea.text.toString() + binding.etPhone.text.toString()
                                var intent = Intent(this@BindPhoneActivity, SetPasswordActivity::class.java)

                                // The "isfinish" flag is forwarded to SetPasswordActivity only
                                // when it was passed in as true.
                                if(this@BindPhoneActivity.intent.getBooleanExtra("isfinish",false)) {
                                    intent.putExtra("isfinish",true)
                                }
                                startActivity(intent)
                                finish()
                            })
                        } else {
                            ThreadUtils.runOnUiThread(Runnable {
                                dissmissProgressDialog()
                                ToastUtils.showShort(resources.getString(R.string.fail))
                            })
                        }
                    }

                    override fun onFailure(request: Request?, e: Exception?) {
                        ThreadUtils.runOnUiThread(Runnable {
                            dissmissProgressDialog()
                            ToastUtils.showShort(
                                resources.getString(R.string.fail)
                            )
                        })
                    }
                })
            }
        }

        // The handle is kept so onDestroy can release it; events with any other code are ignored.
        subscription = RxBus.getDefault().subscribe(object : ISubcribe<String> {
            override fun onEvent(stringMessageEvent: MessageEvent<String>) {
                when (stringMessageEvent.eventCode) {
                    // area chosen in AreaActivity
                    BusCode.CHOOSE_AREA_CODE -> {
                        binding.tvArea.text = stringMessageEvent.data
                    }
                }
            }
        })
    }

    /**
     * Creates a new Timer on each call and stores it in the field; the button guard stops a second
     * countdown while one is running.
     */
    private fun startCount() {
        timer = Timer()
        var count = 0
        // Fixed-delay schedule with no initial delay: runs show 120s, 119s … 1s, one second apart,
        // and the 121st run, when count is 120, restores the label and stops.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                if (count == 120) {
                    ThreadUtils.runOnUiThread(Runnable {
                        binding.getCode.text = resources.getString(R.string.get_code)
                        binding.getCode.isEnabled = true
                    })
                    // Cancels through the field, which at that point is the timer started by this
                    // call.
                    timer!!.cancel()
                    return
                }
                val shown = 120 - count
                // count is read and advanced only on the timer thread; the posted UI task gets
                // the label value captured before the advance.
                count++
                ThreadUtils.runOnUiThread(Runnable {
                    binding.getCode.text = shown.toString() + "s"
                })
            }
        }, 0, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its task no longer posts label updates after the activity is
        // destroyed.
        timer?.cancel()
        if (subscription != null) {
            subscription!!.release()
        }
    }
}
