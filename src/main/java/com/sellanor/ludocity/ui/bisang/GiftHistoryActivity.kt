/*
 * Lists gift records for the logged-in user, either sent or received, depending on the type string
 * passed in through start. initView reads that type, picks the title and calls getData. getData
 * asks the server for records of the current uid with the same type and fills the list when some
 * come back.
 */
package com.sellanor.ludocity.ui.bisang

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.room.gift.GiftIncomeBean
import com.sellanor.ludocity.databinding.ActivityGiftHistoryBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.bisang.adapter.GiftHisAdapter

class GiftHistoryActivity : BaseActivity() {
    private lateinit var binding: ActivityGiftHistoryBinding
    private var type = ""
    override fun initView() {
        binding = ActivityGiftHistoryBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        // A missing extra becomes the text "null" through toString, so it, like any value other
        // than "give", gets the received-gifts title.
        type = intent.getStringExtra("type").toString()
        if (type == "give") {
            binding.title.text = resources.getString(R.string.record_send_gift)
        } else {
            binding.title.text = resources.getString(R.string.record_rec_gift)
        }
        getData()

    }

    private fun getData() {
        // The type is sent unchanged, so the one string decides both the title and which records
        // the server returns.
        User.getSendGift(SharePreStore.loginResult.uid, type, object : ApiCallback<GiftIncomeBean> {
            override fun onResponse(p0: ApiResponse<GiftIncomeBean>?) {
                if (p0?.isSuccess == true) {
                    ThreadUtils.runOnUiThread {
                        // The layout manager and adapter are attached only when at least one item
                        // arrives; with zero items the list stays blank.
                        if (p0.data?.items!!.size > 0) {
                            binding.rvGift.layoutManager = LinearLayoutManager(this@GiftHistoryActivity)
                            var adapter = GiftHisAdapter(
                                this@GiftHistoryActivity,
                                p0.data?.items!!, type
                            )
                            binding.rvGift.adapter = adapter
                        }
                    }
                }
            }

            override fun onFailure(p0: Request?, p1: Exception?) {

            }

        })
    }

    companion object {
        /**
         * Callers pass "give" for sent gifts; the value travels as the "type" extra that initView
         * reads.
         */
        fun start(context: Context, type: String) {
            var intent = Intent(context, GiftHistoryActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
