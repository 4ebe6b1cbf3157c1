/*
 * Shows three prize images for one side of the current week's guild-star board. newInstance stores
 * an index in the fragment arguments, and onCreateView reads it back. Index 0 picks
 * now_week.recv_page and any other value picks send_page, both read from the shared
 * GuildStarActivity.guildstarToatl. Glide then loads the first three top_reward entries into the
 * views.
 */
package com.sellanor.ludocity.ui.guild.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.sellanor.ludocity.databinding.FragmentWeeklyPrizeBinding
import com.sellanor.ludocity.ui.guild.GuildStarActivity

class WeeklyPrizeFragment : Fragment() {
    private var index: Int = 0
    private lateinit var binding: FragmentWeeklyPrizeBinding
    companion object {
        /**
         * The index is kept in the arguments bundle under "index" so that Android can restore it
         * when it recreates the fragment.
         */
        fun newInstance(index: Int): WeeklyPrizeFragment {
            val fragment = WeeklyPrizeFragment()
            val args = Bundle()
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWeeklyPrizeBinding.inflate(layoutInflater, null, false)

        // When there are no arguments, index falls back to 0, which selects the recv side.
        index = arguments?.getInt("index") ?: 0
        // Any exception is caught here, for example when fewer than three rewards exist and get
        // raises an out-of-range error. The catch stops the remaining loads and leaves those views
        // as they are.
        try {
            if (index == 0) {
                // Entries 0, 1 and 2 go to prize1, prize2 and prize3 in order, and each entry is
                // passed to Glide in its toString form. context?.let skips the load while the
                // fragment has no context.
                context?.let { Glide.with(it).load(GuildStarActivity.guildstarToatl?.now_week?.recv_page?.top_reward?.get(0).toString()).into(binding.prize1) }
                context?.let { Glide.with(it).load(GuildStarActivity.guildstarToatl?.now_week?.recv_page?.top_reward?.get(1).toString()).into(binding.prize2) }
                context?.let { Glide.with(it).load(GuildStarActivity.guildstarToatl?.now_week?.recv_page?.top_reward?.get(2).toString()).into(binding.prize3) }
            }else{
                context?.let { Glide.with(it).load(GuildStarActivity.guildstarToatl?.now_week?.send_page?.top_reward?.get(0).toString()).into(binding.prize1) }
                context?.let { Glide.with(it).load(GuildStarActivity.guildstarToatl?.now_week?.send_page?.top_reward?.get(1).toString()).into(binding.prize2) }
                context?.let { Glide.with(it).load(GuildStarActivity.guildstarToatl?.now_week?.send_page?.top_reward?.get(2).toString()).into(binding.prize3) }
            }

        }catch (e:Exception){

        }
        return binding.root //返回根视图
    }

}
