/*
 * Lets the user turn diamonds into coins. The screen shows the current wallet balances and
 * previews the coins for the diamond amount being typed. When the exchange button is pressed, it
 * checks the amount and then asks for a password. The password dialog hands the typed password to
 * verify, which sends the diamond amount and password to the server through User.exchangeGold. The
 * dialog field is shared by the click handler and the response callbacks, so either outcome can
 * close it. On success the home wallet is reloaded and the screen closes.
 */
package com.sellanor.ludocity.ui.bisang

import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityExchangeBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.bisang.dialog.EnterPasswordDialog
import com.sellanor.ludocity.ui.home.HomeTabActivity
import java.util.Locale

class ExchangeActivity : BaseActivity() {
    private lateinit var binding: ActivityExchangeBinding
    /**
     * Set again on each exchange click and read by the callbacks in verify, so the dialog can be
     * closed once the request ends.
     */
    private var dialog: EnterPasswordDialog? = null
    override fun initView() {
        binding = ActivityExchangeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        // Balances come from the wallet cached on HomeTabActivity and are formatted only once
        // here, so they do not change while this screen stays open.
        binding.diamondNum.text = String.format(
            Locale.ENGLISH,
            resources.getString(R.string.diamond_balance_),
            HomeTabActivity.walletInfo?.diamond
        )
        binding.coinsNum.text = String.format(
            Locale.ENGLISH,
            resources.getString(R.string.coins_balance_),
            HomeTabActivity.walletInfo?.gold
        )
        // Both checks show the same not-enough-diamond message; the password step starts only when
        // the field is non-empty and holds at least the minimum.
        binding.exchange.setOnClickListener {
            if (binding.etDiamond.text.toString().isEmpty()
            ) {
                ToastUtils.showShort(resources.getString(R.string.toast_unenough_diamond))
                return@setOnClickListener
            }

            // At least 1,000,000 diamonds are needed for an exchange
            if (binding.etDiamond.text.toString().toLong() < 1000000) {
                ToastUtils.showShort(resources.getString(R.string.toast_unenough_diamond))
                return@setOnClickListener
            }

            // A new dialog is built per click; its callback passes the entered password to verify,
            // which reads the diamond field again at that moment.
            dialog =
                EnterPasswordDialog(
                    this,
                    object : NeteaseUserCore.ObjectCallback<String> {
                        override fun onBack(t: String) {
                            verify(t)
                        }

                    })
            dialog?.show()
        }
        binding.etDiamond.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: typing 1500000 shows 150000 coins, and because integer division drops
                // the remainder, 1500009 also shows 150000; clearing the field shows 0.
                ThreadUtils.runOnUiThread {
                    if (s.toString().isEmpty()) {
                        binding.etCoin.setText("0")
                    } else {
                        // Coins shown are a tenth of the entered diamonds
                        binding.etCoin.setText((s.toString().toLong() / 10).toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    fun verify(pass: String) {
        showProgressDialog();
        User.exchangeGold(
            binding.etDiamond.text.toString().toLong(),
            pass,
            object : ApiCallback<Any> {
                override fun onResponse(p0: ApiResponse<Any>?) {
                    // Views, toasts and finish are touched only inside a block posted to the UI
                    // thread, in both the response and failure paths.
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        dialog?.dismiss()
                        if (p0?.isSuccess == true) {
                            ToastUtils.showShort(resources.getString(R.string.success))
                            // Asks HomeTabActivity to reload the wallet before this screen closes.
                            HomeTabActivity.FreshWallectInfo()
                            finish()
                        } else {
                            dialog?.dismiss()
                            ToastUtils.showShort(
                                String.format(
                                    resources.getString(R.string.fail_),
                                    p0?.msg
                                )
                            )
                        }
                    }
                }

                // Request-level failure: the exception message, if there is one, is put into the
                // failure text and the dialog is closed.
                override fun onFailure(p0: Request?, p1: Exception?) {
                    ThreadUtils.runOnUiThread {
                        dialog?.dismiss()
                        dissmissProgressDialog()
                        ToastUtils.showShort(
                            String.format(
                                resources.getString(R.string.fail_),
                                p1?.message
                            )
                        )
                    }
                }

            })

    }
}
