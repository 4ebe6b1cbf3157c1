/*
 * Shows the stored account's username and whether it already has a password, and opens phone
 * verification to set one. initView builds the layout and click handlers once, while onResume
 * reads the stored user info again each time the screen comes back to the foreground.
 */
package com.sellanor.ludocity.ui.login

import android.content.Intent
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityLoginPasswordBinding
import com.sellanor.ludocity.localData.SharePreStore

class LoginPasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginPasswordBinding

    override fun onResume() {
        super.onResume()
        // This is read on every resume rather than once in initView, so a change to the stored
        // user info made while another screen was on top shows up here.
        val has_pwd = SharePreStore.getUserInfo().isHas_pwd
        if (has_pwd) {
            binding.tvPass.text = resources.getString(R.string.password_)
        } else {
            binding.tvPass.text = resources.getString(R.string.non_password)
        }
    }

    override fun initView() {
        binding = ActivityLoginPasswordBinding.inflate(layoutInflater, null, false)
        val root = binding.root
        setContentView(root)
        binding.back.setOnClickListener {
            finish()
        }

        binding.tvId.text = String.format(resources.getString(R.string.id_), SharePreStore.getUserInfo().username)
        binding.setPassword.setOnClickListener {
            val intent = Intent(this, PhoneVerifyActivity::class.java)
            // The true flag is carried through PhoneVerifyActivity to SetLoginPasswordActivity.
            intent.putExtra("fresh", true)
            startActivity(intent)
        }
    }

}
