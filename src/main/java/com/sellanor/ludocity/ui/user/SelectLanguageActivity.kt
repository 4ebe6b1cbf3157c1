/*
 * Lets the user switch the app language among three locales. Each button passes a language-region
 * tag and MainActivity to LanguageUtil.changeLanguage, then shows a success toast. The toast is
 * shown without checking any result from that call.
 */
package com.sellanor.ludocity.ui.user

import com.blankj.utilcode.util.ToastUtils
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivitySelectLanguageBinding
import com.sellanor.ludocity.utils.LanguageUtil

class SelectLanguageActivity : BaseActivity() {
    private lateinit var binding:ActivitySelectLanguageBinding
    override fun initView() {
        binding = ActivitySelectLanguageBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }

        binding.english.setOnClickListener {
            // A fresh LanguageUtil instance is created on each tap; the same pattern repeats below
            // for the "ar-AE" and "tr-TR" tags.
            LanguageUtil().changeLanguage(this, "en-US", MainActivity::class.java)
            ToastUtils.showShort(resources.getString(R.string.success))
        }

        binding.ar.setOnClickListener {
            LanguageUtil().changeLanguage(this, "ar-AE", MainActivity::class.java)
            ToastUtils.showShort(resources.getString(R.string.success))
        }

        binding.tr.setOnClickListener {
            LanguageUtil().changeLanguage(this, "tr-TR", MainActivity::class.java)
            ToastUtils.showShort(resources.getString(R.string.success))
        }

    }


}
