/*
 * Lets a user change a guild's avatar and name and send both to the server in one update call. The
 * starting values arrive as intent extras. The avatar field holds a URL that is replaced only
 * after a new image has gone through the permission check, the system image picker, UCrop
 * cropping, JPEG re-encoding into a cache dir and the upload. Save refuses to send while the name
 * or avatar URL is empty, and it closes the screen on success. The network callbacks post their UI
 * work to the main thread and hide the progress dialog before anything else.
 */
package com.sellanor.ludocity.ui.guild

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.UploadBean
import com.sellanor.ludocity.databinding.ActivityGuildEditBinding
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.http.user.User
import com.yalantis.ucrop.UCrop
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * The guild owner edits the guild's avatar and name. Tapping the avatar picks, crops and uploads a
 * new image; save sends both through ptu-api/guild/update. GuildActivity reloads on resume, so the
 * new values show when this screen closes.
 */
class GuildEditActivity : BaseActivity() {
    private lateinit var binding: ActivityGuildEditBinding
    private var guildId = ""
    /**
     * Remote URL to save: it starts as the passed-in URL and is replaced by each uploaded link.
     * While it is empty, save shows a hint instead of sending.
     */
    private var avatar = ""

    companion object {
        /**
         * The keys must match the three read back in initView; title prefills the name field.
         */
        fun start(context: Activity, guildId: String, avatar: String, title: String) {
            val starter = Intent(context, GuildEditActivity::class.java)
            starter.putExtra("guild_id", guildId)
            starter.putExtra("avatar", avatar)
            starter.putExtra("title", title)
            context.startActivity(starter)
        }
    }

    override fun initView() {
        binding = ActivityGuildEditBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        guildId = intent.getStringExtra("guild_id") ?: ""
        avatar = intent.getStringExtra("avatar") ?: ""
        binding.etName.setText(intent.getStringExtra("title") ?: "")
        loadAvatar()

        binding.back.setOnClickListener { finish() }
        binding.avatar.setOnClickListener { checkPermission() }
        binding.save.setOnClickListener {
            // Trimmed, so a name of only spaces counts as empty and is never sent.
            val title = binding.etName.text.toString().trim()
            if (title.isEmpty() || avatar.isEmpty()) {
                ToastUtils.showShort(resources.getString(R.string.hint_edit_guild))
                return@setOnClickListener
            }
            showProgressDialog()
            // Sends whatever avatar holds at tap time: the original URL unless an upload has
            // succeeded in the meantime.
            Guild.updateFamily(guildId, avatar, title, object : ApiCallback<Any> {
                override fun onResponse(response: ApiResponse<Any>?) {
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        if (response != null && response.isSuccess) {
                            ToastUtils.showShort(resources.getString(R.string.success))
                            finish()
                        } else {
                            ToastUtils.showShort(String.format(resources.getString(R.string.fail_), response?.msg))
                        }
                    }
                }

                override fun onFailure(request: Request?, e: Exception?) {
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        ToastUtils.showShort(String.format(resources.getString(R.string.fail_), e?.message))
                    }
                }
            })
        }
    }

    private fun loadAvatar() {
        try {
            // Any exception thrown while starting the load is ignored, leaving the previous image
            // or the placeholder in place.
            Glide.with(this).load(avatar).placeholder(R.mipmap.icon_default_img).into(binding.avatar)
        } catch (e: Exception) {
        }
    }

    private fun checkPermission() {
        // From Android 13 (TIRAMISU), images need READ_MEDIA_IMAGES instead of the old storage
        // permission, so the permission requested depends on the OS version.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is matched in onRequestPermissionsResult, which opens the picker once
            // the prompt is answered.
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
        } else {
            openPhoto()
        }
    }

    private fun openPhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // Request code 2 routes the picked content URI to startCropImage in onActivityResult.
        startActivityForResult(intent, 2)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The system picker and the app cache dirs need no storage permission, so an answered prompt
        // opens it either way; empty results mean the prompt was interrupted.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            openPhoto()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither the picker result nor the crop result can be used without a data intent, so the
        // chain stops here.
        if (data == null) {
            return
        }
        when (requestCode) {
            2 -> data.data?.let { startCropImage(it) }
            // UCrop.getOutput gives the URI of the cropped file. It is decoded and re-encoded
            // before the upload starts.
            UCrop.REQUEST_CROP -> getImageFile(UCrop.getOutput(data))?.let { uploadImage(it) }
        }
    }

    private fun startCropImage(uri: Uri) {
        val dir = externalCacheDir?.absolutePath ?: cacheDir.absolutePath
        // A timestamped name keeps successive crops from overwriting each other. The external
        // cache is preferred, and the internal cache is used when it is unavailable.
        val destination = Uri.fromFile(File(dir, "${System.currentTimeMillis()}.jpg"))
        UCrop.of(uri, destination)
            .withMaxResultSize(1000, 1000)
            .start(this, UCrop.REQUEST_CROP)
    }

    private fun getImageFile(uri: Uri?): File? {
        if (uri == null) {
            return null
        }
        return try {
            // A null stream or an image that cannot be decoded returns null through the elvis
            // operator, so nothing is uploaded.
            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
            val dir = externalCacheDir?.absolutePath ?: cacheDir.absolutePath
            val file = File("$dir/${System.currentTimeMillis()}.jpg")
            // Written as JPEG at quality 80. The use block closes the buffered and file streams
            // even if compress throws.
            BufferedOutputStream(FileOutputStream(file)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure in reading, decoding or writing yields null, and onActivityResult then
            // skips the upload.
            null
        }
    }

    private fun uploadImage(file: File) {
        showProgressDialog()
        User.UploadPhoto(file, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    // The response data is untyped, so it is turned into JSON and parsed back as
                    // UploadBean. A shape that does not parse becomes null.
                    val upBean = try {
                        Gson().fromJson(Gson().toJson(response?.data), UploadBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    // Only a successful response that carries a link changes avatar; otherwise the
                    // previous URL stays and can still be saved.
                    if (response != null && response.isSuccess && upBean?.link != null) {
                        avatar = upBean.link
                        // The new URL is only kept and shown here. The guild changes on the server
                        // when save sends it.
                        loadAvatar()
                    } else {
                        ToastUtils.showShort(resources.getString(R.string.update_fail))
                    }
                }
            }

            override fun onFailure(request: Request?, e: Exception?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    ToastUtils.showShort(resources.getString(R.string.update_fail))
                }
            }
        })
    }
}
