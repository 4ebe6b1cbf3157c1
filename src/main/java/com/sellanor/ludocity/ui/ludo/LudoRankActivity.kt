/*
 * Fetches the ludo ranking once when the screen is built, puts the first three players into fixed
 * podium views and the rest into a list. The callback only validates and stores the response; all
 * view work is posted to the UI thread. A missing or unsuccessful response, one without items, or
 * a failure leaves the screen unfilled.
 */
package com.sellanor.ludocity.ui.ludo

import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.ludo.LudoRankBean
import com.sellanor.ludocity.bean.room.roomlist.RoomRankListBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityLudoRankBinding
import com.sellanor.ludocity.http.Ludo
import com.sellanor.ludocity.ui.ludo.adapter.LudoRankAdapter
import com.sellanor.ludocity.utils.SvgaPlayUtil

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
    Ludo.getLudoRank(object : ApiCallback<LudoRankBean> {
      override fun onResponse(response: ApiResponse<LudoRankBean>?) {
        if (response == null || !response.isSuccess || response.data?.items == null) return
        list = response.data.items
        ThreadUtils.runOnUiThread {
          val items = list!!
          val nicks = arrayOf(binding.tvRankNo1Nick, binding.tvRankNo2Nick, binding.tvRankNo3Nick)
          val avatars = arrayOf(binding.ivRankNo1Avatar, binding.ivRankNo2Avatar, binding.ivRankNo3Avatar)
          // Fills only as many podium slots as there are players, so a ranking of two leaves the
          // third slot untouched.
          for (i in 0 until minOf(3, items.size)) {
            nicks[i].text = items[i].nickname
            SvgaPlayUtil.loadAvatar(this@LudoRankActivity, items[i].avatar, avatars[i])
          }
          // The top three are shown above; the list holds the rest, its first row rank four
          val rest = ArrayList<RoomRankListBean.RoomRankBean>()
          // Players from index 3 onward are copied into list rows carrying only uid, nickname,
          // avatar and gold; e.g. ten players give a list of seven.
          for (user in items.drop(3)) {
            rest.add(RoomRankListBean.RoomRankBean().apply {
              uid = user.uid
              nickname = user.nickname
              avatar = user.avatar
              gold = user.gold
            })
          }
          binding.rvRank.layoutManager = LinearLayoutManager(this@LudoRankActivity)
          // A new layout manager and adapter are attached on each successful response, with "ludo"
          // passed alongside the rows.
          adapter = LudoRankAdapter(this@LudoRankActivity, rest, "ludo")
          binding.rvRank.adapter = adapter
        }
      }

      override fun onFailure(request: Request?, exception: Exception?) {}
    })
  }
}
