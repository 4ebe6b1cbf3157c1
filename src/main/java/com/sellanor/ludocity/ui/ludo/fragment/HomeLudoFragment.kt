/*
 * Shows one Ludo game entry, picking its logo and name from the index passed through newInstance,
 * and opens LudoStartDialog when the logo is tapped.
 */
package com.sellanor.ludocity.ui.ludo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.FragmentHomeLudoBinding
import com.sellanor.ludocity.ui.ludo.dialog.LudoStartDialog

class HomeLudoFragment : Fragment() {

    private var index = 0
    private lateinit var binding: FragmentHomeLudoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment manager.
        binding = FragmentHomeLudoBinding.inflate(layoutInflater, null, false)

        // 获取传递的参数
        arguments?.let {
            // Defaults to 0, the first game, when no index argument was set.
            index = it.getInt("index", 0)
        }

        // Only indexes 0 to 4 change the logo and name; any other value leaves the layout's own
        // defaults.
        if (index == 0) {
            binding.ivLudoLogo.setImageResource(R.mipmap.icon_ludo_game_1)
            binding.tvLudoName.text = resources.getString(R.string.ludo_game1)
        } else if (index == 1) {
            binding.ivLudoLogo.setImageResource(R.mipmap.icon_ludo_game_2)
            binding.tvLudoName.text = resources.getString(R.string.ludo_game2)
        } else if (index == 2) {
            binding.ivLudoLogo.setImageResource(R.mipmap.icon_ludo_game_3)
            binding.tvLudoName.text = resources.getString(R.string.ludo_game3)
        } else if (index == 3) {
            binding.ivLudoLogo.setImageResource(R.mipmap.icon_ludo_game_4)
            binding.tvLudoName.text = resources.getString(R.string.ludo_game4)
        } else if (index == 4) {
            binding.ivLudoLogo.setImageResource(R.mipmap.icon_ludo_game_5)
            binding.tvLudoName.text = resources.getString(R.string.ludo_game5)
        }

        binding.ivLudoLogo.setOnClickListener {
            // Every entry opens the dialog with type 2, whatever its index.
            LudoStartDialog(requireActivity(), 2).show()
        }

        return binding.root
    }


    companion object {
        /**
         * Keeps the index in the arguments bundle, which the framework restores when it recreates
         * the fragment, so onCreateView can read it back from there.
         */
        fun newInstance(index: Int): HomeLudoFragment {
            val fragment = HomeLudoFragment()
            val args = Bundle()
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }


}
