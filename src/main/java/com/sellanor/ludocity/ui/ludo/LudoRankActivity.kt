package com.sellanor.ludocity.ui.ludo

import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityLudoRankBinding
import com.sellanor.ludocity.ui.ludo.adapter.LudoRankAdapter

class LudoRankActivity : BaseActivity() {
  private lateinit var binding: ActivityLudoRankBinding
  private var adapter: LudoRankAdapter? = null
  private var list: ArrayList<UserInfo>? = null

  override fun initView() {
    binding = ActivityLudoRankBinding.inflate(layoutInflater, null, false)
    setContentView(binding.root)
    binding.rankBack.setOnClickListener {
      finish()
    }
    getData()
  }

  private fun getData() {
  }
}
