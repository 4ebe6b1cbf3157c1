/*
 * Builds a family member summary card: a five-column grid of member avatars, a count shown over a
 * capacity chosen from the family level, and a more marker once the list has over four entries.
 * Tapping anywhere on the card opens FamilyMemberActivity for the family.
 */
package com.sellanor.ludocity.ui.family.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ViewFamilyMembersBinding
import com.sellanor.ludocity.ui.family.FamilyMemberActivity
import com.sellanor.ludocity.ui.family.adapter.UserAvatarAdapter

class FamilyMemberView(context: Context, mlist: ArrayList<UserInfo>, familyId: String, level: Int) :
    RelativeLayout(context) {
    val binding: ViewFamilyMembersBinding =
        ViewFamilyMembersBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Capacities per level band, lowest first: below 20, 20 to 29, 30 to 39, 40 to 49, 50 to 59,
     * and 60 or more.
     */
    val levelMemberList = arrayListOf(50,100,200,500,800,1200)
    init {
        if (mlist.size > 4){
            binding.more.visibility = VISIBLE
        }
        // Member capacity depends on the family level
        if (level >= 60){
            // Bands are checked from the highest down, so the first match wins; for example, level
            // 35 with 12 members fails 60, 50 and 40, matches 30, and shows 12/200.
            binding.memberNum.text = "${mlist.size}/${levelMemberList[5]}"
        }else if (level>=50){
            binding.memberNum.text = "${mlist.size}/${levelMemberList[4]}"
        }else if (level>=40){
            binding.memberNum.text = "${mlist.size}/${levelMemberList[3]}"
        }else if (level>=30){
            binding.memberNum.text = "${mlist.size}/${levelMemberList[2]}"
        }else if (level>=20){
            binding.memberNum.text = "${mlist.size}/${levelMemberList[1]}"
        }else{
            binding.memberNum.text = "${mlist.size}/${levelMemberList[0]}"
        }
        binding.rvMember.layoutManager = GridLayoutManager(context,5)
        val adapter = UserAvatarAdapter(context,mlist,familyId)
        binding.rvMember.adapter = adapter
        binding.root.setOnClickListener{
            FamilyMemberActivity.start(context,familyId)
        }
    }
}
