/*
 * Shows the room play screen and opens a lucky bag dialog when its bag view is tapped.
 */
package com.sellanor.ludocity.ui.croom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sellanor.ludocity.databinding.FragmentRoomPlayBinding
import com.sellanor.ludocity.ui.croom.dialog.LuckyBagDialog

class RoomPlayFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentRoomPlayBinding.inflate(layoutInflater)
        binding.bag.setOnClickListener {
            // When the fragment has no context, such as after it is detached, the tap is ignored.
            LuckyBagDialog(context ?: return@setOnClickListener).show()
        }
        return binding.root
    }

}
