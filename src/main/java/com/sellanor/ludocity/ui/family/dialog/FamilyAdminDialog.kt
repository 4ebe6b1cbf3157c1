/*
 * A full-screen menu dialog for managing one family's members. Each row opens a picker dialog,
 * then sends a Family request using the picked member and familyId. The invite row uses
 * FindUserDialog. The remove, make-admin and revoke-admin rows use FamilyMemberDialog with modes
 * 0, 1 and 2. Every result is shown as a toast on the UI thread. A success also closes this
 * dialog, while a failure leaves it open so the user can try again.
 */
package com.sellanor.ludocity.ui.family.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.DialogFamilyAdminBinding
import com.sellanor.ludocity.http.Family
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.decorate.dialog.FindUserDialog

/**
 * isOwner controls which rows are visible and is also passed on to each FamilyMemberDialog.
 * familyId goes unchanged into every request.
 */
class FamilyAdminDialog(private val context: Context, familyId: String, isOwner: Boolean) : Dialog(context, R.style.progress_dialog) {
    val binding: DialogFamilyAdminBinding = DialogFamilyAdminBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        initWindow()
        // Only the two admin rows are hidden. Non-owners can still use the add and remove rows.
        if (!isOwner) {
            binding.llAdmin.visibility = View.GONE
            binding.llRemoveAdmin.visibility = View.GONE
        }

        binding.back.setOnClickListener { dismiss() }
        binding.llAdd.setOnClickListener {
            // The picker returns a UserInfo, and only its uid is sent with the invite.
            FindUserDialog(context, object : NeteaseUserCore.ObjectCallback<UserInfo> {
                override fun onBack(objects: UserInfo) {
                    Family.inviteFamily(objects.uid, familyId, object : ApiCallback<Any> {
                        override fun onResponse(response: ApiResponse<Any>?) {

                            // Both the toast and dismiss() run through ThreadUtils.runOnUiThread,
                            // whatever thread delivers the response.
                            ThreadUtils.runOnUiThread {
                                // A null response counts as a failure, the same as isSuccess
                                // false. If the response is null, the message passed to the fail_
                                // format string is null.
                                if (response != null && response.isSuccess) {
                                    ToastUtils.showShort(context.resources.getString(R.string.invite_success))
                                    // Only this dialog is dismissed here. Closing the picker is
                                    // left to FindUserDialog.
                                    dismiss()
                                } else {
                                    ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), response?.msg))
                                }
                            }
                        }
                        // Transport failures show the plain fail text. The exception is not shown
                        // or logged.
                        override fun onFailure(request: Request, exception: Exception) {
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort(context.resources.getString(R.string.fail))
                            }
                        }
                    })

                }

            }).show()
        }
        binding.llRemove.setOnClickListener {
            // The third argument (0 here, 1 and 2 below) is the only difference between the three
            // member pickers. The String the picker returns is used as the member id in the
            // request.
            FamilyMemberDialog(context, familyId, 0, isOwner, object : NeteaseUserCore.ObjectCallback<String> {
                override fun onBack(objects: String) {
                    // On success, the removal shows the generic success text, not the invite text.
                    Family.kickFamilyMember(objects, familyId, object : ApiCallback<Any> {
                        override fun onResponse(response: ApiResponse<Any>?) {

                            ThreadUtils.runOnUiThread {
                                if (response != null && response.isSuccess) {
                                    ToastUtils.showShort(context.resources.getString(R.string.success))
                                    dismiss()
                                } else {
                                    ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), response?.msg))
                                }
                            }
                        }

                        override fun onFailure(request: Request, exception: Exception) {
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort(context.resources.getString(R.string.fail))
                            }
                        }
                    })
                }
            }).show()
        }
        binding.llAdmin.setOnClickListener {
            // Mode 1 picker. The member picked here has their role set to "admin".
            FamilyMemberDialog(context, familyId, 1, isOwner, object : NeteaseUserCore.ObjectCallback<String> {
                override fun onBack(objects: String) {
                    // Both role rows use setFamilyRole. Only the role string changes: "admin" here
                    // and "normal" for revoking.
                    Family.setFamilyRole(objects, familyId, "admin", object : ApiCallback<Any> {
                        override fun onResponse(response: ApiResponse<Any>?) {
                            ThreadUtils.runOnUiThread {
                                if (response != null && response.isSuccess) {
                                    ToastUtils.showShort(context.resources.getString(R.string.success))
                                    dismiss()
                                } else {
                                    ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), response?.msg))
                                }
                            }
                        }

                        override fun onFailure(request: Request, exception: Exception) {
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort(context.resources.getString(R.string.fail))
                            }
                        }
                    })
                }
            }).show()
        }
        binding.llRemoveAdmin.setOnClickListener {
            // Mode 2 picker, which is reachable only by owners because the row is hidden
            // otherwise.
            FamilyMemberDialog(context, familyId, 2, isOwner, object : NeteaseUserCore.ObjectCallback<String> {
                override fun onBack(objects: String) {
                    // Setting the role to "normal" takes away the member's admin role.
                    Family.setFamilyRole(objects, familyId, "normal", object : ApiCallback<Any> {
                        override fun onResponse(response: ApiResponse<Any>?) {

                            ThreadUtils.runOnUiThread {
                                if (response != null && response.isSuccess) {
                                    ToastUtils.showShort(context.resources.getString(R.string.success))
                                    dismiss()
                                } else {
                                    ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), response?.msg))
                                }
                            }
                        }

                        override fun onFailure(request: Request, exception: Exception) {
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort(context.resources.getString(R.string.fail))
                            }
                        }
                    })
                }
            }).show()
        }
    }

    /**
     * Same window setup as CustomSureDialog. The dialog fills the screen, and a tap outside or the
     * back key can cancel it.
     */
    private fun initWindow() {
        val window = window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
