/*
 * Shows the signed-in user's wealth or charm level card, depending on the "index" argument: 0
 * selects wealth and any other value selects charm. onCreateView reads the stored level data from
 * SharePreStore and uses it to fill the tip text, progress bar, level labels and level view. It
 * then builds the child LevelRewardFragment pages and links them to the tab strip with
 * TabLayoutMediator. Create instances through newInstance, because onCreateView expects the
 * arguments bundle that it sets.
 */
package com.sellanor.ludocity.ui.user.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserLevel
import com.sellanor.ludocity.databinding.FragmentUserLevelBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.vip.VIPActivity
import java.util.Locale

class UserLevelFragment : Fragment() {
    private lateinit var binding: FragmentUserLevelBinding
    /**
     * Selects the branch in onCreateView: 0 shows wealth data with four reward tabs, and any other
     * value shows charm data with one tab.
     */
    private var index = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserLevelBinding.inflate(
            layoutInflater, null,
            false
        )
        // getInt returns 0 when the key is absent, so this line throws only when there is no
        // arguments bundle at all; newInstance always supplies one.
        index = arguments?.getInt("index")!!
        UserLevel()
        // Tab titles are looked up by pager position. The wealth branch uses all four; the charm
        // branch has one page, so it uses only the first.
        val ss = arrayOf(
            resources.getString(R.string.level_card),
            resources.getString(R.string.tab_frame),
            resources.getString(R.string.tab_card),
            resources.getString(R.string.chat_bubble)
        )
        val list = ArrayList<Fragment>()
        // Each nested null check skips only the card fill-in. The reward tabs below are still
        // built when there is no level data.
        if (index == 0) {
            if (SharePreStore.getUserInfo().getLevel() != null) {
                if (SharePreStore.getUserInfo().getLevel()
                        .getWealth() != null
                ) {
                    val wealth = SharePreStore.getUserInfo().getLevel().getWealth()
                    // A level at max has no next level, so the tip uses the current level and its
                    // minimum value. Otherwise it names next_lev; for example, next_lev.lev 5 with
                    // min_value 1000 formats the tip with 5, 1000, 1000.
                    if (wealth.isIs_max_level) {
                        binding.content.setText(
                            context?.resources?.getString(R.string.wealth_level_tip)?.let {
                                String.format(
                                    Locale.ENGLISH,
                                    it,
                                    wealth.lev,
                                    wealth.min_value.toInt(),
                                    wealth.min_value.toInt()
                                )
                            }
                        )
                    } else {
                        binding.content.setText(
                            context?.resources?.getString(R.string.wealth_level_tip)?.let {
                                String.format(
                                    Locale.ENGLISH,
                                    it,
                                    wealth.next_lev.lev,
                                    wealth.next_lev.min_value.toInt(),
                                    wealth.next_lev.min_value.toInt()
                                )
                            }
                        )
                    }
                    // The bar's max is the target threshold. With growth 600 and
                    // next_lev.min_value 1000, the bar shows 600 of 1000. At max level the target
                    // is the current minimum, so growth at or above it fills the bar.
                    if (wealth.isIs_max_level) {
                        binding.nextLevel.setText("Lv." + wealth.lev + "(" + wealth.min_value + ")")
                        binding.progressbar.max = wealth.min_value.toInt()
                    } else {
                        binding.nextLevel.setText("Lv." + wealth.next_lev.lev + "(" + wealth.next_lev.min_value + ")")
                        binding.progressbar.max = wealth.next_lev.min_value.toInt()
                    }
                    binding.progressbar.progress = wealth.growth.toInt()
                    binding.levelText.setText("Lv." + wealth.lev)
                    binding.nowExp.setText(wealth.growth.toString())
                    // nowLevel shows the current level's entry threshold, and nextLevel shows the
                    // threshold being worked toward.
                    binding.nowLevel.setText("Lv." + wealth.lev + "(" + wealth.min_value + ")")
                    binding.levelView.setData(index, wealth.lev, 27)
                }
            }
            // The first argument 0 marks the wealth set. The second is the page position, which
            // matches the title order in ss.
            list.add(LevelRewardFragment.newInstance(0, 0))
            list.add(LevelRewardFragment.newInstance(0, 1))
            list.add(LevelRewardFragment.newInstance(0, 2))
            list.add(LevelRewardFragment.newInstance(0, 3))
            // The adapter gets childFragmentManager and this fragment's lifecycle, so the reward
            // pages are tied to this fragment and not to the host activity.
            binding.pager.adapter = VIPActivity.TabHostFragmentPagerAdapter(
                childFragmentManager,
                lifecycle,
                list
            )
            TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
                tab.text = ss[position]
            }.attach()
            // Keeps all four reward pages alive, so switching tabs does not recreate them.
            binding.pager.offscreenPageLimit = 4
        } else {
            // Mirrors the wealth branch with charm data and the charm_level_tip string; the same
            // max-level rule chooses between the current and next threshold.
            if (SharePreStore.getUserInfo().getLevel() != null) {
                if (SharePreStore.getUserInfo().getLevel().getCharm() != null) {
                    val charm = SharePreStore.getUserInfo().getLevel().getCharm()
                    if (charm.isIs_max_level) {
                        binding.content.setText(
                            context?.resources?.getString(R.string.charm_level_tip)?.let {
                                String.format(
                                    Locale.ENGLISH,
                                    it,
                                    charm.lev,
                                    charm.min_value.toInt(),
                                    charm.min_value.toInt()
                                )
                            }
                        )
                    } else {
                        binding.content.setText(
                            context?.resources?.getString(R.string.charm_level_tip)?.let {
                                String.format(
                                    Locale.ENGLISH,
                                    it,
                                    charm.next_lev.lev,
                                    charm.next_lev.min_value.toInt(),
                                    charm.next_lev.min_value.toInt()
                                )
                            }
                        )
                    }
                    if (charm.isIs_max_level) {
                        binding.nextLevel.setText("Lv." + charm.lev + "(" + charm.min_value + ")")
                        binding.progressbar.max = charm.min_value.toInt()
                    } else {
                        binding.nextLevel.setText("Lv." + charm.next_lev.lev + "(" + charm.next_lev.min_value + ")")
                        binding.progressbar.max = charm.next_lev.min_value.toInt()
                    }
                    binding.progressbar.progress = charm.growth.toInt()
                    binding.levelText.setText("Lv." + charm.lev)
                    binding.nowExp.setText(charm.growth.toString())
                    binding.nowLevel.setText("Lv." + charm.lev + "(" + charm.min_value + ")")
                    binding.levelView.setData(index, charm.lev, 27)
                }
            }
            // In the charm case the card background and the tab indicator and text colors are
            // changed to pink. The wealth case keeps the layout's own styling.
            binding.rlCard.setBackgroundResource(R.drawable.bg_pink_gradient_radius15)
            binding.tab.setSelectedTabIndicatorColor(Color.parseColor("#FB7CD5"))
            binding.tab.setTabTextColors(
                Color.parseColor("#ffffff"),
                Color.parseColor("#FB7CD5")
            )
            // The only charm reward page, so the mediator creates a single tab titled ss[0].
            list.add(LevelRewardFragment.newInstance(1, 0))
            binding.pager.adapter = VIPActivity.TabHostFragmentPagerAdapter(
                childFragmentManager,
                lifecycle,
                list
            )
            TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
                tab.text = ss[position]
            }.attach()
        }
        return binding.root
    }

    companion object {
        /**
         * Stores the index in the arguments bundle, which keeps it across recreation and lets
         * onCreateView read it back.
         */
        fun newInstance(index: Int): UserLevelFragment {
            val fragment = UserLevelFragment()
            val args = Bundle()
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }
}
