/*
 * Lets the user edit a family's name, description and cover image, then sends the changes to the
 * server. The starting values come in as intent extras written by the companion start method. A
 * new cover goes through a chain of steps: tapping the avatar checks the image permission, opens
 * the system picker, passes the picked image to UCrop, re-encodes the cropped image as a JPEG in
 * the external cache and uploads it. The link returned by the upload replaces the url field, and
 * the create button later sends that link with the current name and description. Network callbacks
 * switch back to the UI thread before they touch views or the progress dialog.
 */
package com.sellanor.ludocity.ui.family

import android.content.Context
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
import com.sellanor.ludocity.databinding.ActivityFamilyEditBinding
import com.sellanor.ludocity.http.Family
import com.sellanor.ludocity.http.user.User
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class FamilyEditActivity : BaseActivity() {
    private lateinit var binding : ActivityFamilyEditBinding
    private var familyId = ""
    /**
     * Starts as the cover link passed in, and is replaced only after an upload returns a non-empty
     * link, so create sends the most recently uploaded cover.
     */
    private var url = ""
    private var nickname = ""
    private var bio = ""

    override fun initView() {
        binding = ActivityFamilyEditBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // These keys must match the ones written by start in the companion object.
        familyId = intent.getStringExtra("family_id").toString()
        url = intent.getStringExtra("url").toString()
        nickname = intent.getStringExtra("nickname").toString()
        bio = intent.getStringExtra("bio").toString()
        // Any exception thrown while setting up the image load is swallowed, and the avatar view
        // is left as it was.
        try {
            val builder = Glide.with(this).load(url)
            builder.into(binding.avatar)
        } catch (e: Exception){

        }
        // These are set before the watcher is attached, so they do not run its callback.
        binding.etName.setText(nickname)
        binding.etContent.setText(bio)

        binding.back.setOnClickListener {
            finish()
        }
        binding.avatar.setOnClickListener {
            checkPermission()
        }
        binding.etName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Calling setText here fires this callback again. The second pass finds no "%" and
            // only updates the preview, so the recursion stops after one level. For example,
            // typing "a%b" becomes "ab".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ThreadUtils.runOnUiThread {
                    if (binding.etName.text.toString().contains("%")) {
                        binding.etName.setText(binding.etName.text.toString().replace("%",""))
                    }
                    binding.showName.text = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.create.setOnClickListener {
            // Only the name and the cover link are required; an empty description is sent as is.
            if (binding.etName.text.toString().length < 1 || url.length < 1){
                ToastUtils.showShort("Family name and cover can't be empty")
                return@setOnClickListener
            }
            showProgressDialog()
            // The arguments are passed in this order: id, name, cover link, description.
            Family.UpdateFamily(familyId, binding.etName.text.toString(), url, binding.etContent.text.toString(), object : ApiCallback<Any>{
                override fun onResponse(response: ApiResponse<Any>?) {
                    ThreadUtils.runOnUiThread {
                        dissmissProgressDialog()
                        // A null response counts as a failure. Its msg, which may be null, is
                        // formatted into the fail_ string.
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
                        ToastUtils.showShort(resources.getString(R.string.update_fail))
                    }
                }

            })
        }
    }

    /**
     * Request code 1 is matched in onRequestPermissionsResult. API 33 and above ask for
     * READ_MEDIA_IMAGES, and lower versions ask for WRITE_EXTERNAL_STORAGE. When the permission is
     * already granted, the picker opens at once.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val storagePermission = ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_MEDIA_IMAGES
            )
            if (storagePermission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                    1
                )
            }else{
                openPhoto()
            }
        } else {
            val storagePermission = ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (storagePermission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }else{
                openPhoto()
            }
        }

    }

    private fun openPhoto(){
        // Request code 2 is matched in onActivityResult, where the chosen uri is handed to the
        // cropper.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, 2);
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
        // resultCode is not checked; a result with no data intent does nothing.
        if (data != null){
            when(requestCode){
                2 -> {
                    var uri = data.data
                    if (uri != null){
                        startCroupImage(uri)
                    }
                }
                // If UCrop returns an error, getOutput gives null. getImageFile then decodes
                // nothing and returns null, so no upload starts.
                UCrop.REQUEST_CROP -> {
                    var resultUri = UCrop.getOutput(data)
                    var file = getImageFile(resultUri)
                    if (file!=null){
                        UploadImage(file)
                    }
                }
            }
        }
    }

    /**
     * The crop output file is named after the current time in milliseconds in the external cache.
     * The !! throws if that directory is unavailable. withMaxResultSize caps the output at 1000 by
     * 1618 pixels.
     */
    private fun startCroupImage(uri:Uri){
        var dir = externalCacheDir!!.absolutePath
        val destinationUri = Uri.fromFile(
            File(dir,
                "${System.currentTimeMillis()}" + ".jpg"
            )
        )
        UCrop.of(uri, destinationUri)
            .withMaxResultSize(1000, 1618)
            .start(this, UCrop.REQUEST_CROP)
    }

    /**
     * Decodes the cropped image and writes it again as a JPEG into a second cache file. It returns
     * null when uri is null or decoding yields no bitmap, since BitmapFactory.decodeStream returns
     * null for a null stream. Otherwise it returns the File it created.
     */
    fun getImageFile(uri: Uri?): File? {
        var file : File?=null
        try {
            val `is` = uri?.let { contentResolver?.openInputStream(it) }
            val bitmap = BitmapFactory.decodeStream(`is`)
            // The input stream is closed once decoding finishes, before the output file is opened.
            `is`?.close()
            if (bitmap == null) return null
            val dir =  externalCacheDir?.absolutePath
            file = File("$dir/${System.currentTimeMillis()}.jpg")

            // 通过输出流写入文件
            val fos = BufferedOutputStream(FileOutputStream(file))
            // 以 JPEG 格式、质量 80 压缩后写入输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            // Flushing pushes the buffered bytes to disk before close.
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e2: IOException) {
            e2.printStackTrace()
        }
        return file
    }

    /**
     * Shows the progress dialog while uploading. On success the new link is displayed and stored
     * in url; on any failure a toast is shown and url keeps its previous value.
     */
    private fun UploadImage(file:File){
        showProgressDialog()
        User.UploadPhoto(file, object : ApiCallback<Any>{
            override fun onResponse(response: ApiResponse<Any>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                        // response.data comes back untyped. Serializing it to JSON and parsing it
                        // again turns it into UploadBean. A null data value becomes "null", which
                        // parses to a null bean and takes the failure branch.
                        val tmpJson = Gson().toJson(response?.data)
                        var upBean = Gson().fromJson(tmpJson, UploadBean::class.java)
                        if (upBean == null || upBean.link.isNullOrEmpty()) {
                            ToastUtils.showShort(resources.getString(R.string.update_fail))
                            return@runOnUiThread
                        }
                        try {
                            val builder = Glide.with(this@FamilyEditActivity).load(upBean.link)
                            builder.into(binding.avatar)
                        } catch (e: Exception){

                        }
                        // The link is assigned after the preview attempt. An exception during the
                        // Glide load does not stop the new link from being stored.
                        url = upBean.link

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
         * Writes the four extras that initView reads, then starts the screen from the given
         * context.
         */
        fun start(context: Context, familyId:String, url:String, nick:String, bio:String) {
            val starter = Intent(context, FamilyEditActivity::class.java)
            starter.putExtra("family_id", familyId)
            starter.putExtra("url", url)
            starter.putExtra("nickname", nick)
            starter.putExtra("bio", bio)
            context.startActivity(starter)
        }
    }
}
