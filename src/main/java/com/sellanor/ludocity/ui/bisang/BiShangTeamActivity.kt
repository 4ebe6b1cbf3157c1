/*
 * Screen that inflates its binding in initView, which BaseActivity calls from onCreate, and closes
 * itself when the back view is clicked.
 */
package com.sellanor.ludocity.ui.bisang

import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityBiShangTeamBinding

class BiShangTeamActivity: BaseActivity() {
    private lateinit var binding:ActivityBiShangTeamBinding

    override fun initView() {
        binding = ActivityBiShangTeamBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)

        binding.back.setOnClickListener{
            finish()
        }
    }
}
