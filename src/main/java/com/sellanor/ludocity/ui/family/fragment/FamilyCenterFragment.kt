/*
 * Displays one family tier page: the index given to newInstance picks an SVGA icon URL from
 * FamilyInfoActivity.iconList, and the same index goes to FamilyItemAdapter, whose items fill a
 * three-column grid.
 */
package com.sellanor.ludocity.ui.family.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.sellanor.ludocity.databinding.FragmentFamilyCenterBinding
import com.sellanor.ludocity.ui.family.FamilyInfoActivity
import com.sellanor.ludocity.ui.family.adapter.FamilyItemAdapter
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.net.URL

class FamilyCenterFragment : Fragment() {
    private var index =0
    private lateinit var binding: FragmentFamilyCenterBinding
    companion object {
        /**
         * The index travels in the arguments bundle under "index", so it survives fragment
         * recreation, and onCreateView reads it back with the same key.
         */
        fun newInstance(index: Int): FamilyCenterFragment {
            val fragment = FamilyCenterFragment()
            val bundle = Bundle()
            bundle.putInt("index",index)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFamilyCenterBinding.inflate(layoutInflater,null,false)
        // Requires the arguments set by newInstance, and index must be a valid position in
        // iconList.
        index = arguments?.getInt("index")!!
        context?.let { SvgaPlayUtil.LoadSvgaInf(binding.svgaIcon, it, URL(FamilyInfoActivity.iconList[index])) }
        binding.rvItem.layoutManager = GridLayoutManager(context,3)
        // When the fragment has no context, the adapter is null and the grid stays empty.
        val adapter= context?.let { FamilyItemAdapter(it, index) }
        binding.rvItem.adapter = adapter
        return binding.root
    }
}
