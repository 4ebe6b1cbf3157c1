/*
 * Lets the user create a family by entering a name and description and choosing a cover image. The
 * cover passes through a chain of callbacks: checkPermission asks for the media permission and
 * openPhoto launches the system picker. onActivityResult hands the pick to uCrop and the crop to
 * getImageFile, which re-encodes it as a JPEG in the external cache, and UploadImage sends that
 * file and keeps the returned link in url. The create button needs a non-empty name and url, asks
 * for confirmation in a CustomSureDialog and then calls createF, which closes the screen on
 * success.
 */
package com.sellanor.ludocity.ui.family

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.yalantis.ucrop.UCrop
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.UploadBean
import com.sellanor.ludocity.databinding.ActivityCreateFamilyBinding
import com.sellanor.ludocity.http.Family
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.family.dialog.CustomSureDialog

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class CreateFamilyActivity : BaseActivity() {
    private lateinit var binding: ActivityCreateFamilyBinding
    /**
     * Link of the uploaded cover; it stays empty until an upload succeeds, and the create button
     * refuses to proceed while it is empty.
     */
    private var url = ""
    override fun initView() {
        binding = ActivityCreateFamilyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        binding.avatar.setOnClickListener {
            checkPermission()
        }
        binding.etName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ThreadUtils.runOnUiThread {
                    // Strips every '%' from the name, so "ab%c" becomes "abc"; setText fires this
                    // watcher again, and that second pass finds no '%' so it does not loop.
                    if (binding.etName.text.toString().contains("%")) {
                        binding.etName.setText(binding.etName.text.toString().replace("%",""))
                    }
                    // Keeps the preview label in step with what was typed.
                    binding.showName.text = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.create.setOnClickListener {
            // Both the name and the uploaded cover link must be non-empty; only length is checked,
            // so a name of only spaces is accepted.
            if (binding.etName.text.toString().length<1 || url.length<1) {
                ToastUtils.showShort("Family name and cover can't be empty")
            } else {
                // The create request is made only when the dialog calls onBack.
                CustomSureDialog(this,resources.getString(R.string.confirm),resources.getString(R.string.create_family_tip),true,R.drawable.bg_orange_grandient_radius25,object : NeteaseUserCore.ObjectCallback<Int> {
                    override fun onBack(data: Int) {
                        createF()
                    }
                }).show()
            }
        }
    }
    fun createF() {
        showProgressDialog()
        // Sends the current name, the cover link held in url and the description field.
        Family.CreateFamily(binding.etName.text.toString(),url,binding.etContent.text.toString(),object :
            ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    // A null or unsuccessful response shows the server's msg inside the fail_ text
                    // and keeps the screen open so the user can retry.
                    if (response != null && response.isSuccess()) {
                        ToastUtils.showShort(resources.getString(R.string.success))
                        finish()
                    } else {
                        ToastUtils.showShort(java.lang.String.format(resources.getString(R.string.fail_),response?.msg))
                    }
                }
            }

            override fun onFailure(request: Request?, e: java.lang.Exception?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    ToastUtils.showShort(java.lang.String.format(resources.getString(R.string.fail_),e?.message))
                }
            }

        })
    }
    private fun checkPermission() {
        // 检查是否已经获取读取存储的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // 如果没有权限，则请求权限
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    1
                )
            } else {
                openPhoto()
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // 如果没有权限，则请求权限
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            } else {
                openPhoto()
            }
        }
    }

    private fun openPhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // The chosen image comes back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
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
        // A result without an Intent is ignored; otherwise the request code decides whether this
        // is a pick to crop or a crop to upload.
        if (data != null) {
            when (requestCode) {
                REQUEST_CODE_PICK_IMAGE -> {
                    val selectedImageUri = data.data
                    if (selectedImageUri != null) {
                        startCroupImage(selectedImageUri)
                    }
                }

                UCrop.REQUEST_CROP -> {
                    val resultUri = UCrop.getOutput(data)
                    // The cropped file is decoded and written again as a new JPEG before upload; a
                    // null from getImageFile stops the chain with no message.
                    val imageFile = getImageFile(resultUri)
                    if (imageFile != null) {
                        UploadImage(imageFile)
                    }
                }
            }
        }
    }

    private fun startCroupImage(uri: Uri) {
        // 设置输出目录为外部存储目录中的应用缓存目录
        val outputDirPath = getExternalCacheDir()!!.absolutePath
        // Millisecond timestamp names keep each crop in a separate file.
        val outputFileName = "${System.currentTimeMillis()}.jpg"

        val destinationUri = Uri.fromFile(
            File(outputDirPath, outputFileName)
        )
        // uCrop scales the result down to at most 1000 pixels wide and 1618 tall.
        val ucrop = UCrop.of(uri, destinationUri)
            .withMaxResultSize(1000, 1500 + 118)
        ucrop.start(this, UCrop.REQUEST_CROP)
    }

    fun getImageFile(uri: Uri?): File? {
        var file: File? = null
        try {
            // A null uri or stream, or data BitmapFactory cannot decode, returns null before any
            // file is created; use closes the input stream once it is decoded.
            val inputStream: InputStream? =
                uri?.let { contentResolver?.openInputStream(it) }

            // 将输入流转换成位图对象
            val bitmap: Bitmap = inputStream?.use { BitmapFactory.decodeStream(it) } ?: return null

            // 将位图对象保存到应用的外部缓存目录中
            file = File(getExternalCacheDir()?.absolutePath + "/" + "${System.currentTimeMillis()}.jpg")
            val outputStream: OutputStream = BufferedOutputStream(FileOutputStream(file))
            // Re-encodes at JPEG quality 80 whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }
    private fun UploadImage(file: File) {
        showProgressDialog()
        User.UploadPhoto(file,object : ApiCallback<Any>{
            override fun onResponse(response: ApiResponse<Any>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    val gson = Gson()
                    // getData is untyped, so it is serialised back to JSON and parsed as
                    // UploadBean. A null or failed response yields null, shows update_fail and
                    // leaves url unchanged.
                    val bean: UploadBean? = if (response != null && response.isSuccess()) gson.fromJson(gson.toJson(response.getData()), UploadBean::class.java) else null
                    if (bean == null) {
                        ToastUtils.showShort(resources.getString(R.string.update_fail))
                        return@runOnUiThread
                    }
                    try {
                        Glide.with(this@CreateFamilyActivity).load(bean.link).into(binding.avatar)
                    } catch (_: Exception) {
                    }
                    // url is set even if Glide threw, since the catch above swallows the error, so
                    // create can proceed without a visible preview.
                    url = bean.link
                }
            }

            override fun onFailure(request: Request?, e: java.lang.Exception?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    ToastUtils.showShort(resources.getString(R.string.update_fail))
                }
            }
        })
    }

    companion object {
        /**
         * Must differ from UCrop.REQUEST_CROP, since onActivityResult tells pick results and crop
         * results apart by this code.
         */
        private const val REQUEST_CODE_PICK_IMAGE = 2
    }

}
