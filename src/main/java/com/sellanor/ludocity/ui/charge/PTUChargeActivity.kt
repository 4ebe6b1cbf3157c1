/*
 * Shows a charge screen with two swipeable tabs, income and diamonds, each backed by its own
 * fragment. The tab titles and the fragment list are matched by position, so the two arrays must
 * keep the same order and length. A header button opens the charge bill screen.
 */
package com.sellanor.ludocity.ui.charge

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityPtuchargeBinding
import com.sellanor.ludocity.ui.charge.fragment.DiamondFragment
import com.sellanor.ludocity.ui.charge.fragment.PTUFragment
import com.sellanor.ludocity.ui.vip.VIPActivity

class PTUChargeActivity:BaseActivity() {
    private lateinit var binding:ActivityPtuchargeBinding

    override fun initView() {
        binding = ActivityPtuchargeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        binding.bill.setOnClickListener {
           startActivity(Intent(this@PTUChargeActivity, ChargeBillActivity::class.java))
        }

        // Index 0 labels PTUFragment and index 1 labels DiamondFragment.
        val stringArray =
            arrayOf(this.resources.getString(R.string.my_income),this.resources.getString(R.string.diamonds))

        val mFragmentList: ArrayList<Fragment> = arrayListOf(
            PTUFragment(),
            DiamondFragment()
        )

        // Reuses the pager adapter nested in VIPActivity, given the activity's fragment manager
        // and lifecycle.
        binding.pager.adapter=
            VIPActivity.TabHostFragmentPagerAdapter(
                supportFragmentManager, lifecycle,
                mFragmentList
            )
        // attach links the tabs to the pager, so selecting a tab and swiping stay in step.
        TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
            tab.text = stringArray[position]
        }.attach()
    }
}
