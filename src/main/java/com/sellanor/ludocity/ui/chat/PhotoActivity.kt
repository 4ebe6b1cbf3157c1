/*
 * Full-screen viewer for one image whose address comes from the "url" intent extra; Glide shows a
 * placeholder while loading, and the back control closes the activity.
 */
package com.sellanor.ludocity.ui.chat

import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityPhotoBinding

class PhotoActivity : BaseActivity() {
    private lateinit var binding: ActivityPhotoBinding
    private var url: String? = null
    override fun initView() {
        binding = ActivityPhotoBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        url = intent.getStringExtra("url")
        binding.back.setOnClickListener { finish() }

        // Any exception thrown while building the Glide request is swallowed, which leaves the
        // image view unchanged.
        try {
            Glide.with(this).load(url).placeholder(R.mipmap.icon_default_img).into(binding.pic)
        } catch (e: Exception) {

        }

    }
}
