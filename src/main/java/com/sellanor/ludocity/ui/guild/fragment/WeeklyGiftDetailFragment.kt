/*
 * Shows one week's gift ranking, either received or sent gifts for this week or last week, as
 * chosen by the "index" and "page" arguments. A header of up to three gift tiles takes its icons
 * and gold prices from GuildStarActivity.guildstarToatl, and a ViewPager2 below it holds three
 * WeeklyRankFragment pages, one per tile. Tapping a tile moves the pager, and the page-change
 * callback moves the selection highlight, which keeps the tiles and the pager in step. Create
 * instances through newInstance; without arguments, both values stay 0.
 */
package com.sellanor.ludocity.ui.guild.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.FragmentWeeklyGiftDetailBinding
import com.sellanor.ludocity.ui.guild.GuildStarActivity
import com.sellanor.ludocity.ui.vip.VIPActivity

class WeeklyGiftDetailFragment : Fragment() {

    /**
     * A value of 0 selects received-gift data; any other value selects sent-gift data.
     */
    private var index = 0
    /**
     * A value of 0 selects now_week; any other value selects last_week.
     */
    private var page = 0
    private lateinit var binding: FragmentWeeklyGiftDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWeeklyGiftDetailBinding.inflate( layoutInflater,null,false )

        // 父容器的传参
        arguments?.let {
            index = it.getInt("index", 0)
            page = it.getInt("page", 0)
        }

        // The first tile starts highlighted to match the pager's first item.
        binding.rlGift1.isSelected = true
        binding.rlGift2.isSelected = false
        binding.rlGift3.isSelected = false
        // Clicks only move the pager; the highlight is updated later by the page-change callback.
        binding.rlGift1.setOnClickListener { binding.pager.currentItem = 0 }
        binding.rlGift2.setOnClickListener { binding.pager.currentItem = 1 }
        binding.rlGift3.setOnClickListener { binding.pager.currentItem = 2 }

        // index 区分收礼/送礼，page 区分本周/上周
        try {
            // For example, index=1 and page=1 give last_week.send_page, so recvPage holds
            // whichever page was chosen. If the totals or the chosen page are missing, the
            // exception is caught below and the header keeps its inflated state.
            val recvPage =
            if(index==0){
                if(page ==0){
                    GuildStarActivity.guildstarToatl!!.now_week!!.recv_page!!
                }else{
                    GuildStarActivity.guildstarToatl!!.last_week!!.recv_page!!
                }
            }else {
                if(page==0){
                    GuildStarActivity.guildstarToatl!!.now_week!!.send_page!!
                }else {
                    GuildStarActivity.guildstarToatl!!.last_week!!.send_page!!
                }
            }

            // Loading is skipped when the fragment has no context.
            context?.let {
                Glide.with(it)
                    .load(recvPage.gift_list?.get(0)?.icon)
                    .placeholder(R.mipmap.icon_default_img)
                    .into(binding.rlGiftIcon1)
            }

            context?.let {
                Glide.with(it)
                    .load(recvPage.gift_list?.get(1)?.icon)
                    .placeholder(R.mipmap.icon_default_img)
                    .into(binding.rlGiftIcon2)
            }
            binding.rlGiftPrice1.setText(recvPage.gift_list?.get(0)?.gold.toString())
            binding.rlGiftPrice2.setText(recvPage.gift_list?.get(1)?.gold.toString())
            // The third tile is filled only when the list has more than two entries; otherwise its
            // icon and price stay as inflated.
            if(recvPage.gift_list!!.size >2){
                context?.let {
                    Glide.with(it)
                        .load(recvPage.gift_list?.get(2)?.icon)
                        .placeholder(R.mipmap.icon_default_img)
                        .into(binding.rlGiftIcon3)
                }
                binding.rlGiftPrice3.setText(recvPage.gift_list?.get(2)?.gold.toString())
            }
        }catch (e:Exception){

        }

        // The third argument is the tile position 0, 1 or 2, which matches rlGift1 to rlGift3 and
        // the pager positions.
        val fragmentList: MutableList<Fragment> = mutableListOf()
        fragmentList.add(WeeklyRankFragment.newInstance(index,page,0))
        fragmentList.add(WeeklyRankFragment.newInstance(index,page,1))
        fragmentList.add(WeeklyRankFragment.newInstance(index,page,2))

        // The child pages belong to childFragmentManager and follow this fragment's lifecycle.
        binding.pager.adapter = VIPActivity.TabHostFragmentPagerAdapter(
            childFragmentManager,
            lifecycle,
            fragmentList
        )

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The else branch covers position 2, the last page.
                when(position){
                    0->{
                        binding.rlGift1.isSelected = true
                        binding.rlGift2.isSelected = false
                        binding.rlGift3.isSelected = false
                    }
                    1->{
                        binding.rlGift1.isSelected = false
                        binding.rlGift2.isSelected = true
                        binding.rlGift3.isSelected = false
                    }
                    else->{
                        binding.rlGift1.isSelected = false
                        binding.rlGift2.isSelected = false
                        binding.rlGift3.isSelected = true
                    }
                }
            }
        })

        return binding.root
    }

    companion object {

        /**
         * The keys "index" and "page" must match the ones read in onCreateView.
         */
        fun newInstance(index: Int, page: Int): WeeklyGiftDetailFragment {

            val bundle = Bundle()
            bundle.putInt("index", index)
            bundle.putInt("page", page)

            val fragment = WeeklyGiftDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
