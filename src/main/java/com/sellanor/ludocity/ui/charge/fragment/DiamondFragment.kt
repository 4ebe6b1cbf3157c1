/*
 * Shows the user's diamond balance and controls access to exchanging it. onCreateView builds the
 * view once and shows the guild income entry only for users with a non-empty guild id. onResume
 * re-reads the balance from HomeTabActivity.walletInfo each time the screen returns, so the count
 * and button state follow wallet changes made elsewhere. A click on exchange checks, in a fixed
 * order, the balance threshold, then a bound phone, then a payment password, before
 * ExchangeActivity opens.
 */
package com.sellanor.ludocity.ui.charge.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.FragmentDiamondBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.bisang.BindPhoneActivity
import com.sellanor.ludocity.ui.bisang.ExchangeActivity
import com.sellanor.ludocity.ui.bisang.SetPasswordActivity
import com.sellanor.ludocity.ui.guild.GuildIncomeActivity
import com.sellanor.ludocity.ui.home.HomeTabActivity

class DiamondFragment: Fragment() {
    private lateinit var binding: FragmentDiamondBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiamondBinding.inflate(layoutInflater, null, false)

        // guild_info and guild_id are null-checked before isNotEmpty; when any check fails, the
        // entry keeps the visibility the layout gives it and has no click handler.
        if (SharePreStore.getUserInfo().guild_info != null && SharePreStore.getUserInfo().guild_info.guild_id != null && SharePreStore.getUserInfo().guild_info.guild_id.isNotEmpty()){
            binding.diamondCome.visibility = View.VISIBLE
            binding.diamondCome.setOnClickListener {
                context?.let { it1 -> GuildIncomeActivity.toLiveCome(it1) }
            }
        }


        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.diamondNum.text = HomeTabActivity.walletInfo?.diamond.toString()

        // The !! throws if walletInfo or its diamond is null, so the wallet must be loaded before
        // this fragment resumes. Any positive balance lights the button, but the click needs
        // 1000000: with 500 diamonds the button shows alpha 1 yet still toasts.
        if (HomeTabActivity.walletInfo?.diamond!! > 0 ){
            binding.exchange.alpha = 1f
            // Each resume sets a new listener that replaces the previous one, so only the handler
            // for the current balance branch stays active.
            binding.exchange.setOnClickListener {
                if (HomeTabActivity.walletInfo?.diamond!! >= 1000000) {
                    if (SharePreStore.getUserInfo().phone.isEmpty()) {
                        val intent = Intent(context, BindPhoneActivity::class.java);
                        intent.putExtra("type", 1)
                        intent.putExtra("isfinish", true)
                        startActivity(intent)
                    } else {
                        if (SharePreStore.getUserInfo().isHas_payment_pwd) {
                            val intent = Intent(context, ExchangeActivity::class.java)
                            startActivity(intent)
                        } else {
                            val intent = Intent(context, SetPasswordActivity::class.java)
                            intent.putExtra("isfinish", true)
                            startActivity(intent)
                        }

                    }
                } else {
                    ToastUtils.showShort(resources.getString(R.string.toast_unenough_diamond))
                }

            }
        }else{
            binding.exchange.alpha = 0.5f
            binding.exchange.setOnClickListener {
                ToastUtils.showShort(resources.getString(R.string.toast_unenough_diamond))
            }
        }



    }
}
