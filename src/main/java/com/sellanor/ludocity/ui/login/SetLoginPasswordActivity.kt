/*
 * Screen where the logged-in user types a new password twice and submits it. initView inflates the
 * layout, wires two eye toggles that mask or unmask each field, and shows the stored username. On
 * submit it compares the two entries and, if they match, calls User.resetPassword behind a
 * progress dialog. Both callback paths hop to the UI thread to close the dialog; success updates
 * the cached user info and closes the screen, and any other outcome shows a failure toast.
 */
package com.sellanor.ludocity.ui.login

import android.text.method.PasswordTransformationMethod
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivitySetLoginPasswordBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore

//设置新密码
class SetLoginPasswordActivity : BaseActivity(){
    private var fresh:Boolean=false
    /**
     * Assigned at the start of initView, so every listener set up below can rely on it being
     * initialised.
     */
    private lateinit var binding: ActivitySetLoginPasswordBinding
    override fun initView() {
        binding = ActivitySetLoginPasswordBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        // Selected eye icon means the password text is masked
        binding.hide1.isSelected=true
        binding.hide2.isSelected=true
        binding.etPassword.transformationMethod = PasswordTransformationMethod()
        binding.etConfirm.transformationMethod = PasswordTransformationMethod()
        // Each tap flips the selection, then applies masking to match the new state; a null
        // transformation shows the plain text.
        binding.hide1.setOnClickListener {
            binding.hide1.isSelected=!binding.hide1.isSelected
            if(binding.hide1.isSelected){
                binding.etPassword.transformationMethod = PasswordTransformationMethod()
            }else{
                binding.etPassword.transformationMethod = null
            }
        }
        binding.hide2.setOnClickListener {
            binding.hide2.isSelected=!binding.hide2.isSelected
            if(binding.hide2.isSelected){
                binding.etConfirm.transformationMethod = PasswordTransformationMethod()
            }else{
                binding.etConfirm.transformationMethod = null
            }
        }
        // Defaults to false when the intent has no such extra.
        fresh=intent.getBooleanExtra("fresh",false)
        binding.tvId.text=String.format(resources.getString(R.string.id_),
            SharePreStore.getLoginResult().username)
        binding.submit.setOnClickListener {
            val password=binding.etPassword.text.toString()
            val confirm=binding.etConfirm.text.toString()
            // Only exact string equality is checked, so two empty fields count as matching and are
            // sent.
            if(password!=confirm)ToastUtils.showShort(resources.getString(R.string.toast_password_not_same))
            else{
                showProgressDialog()
                User.resetPassword(binding.etPassword.text.toString(),object :ApiCallback<Any>{
                    override fun onResponse(response: ApiResponse<Any>?) {
                        // UI work is wrapped in runOnUiThread so the dialog and toasts are always
                        // handled on the main thread.
                        ThreadUtils.runOnUiThread {
                            dissmissProgressDialog()
                            // A null response and a response with isSuccess false both fall
                            // through to the failure toast built from msg.
                            if(response!=null && response.isSuccess) {
                                // Flags the object returned by getUserInfo as having a password.
                                SharePreStore.getUserInfo().has_pwd=true
                                ToastUtils.showShort(resources.getString(R.string.success))
                                finish()
                            }
                            else ToastUtils.showShort(String.format(resources.getString(R.string.fail_),response?.msg))
                        }
                    }

                    // Transport errors close the dialog too and report the exception message.
                    override fun onFailure(request: Request?, exception: Exception?) {
                        ThreadUtils.runOnUiThread {
                            dissmissProgressDialog()
                            ToastUtils.showShort(String.format(resources.getString(R.string.fail_),exception?.message))
                        }
                    }

                })
            }
        }
    }

}
