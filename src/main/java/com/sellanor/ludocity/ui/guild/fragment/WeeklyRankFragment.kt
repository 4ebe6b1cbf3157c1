/*
 * Shows the ranking for one gift on one week's guild-star board. newInstance packs three values
 * into the arguments: index (recv or send side), page (current or last week) and item (position in
 * gift_list). onCreateView reads these back, picks the week and side from
 * GuildStarActivity.guildstarToatl and looks up the gift_id. It then calls Guild.getGuildStarRank.
 * The callback either fills rvWeekly with a WeeklyRankAdapter or shows the nodata view.
 */
package com.sellanor.ludocity.ui.guild.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.guild.GuildStarBean
import com.sellanor.ludocity.databinding.FragmentWeeklyRankBinding
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.ui.guild.GuildStarActivity
import com.sellanor.ludocity.ui.guild.adapter.WeeklyRankAdapter

class WeeklyRankFragment : Fragment() {
    private var index: Int = 0
    private var page: Int = 0
    private var item: Int = 0
    private lateinit var binding: FragmentWeeklyRankBinding
    companion object {
        /**
         * All three values travel in the arguments bundle under the keys "index", "page" and
         * "item".
         */
        fun newInstance(index: Int,page: Int,item: Int): WeeklyRankFragment {
            val fragment = WeeklyRankFragment()
            val args = Bundle()
            args.putInt("index", index)
            args.putInt("page", page)
            args.putInt("item", item)
            fragment.arguments = args
            return fragment
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWeeklyRankBinding.inflate(layoutInflater, null, false)

        index = arguments?.getInt("index") ?: 0
        page = arguments?.getInt("page") ?: 0
        item = arguments?.getInt("item") ?: 0
        binding.rvWeekly.layoutManager = LinearLayoutManager(context)
        // Only "last" and "recv" are ever assigned; in every other case the empty string is sent
        // as is. For example, page=1 and index=0 give "last" and "recv", while page=0 and index=1
        // give "" and "".
        var type = ""
        var page_type = ""
        // page 0 selects now_week and any other value selects last_week. The !! throws a
        // NullPointerException if guildstarToatl or the chosen week is null.
        val bean =if(page==0) GuildStarActivity.guildstarToatl?.now_week!!
        else{
            page_type = "last"
            GuildStarActivity.guildstarToatl?.last_week!!
        }
        val gift = if(index==0) {
            type = "recv"
            bean.recv_page
        }
        else bean.send_page
        // item must be below the list size. With 3 gifts and item=3, no request is made and nodata
        // is shown.
        if(gift.gift_list.size>item){
            val gift_id = gift.gift_list?.get(item)?.gift_id
            Guild.getGuildStarRank (page_type,gift_id,type,object :
                ApiCallback<BaseListBean<GuildStarBean.GuildStarRank>> {
                override fun onResponse(response: ApiResponse<BaseListBean<GuildStarBean.GuildStarRank>>?) {
                    // View changes are posted through ThreadUtils.runOnUiThread before the binding
                    // is touched.
                    ThreadUtils.runOnUiThread {
                        if (response != null) {
                            if (response.isSuccess) {
                                // A null or unsuccessful response changes nothing and leaves
                                // nodata at its layout default.
                                if(response.data.items.size>0){
                                    // If the fragment has no context when the reply arrives, the
                                    // adapter is set to null.
                                    binding.rvWeekly.adapter = context?.let {
                                        WeeklyRankAdapter(
                                            it,response.data.items
                                        )
                                    }
                                    binding.nodata.visibility = View.GONE
                                }else binding.nodata.visibility = View.VISIBLE

                            }
                        }
                    }
                }

                // On a request failure, the empty-state view is shown.
                override fun onFailure(request: Request?, e: Exception?) {
                    ThreadUtils.runOnUiThread {
                        binding.nodata.visibility = View.VISIBLE
                    }
                }

            })
        }else{
            binding.nodata.visibility = View.VISIBLE
        }

        return binding.root //返回根视图
    }

}
