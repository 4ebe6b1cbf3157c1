/*
 * Shows a full-screen picker of family members: on construction it requests the member list,
 * filters it by role according to type and isOwner, and binds the result to a RecyclerView.
 * Tapping a member passes that member's uid to the caller's callback and dismisses the dialog. If
 * the request fails, the error message is toasted when there is one, and the dialog dismisses
 * itself. initWindow runs right after setContentView and before the request, so the list appears
 * in a full-screen window.
 */
package com.sellanor.ludocity.ui.family.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.DialogFamilyMemberBinding
import com.sellanor.ludocity.http.Family
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.family.adapter.FamilyMemberAdapter

/**
 * type selects the role filter (0, 2 or any other value); isOwner is only read when type is 0.
 */
class FamilyMemberDialog(private val context: Context, val familyId: String,val type :Int,val isOwner:Boolean,
                         val callback: NeteaseUserCore.ObjectCallback<String>)
    : Dialog(context, R.style.progress_dialog) {

    val binding: DialogFamilyMemberBinding

    init {
        binding = DialogFamilyMemberBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        initWindow()
        Family.getFamilyMember(1,familyId,object :ApiCallback<BaseListBean<UserInfo>>{
            override fun onResponse(response: ApiResponse<BaseListBean<UserInfo>>?) {
                ThreadUtils.runOnUiThread {
                    binding.rvUser.layoutManager = LinearLayoutManager(context)
                    val list = arrayListOf<UserInfo>()
                    // With an empty items list the range 0..-1 is empty, so the adapter gets an
                    // empty list.
                    for (i in 0..response!!.data.items.size-1){
                        // Example with roles creator, admin and member: type 0 as owner keeps
                        // admin and member, type 0 as non-owner keeps member, type 2 keeps admin,
                        // and any other type keeps member.
                        if (type==0) {
                            if (isOwner) {
                                if (response.data.items[i].role != "creator") {
                                    list.add(response.data.items[i])
                                }
                            } else {
                                if (response.data.items[i].role != "admin" && response.data.items[i].role != "creator") {
                                    list.add(response.data.items[i])
                                }
                            }
                        }else if(type==2) {
                            if (response.data.items[i].role == "admin") {
                                list.add(response.data.items[i])
                            }
                        }else{
                            if (response.data.items[i].role !="creator"&&response.data.items[i].role !="admin") {
                                list.add(response.data.items[i])
                            }
                        }
                    }
                    // The adapter reports the tapped UserInfo, but only its uid reaches the outer
                    // callback, and dismiss follows so one choice closes the dialog.
                    val adapter = FamilyMemberAdapter(context,list,object : NeteaseUserCore.ObjectCallback<UserInfo>{
                        override fun onBack(objects: UserInfo) {
                            callback.onBack(objects.uid)
                            dismiss()
                        }
                    })
                    binding.rvUser.adapter = adapter
                }
            }

            override fun onFailure(request: Request?, e: Exception?) {
                ThreadUtils.runOnUiThread {
                    e?.message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                    dismiss()
                }
            }

        })
    }

    private fun initWindow() {
        // Zero decor padding together with MATCH_PARENT width and height makes the dialog fill the
        // screen.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = attributes
        window!!.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
