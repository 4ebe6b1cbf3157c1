/*
 * Shows the current user's profile from local storage first, then refreshes it from the server on
 * every resume and after each successful change, storing the fresh copy back locally. Gender,
 * birthday and avatar are each sent as a one-field profile update. The grid's add, replace and
 * delete actions share one authorized GET helper. One image chain serves both the avatar and the
 * photos: permission check, system picker, UCrop, JPEG re-encoding, then upload. After that,
 * pickForAvatar and pickPhotoRid, set when the chain started, decide where the uploaded link goes.
 */
package com.sellanor.ludocity.ui.user

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.PtuApplication
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.PhotosBean
import com.sellanor.ludocity.ui.user.adapter.InfoPhotoAdapter
import com.sellanor.ludocity.bean.user.UploadBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityModifyInfoBinding
import com.sellanor.ludocity.http.UrlRoute
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment
import com.sellanor.ludocity.ui.home.Hfragment.MeFragment
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.utils.DimensionConvert
import com.sellanor.ludocity.view.DatePickerView
import com.yalantis.ucrop.UCrop
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Edits the logged-in user's profile, opened from the edit button of the own profile. Avatar,
 * gender and birthday are saved here through User.UserInfoUpdate; the nickname and bio rows open
 * InfoTextEditActivity (type 0 and 1). The photo wall (up to 9 photos) adds, replaces and deletes
 * photos through the ptu-api/resource routes after uploading the picked image. Every resume
 * reloads the profile from the server, so the values edited elsewhere show on return.
 */
class ModifyInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityModifyInfoBinding
    private var photoAdapter: InfoPhotoAdapter? = null
    /**
     * Replaced as a whole by showInfo with the list from the latest profile, then handed to the
     * adapter. Nothing edits it in place here.
     */
    private var photoList = ArrayList<PhotosBean.UserPhotoItem>()

    /**
     * What the next picked image is for: the avatar, a new wall photo (0) or the wall photo with
     * this rid.
     */
    private var pickForAvatar = false
    /**
     * Set only by the grid's pick callback; an avatar pick leaves it unchanged. uploadImage checks
     * pickForAvatar first, so a leftover value is never used for an avatar upload.
     */
    private var pickPhotoRid = 0L

    override fun initView() {
        binding = ActivityModifyInfoBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.back.setOnClickListener { finish() }
        binding.avatar.setOnClickListener {
            // Set before the picker opens, because uploadImage runs only after several activity
            // results and must still know where the link goes.
            pickForAvatar = true
            checkPermission()
        }
        binding.rlNickname.setOnClickListener {
            // The text is edited in another activity; the reload in onResume shows the saved value
            // on return.
            startActivity(Intent(this, InfoTextEditActivity::class.java).putExtra("type", 0))
        }
        binding.rlProfile.setOnClickListener {
            startActivity(Intent(this, InfoTextEditActivity::class.java).putExtra("type", 1))
        }
        binding.rlSex.setOnClickListener { choseGender() }
        binding.rlBirthday.setOnClickListener { choseBirthday() }

        // Three photos per row, e.g. 9 photos fill 3 rows.
        binding.rvPhotos.layoutManager = GridLayoutManager(this, 3)
        photoAdapter = InfoPhotoAdapter(this, photoList,
            object : NeteaseUserCore.ObjectCallback<Int> {
                override fun onBack(objects: Int) {
                    // 0 is the "add" slot, any other value the rid of the photo to replace.
                    pickForAvatar = false
                    // The adapter reports the rid as an Int. It is widened to Long and later sent
                    // as a string in the replace request.
                    pickPhotoRid = objects.toLong()
                    checkPermission()
                }
            },
            object : NeteaseUserCore.ObjectCallback<Int> {
                override fun onBack(objects: Int) {
                    // Deletes at once with the rid the adapter passes; no confirmation is shown
                    // here.
                    photoRequest(UrlRoute.DELETE_USER_PHOTOS, hashMapOf("rid" to objects.toString()))
                }
            })
        binding.rvPhotos.adapter = photoAdapter
        // Shows the stored profile at once, so the screen is filled while the request from
        // onResume is running.
        showInfo(SharePreStore.getUserInfo())
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        User.getAllUserInfo(SharePreStore.getLoginResult().uid, object : ApiCallback<UserInfo> {
            override fun onResponse(response: ApiResponse<UserInfo>?) {
                val info = response?.data
                // A failed, empty or unsuccessful response changes nothing, and onFailure does
                // nothing either, so the last shown values stay.
                if (response == null || !response.isSuccess || info == null) {
                    return
                }
                ThreadUtils.runOnUiThread {
                    // Saved before the view check, so the stored copy that choseBirthday reads
                    // stays current even when the screen is closing.
                    SharePreStore.saveUserInfo(info)
                    if (!isFinishing && !isDestroyed) {
                        showInfo(info)
                    }
                }
            }

            override fun onFailure(request: Request?, e: Exception?) {
            }
        })
    }

    private fun showInfo(info: UserInfo?) {
        if (info == null) {
            return
        }
        try {
            Glide.with(this).load(info.avatar).placeholder(R.mipmap.icon_default_avatar).into(binding.avatar)
        } catch (e: Exception) {
        }
        binding.nickname.text = info.nickname ?: ""
        // A null or empty bio shows the default text instead of an empty row.
        binding.profile.text = if (info.bio.isNullOrEmpty()) resources.getString(R.string.def_bio) else info.bio
        // Gender is a string code, "1" for male and "2" for female. Any other value, null
        // included, leaves the field blank.
        binding.sex.text = when (info.gender) {
            "2" -> resources.getString(R.string.female)
            "1" -> resources.getString(R.string.male)
            else -> ""
        }
        // The stored birthday is in seconds, so it is multiplied by 1000. E.g. 946684800 becomes
        // 946684800000, which formats as 2000-01-01 in a UTC zone. Zero or a negative value shows
        // blank.
        binding.birthday.text = if (info.birthday > 0) DateFormatUtil().getDateFormat("yyyy-MM-dd", info.birthday * 1000) else ""
        // A missing photos object becomes an empty list, so the counter reads 0/9.
        photoList = info.photos?.items ?: ArrayList()
        photoAdapter?.setNewData(photoList)
        // The count shown is the number of items in the latest profile.
        binding.photoNum.text = "${photoList.size}/9"
    }

    private fun choseGender() {
        val items = arrayListOf(resources.getString(R.string.male), resources.getString(R.string.female))
        // The rows are male then female, so index 1 maps to "2" and any other index to "1".
        SimpleChoseDialog(this, items, DimensionConvert.dip2px(this, 50f), object : NeteaseUserCore.ObjectCallback<Int> {
            override fun onBack(objects: Int) {
                updateInfo("", "", 0L, if (objects == 1) "2" else "1")
            }
        }).show()
    }

    private fun choseBirthday() {
        val now = System.currentTimeMillis()
        val current = SharePreStore.getUserInfo()?.birthday ?: 0L
        // The picker opens at the stored birthday, converted from seconds, or at the current time
        // when none is stored.
        val initial = if (current > 0) current * 1000 else now
        val picker = DatePickerView(this, object : DatePickerView.Callback {
            override fun onTimeSelected(timestamp: Long) {
                // The picker gives milliseconds and the update takes seconds, e.g. 946684800000
                // becomes 946684800. Integer division drops any leftover milliseconds.
                updateInfo("", "", timestamp / 1000, "")
            }
        }, 0, now, initial)
        picker.setCancelable(true)
        picker.setCanShowPreciseTime(false)
        picker.setScrollLoop(false)
        picker.show(initial)
    }

    /**
     * Sends one changed field (the others empty / 0) as InfoTextEditActivity does: nickname and bio
     * empty, then avatar, birthday in seconds and gender ("1" male, "2" female).
     */
    private fun updateInfo(avatar: String, bio: String, birthday: Long, gender: String) {
        showProgressDialog()
        User.UserInfoUpdate("", avatar, bio, birthday, gender, object : ApiCallback<Any?> {
            override fun onResponse(response: ApiResponse<Any?>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    if (response != null && response.isSuccess) {
                        ToastUtils.showShort(resources.getString(R.string.success))
                        HomeFragment.dontFresh = false
                        MeFragment.dontFresh = false
                        // Reloads, so the screen shows the values the server saved rather than the
                        // ones just picked.
                        getData()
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

    /**
     * Photo-wall requests (resource/add with rurl, resource/replace with rid and rurl,
     * resource/delete with rid), sent like the other wrappers with uid and the Authorization header.
     */
    private fun photoRequest(url: String, params: HashMap<String, String>) {
        val query = HashMap<String, Any>()
        // Read from the stored login on each call, so uid and token belong to the current session.
        // A key in params with the same name would overwrite uid, since params are added after it.
        query["uid"] = SharePreStore.getLoginResult().uid
        query.putAll(params)
        val header = HashMap<String, String>()
        // The header value is the token type and the access token joined by one space.
        header["Authorization"] = SharePreStore.getLoginResult().token_type + " " + SharePreStore.getLoginResult().access_token
        showProgressDialog()
        PtuApplication.getApiClient()?.get(url, query, header, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    if (response != null && response.isSuccess) {
                        ToastUtils.showShort(resources.getString(R.string.success))
                        // A successful add, replace or delete reloads the whole profile; that
                        // reload is what refreshes the grid and the counter.
                        getData()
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

    private fun checkPermission() {
        // Android 13 (TIRAMISU) and later ask for the media-images permission, older versions for
        // the storage one.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 comes back in onRequestPermissionsResult below.
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            // Request code 2 brings the picked URI back to onActivityResult.
            startActivityForResult(intent, 2)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The system picker and the app cache dirs need no storage permission, so an answered prompt
        // opens it either way; empty results mean the prompt was interrupted.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a data intent there is nothing to crop or upload, so the chain stops here. The
        // pick flags keep their values until the next tap sets them again.
        if (data == null) {
            return
        }
        when (requestCode) {
            2 -> data.data?.let { startCropImage(it) }
            // The cropped output is decoded and re-encoded locally before uploadImage runs.
            UCrop.REQUEST_CROP -> getImageFile(UCrop.getOutput(data))?.let { uploadImage(it) }
        }
    }

    private fun startCropImage(uri: Uri) {
        val dir = externalCacheDir?.absolutePath ?: cacheDir.absolutePath
        // A timestamped name keeps successive crops apart. The external cache is preferred, and
        // the internal cache is used when it is unavailable.
        val destination = Uri.fromFile(File(dir, "${System.currentTimeMillis()}.jpg"))
        UCrop.of(uri, destination)
            .withMaxResultSize(1000, 1618)
            .start(this, UCrop.REQUEST_CROP)
    }

    private fun getImageFile(uri: Uri?): File? {
        if (uri == null) {
            return null
        }
        return try {
            // A null stream or an image that cannot be decoded returns null, so onActivityResult
            // uploads nothing.
            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
            val dir = externalCacheDir?.absolutePath ?: cacheDir.absolutePath
            val file = File("$dir/${System.currentTimeMillis()}.jpg")
            // JPEG at quality 80; use closes both streams even if compress throws.
            BufferedOutputStream(FileOutputStream(file)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            file
        } catch (e: Exception) {
            // Any read, decode or write failure yields null instead of crashing the result
            // handler.
            e.printStackTrace()
            null
        }
    }

    /**
     * Uploads the cropped image, then stores its link as the avatar or on the photo wall.
     */
    private fun uploadImage(file: File) {
        showProgressDialog()
        User.UploadPhoto(file, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    val link = try {
                        // The untyped data is turned into JSON and parsed as UploadBean. A parse
                        // error, null data or a missing link all count as failure.
                        Gson().fromJson(Gson().toJson(response?.data), UploadBean::class.java)?.link
                    } catch (e: Exception) {
                        null
                    }
                    if (response == null || !response.isSuccess || link == null) {
                        ToastUtils.showShort(resources.getString(R.string.update_fail))
                        return@runOnUiThread
                    }
                    // An avatar pick goes through the profile update. A grid pick with rid 0 adds
                    // a new photo; any other rid replaces that photo.
                    if (pickForAvatar) {
                        updateInfo(link, "", 0L, "")
                    } else if (pickPhotoRid == 0L) {
                        photoRequest(UrlRoute.UPLOAD_USER_PHOTOS, hashMapOf("rurl" to link))
                    } else {
                        photoRequest(UrlRoute.REPLACE_USER_PHOTOS, hashMapOf("rid" to pickPhotoRid.toString(), "rurl" to link))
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
