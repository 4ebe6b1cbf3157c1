/*
 * Shows a screen of billing-record rows, each opening a history screen. The bounty-sending row is
 * forced visible only when HomeTabActivity.walletInfo reports isOpen_gold as true. Both gift rows
 * open GiftHistoryActivity and differ only by a type string, and the recharge and exchange rows
 * likewise share EventRecordActivity.
 */
package com.sellanor.ludocity.ui.charge

import android.content.Intent
import android.view.View
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityChargeBillBinding
import com.sellanor.ludocity.ui.bisang.GiftHistoryActivity
import com.sellanor.ludocity.ui.bisang.SendHisActivity
import com.sellanor.ludocity.ui.home.HomeTabActivity

class ChargeBillActivity : BaseActivity() {

    private lateinit var binding: ActivityChargeBillBinding

    override fun initView() {
        // The binding is assigned here, so the lateinit field must not be read before initView
        // runs.
        binding = ActivityChargeBillBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        // A null walletInfo or a false flag leaves rlBless at its layout visibility.
        if (HomeTabActivity.walletInfo?.isOpen_gold == true) {
            binding.rlBless.visibility = View.VISIBLE
        }
        binding.rlBless.setOnClickListener {//赠送赏金
            startActivity(Intent(this@ChargeBillActivity, SendHisActivity::class.java))
        }
        binding.rlRec.setOnClickListener {
            GiftHistoryActivity.start(this@ChargeBillActivity, "")
        }
        binding.rlSendGift.setOnClickListener {
            // "give" versus the empty string above is the only thing separating the two gift rows.
            GiftHistoryActivity.start(this@ChargeBillActivity, "give")
        }
        binding.rlCharge.setOnClickListener {//充值记录
            // The "recharge" type is passed here, and the exchange row passes "exchange" to the
            // same screen.
            EventRecordActivity.start(this, "recharge")

        }
        binding.rlExchange.setOnClickListener {//兑换记录
            EventRecordActivity.start(this, "exchange")
        }
    }

}
