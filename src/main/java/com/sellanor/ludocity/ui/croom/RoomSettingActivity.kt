/*
 * Loads the room's current settings on every resume, lets the owner or an admin edit them and
 * sends them back in one save request; the seat count is changed at once by its own request. Role
 * is decided twice: first from the is_admin extra, then from the owner uid in the loaded info, and
 * applyRole runs after each. The cover goes through steps that must run in order: permission
 * check, system picker (request 2), uCrop (REQUEST_CROP), then a re-encoded JPEG is uploaded and
 * its link becomes thumbnail for the next save. titleFilled and passwordEdited keep reloads from
 * overwriting what the user has typed.
 */
package com.sellanor.ludocity.ui.croom

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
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
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.user.UploadBean
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog
import com.sellanor.ludocity.utils.DimensionConvert
import com.yalantis.ucrop.UCrop
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Room settings, opened from the room's More menu by the owner or an admin (extras room_id,
 * is_admin). It edits the title, the cover (tap the cover image to pick, crop and upload one) and,
 * for the owner, the entry password, then saves them through ptu-api/room/update_info; the seat
 * count row changes the number of seats at once (Room.changeRoomMic). The
 * announcement row opens RoomTopicActivity; the owner's admin row opens RoomAdminActivity and the
 * blacklist row RoomBlackListActivity.
 *
 * Layout activity_room_setting (no generated binding): back ImageView, background ImageView (room
 * cover), et_room_title EditText, ll_password LinearLayout holding room_password EditText,
 * ll_topic LinearLayout holding topic TextView, num TextView (seat count), rl_admin RelativeLayout,
 * rl_blacklist RelativeLayout, save_room_setting TextView.
 */
class RoomSettingActivity : BaseActivity() {
    private lateinit var etTitle: EditText
    private lateinit var etPassword: EditText
    private lateinit var tvTopic: TextView
    private lateinit var ivCover: ImageView
    private lateinit var tvSeats: TextView

    /**
     * Empty when the extra is missing; getRoomInfo then does nothing, so roomInfo stays null and
     * save does nothing.
     */
    private var roomId = ""
    private var isAdmin = false
    private var isOwner = false
    /**
     * Last loaded room info. save needs it and returns silently until the first load has answered.
     */
    private var roomInfo: RoomInfo? = null
    /**
     * Cover URL that save sends. It is the loaded thumbnail, or the link of a newly uploaded
     * image, which reaches the server only on save.
     */
    private var thumbnail = ""
    /**
     * Set on the first load so that later reloads (one on each resume) don't overwrite a title or
     * cover the user has changed.
     */
    private var titleFilled = false
    /**
     * Becomes true on any change to the password text, even text typed and then deleted.
     */
    private var passwordEdited = false

    override fun initView() {
        setContentView(R.layout.activity_room_setting)
        roomId = intent.getStringExtra("room_id") ?: ""
        isAdmin = intent.getBooleanExtra("is_admin", false)

        etTitle = findViewById<EditText>(R.id.et_room_title)!!
        etPassword = findViewById<EditText>(R.id.room_password)!!
        tvTopic = findViewById<TextView>(R.id.topic)!!
        ivCover = findViewById<ImageView>(R.id.background)!!
        tvSeats = findViewById<TextView>(R.id.num)!!
        tvSeats.setOnClickListener { chooseSeats() }

        findViewById<View>(R.id.back)!!.setOnClickListener { finish() }
        // A cover tap starts the permission, pick, crop and upload chain.
        ivCover.setOnClickListener { checkPermission() }
        findViewById<View>(R.id.ll_topic)!!.setOnClickListener {
            // RoomTopicActivity edits its companion cacheText and saves with the extras below.
            RoomTopicActivity.cacheText = roomInfo?.announcement ?: ""
            val intent = Intent(this, RoomTopicActivity::class.java)
            intent.putExtra("url", thumbnail)
            // The title extra is the field's text as typed, untrimmed, or the room's title when
            // the field is empty.
            intent.putExtra("title", etTitle.text.toString().ifEmpty { roomInfo?.title ?: "" })
            intent.putExtra("room_id", roomId)
            startActivity(intent)
        }
        findViewById<View>(R.id.rl_admin)!!.setOnClickListener { RoomAdminActivity.start(this, roomId) }
        findViewById<View>(R.id.rl_blacklist)!!.setOnClickListener { RoomBlackListActivity.start(this, roomId) }
        findViewById<View>(R.id.save_room_setting)!!.setOnClickListener { save() }
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                passwordEdited = true
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Runs before any info arrives, while isOwner is still false. An admin sees the owner rows
        // hidden until the load shows they own the room; a non-admin sees them.
        applyRole()
    }

    /**
     * Reloaded on every resume so the announcement saved in RoomTopicActivity shows on return.
     */
    override fun onResume() {
        super.onResume()
        getRoomInfo()
    }

    /**
     * Admins who are not the owner manage the blacklist, title, cover and announcement, but not the
     * password or the admin list.
     */
    private fun applyRole() {
        // Example: is_admin true and not owner gives GONE; is_admin false gives VISIBLE whatever
        // isOwner holds.
        val ownerView = if (isOwner || !isAdmin) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_password)!!.visibility = ownerView
        findViewById<View>(R.id.rl_admin)!!.visibility = ownerView
    }

    private fun getRoomInfo() {
        if (roomId.isEmpty()) {
            return
        }
        Room.getRoomInfo(roomId, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                if (response == null || !response.isSuccess) {
                    return
                }
                // The untyped response data is written back to JSON and parsed as RoomInfo, since
                // the callback is typed Any.
                val info: RoomInfo = Gson().fromJson(Gson().toJson(response.data), RoomInfo::class.java) ?: return
                ThreadUtils.runOnUiThread {
                    if (isFinishing || isDestroyed) {
                        return@runOnUiThread
                    }
                    roomInfo = info
                    // A room with no owner counts as not owned.
                    isOwner = info.owner?.uid == SharePreStore.getLoginResult().uid
                    applyRole()
                    if (!titleFilled) {
                        titleFilled = true
                        etTitle.setText(info.title ?: "")
                        thumbnail = info.thumbnail ?: ""
                        loadCover(thumbnail)
                    }
                    if (!passwordEdited) {
                        // Only the hint changes, never the text, so the watcher is not triggered
                        // and an untouched field sends no password.
                        etPassword.hint = if (info.isHas_pwd) "******" else resources.getString(R.string.non_password)
                    }
                    // The seat count is the size of the seat queue, or blank when the info has
                    // none.
                    tvSeats.text = info.micro_queue?.size?.toString() ?: ""
                    tvTopic.text = if (info.announcement.isNullOrEmpty()) resources.getString(R.string.room_def_topic) else info.announcement
                }
            }

            override fun onFailure(request: Request?, e: Exception?) {
                ThreadUtils.runOnUiThread {
                    ToastUtils.showShort(String.format(resources.getString(R.string.fail_), e?.message))
                }
            }
        })
    }

    /**
     * Saves title, cover and announcement; the owner's password goes along only when the field was
     * edited (an emptied field removes the password).
     */
    private fun save() {
        val info = roomInfo ?: return
        // A title that is blank after trimming keeps the room's current title.
        val title = etTitle.text.toString().trim().ifEmpty { info.title ?: "" }
        // The announcement is sent as last loaded. It is edited in RoomTopicActivity, and the
        // reload on resume brings its saved value here.
        val announcement = info.announcement ?: ""
        val pwd = etPassword.text.toString()
        val callback = object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    if (response != null && response.isSuccess) {
                        ToastUtils.showShort(resources.getString(R.string.success))
                        // The open room screen reloads its info and redraws the title and cover.
                        if (BaseRoomActivity.roomVM.roomInfo?.room_id == roomId) {
                            BaseRoomActivity.roomVM.freshRoomUI()
                        }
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
        }
        if (isOwner && passwordEdited) {
            // An empty password passes this check. 1 to 3 characters are refused before any
            // request; 4 or more go through.
            if (pwd.isNotEmpty() && pwd.length < 4) {
                ToastUtils.showShort(resources.getString(R.string.toast_password_short))
                return
            }
            showProgressDialog()
            Room.UpdateRoomByPassword(thumbnail, title, roomId, announcement, pwd, callback)
        } else {
            // A non-owner's save never carries a password, whatever passwordEdited holds.
            showProgressDialog()
            Room.UpdateRoom(thumbnail, title, roomId, announcement, callback)
        }
    }

    /** The seat layouts the room screen draws (BaseRoomActivity.freshSeat, setLucky). */
    private fun chooseSeats() {
        val counts = arrayListOf("2", "5", "9", "10", "15")
        // The dialog reports the chosen index, and counts[objects] turns it back into the seat
        // count that is sent.
        SimpleChoseDialog(this, counts, DimensionConvert.dip2px(this, 50f), object : NeteaseUserCore.ObjectCallback<Int> {
            override fun onBack(objects: Int) {
                Room.changeRoomMic(roomId, counts[objects], object : ApiCallback<Any> {
                    override fun onResponse(response: ApiResponse<Any>?) {
                        ThreadUtils.runOnUiThread {
                            if (response != null && response.isSuccess) {
                                // The label changes only after the server accepts; the room screen
                                // is not refreshed from here.
                                tvSeats.text = counts[objects]
                                ToastUtils.showShort(resources.getString(R.string.success))
                            } else {
                                ToastUtils.showShort(String.format(resources.getString(R.string.fail_), response?.msg))
                            }
                        }
                    }

                    override fun onFailure(request: Request?, e: Exception?) {
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort(String.format(resources.getString(R.string.fail_), e?.message))
                        }
                    }
                })
            }
        }).show()
    }

    private fun loadCover(url: String) {
        try {
            Glide.with(this).load(url).placeholder(R.mipmap.icon_default_img).into(ivCover)
        } catch (e: Exception) {
        }
    }

    private fun checkPermission() {
        // Android 13 (API 33) and up ask for READ_MEDIA_IMAGES, older versions for
        // WRITE_EXTERNAL_STORAGE. Request code 1 ties the answer to onRequestPermissionsResult.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
        } else {
            openPhoto()
        }
    }

    private fun openPhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // Request code 2 sends the picked image to startCropImage in onActivityResult.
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
        // No data means there is nothing to crop or upload. A crop result without an output URI
        // gives a null file, and nothing is uploaded.
        if (data == null) {
            return
        }
        when (requestCode) {
            2 -> data.data?.let { startCropImage(it) }
            UCrop.REQUEST_CROP -> getImageFile(UCrop.getOutput(data))?.let { uploadImage(it) }
        }
    }

    private fun startCropImage(uri: Uri) {
        val dir = externalCacheDir?.absolutePath ?: cacheDir.absolutePath
        // Each crop writes to a new file named by the current time, in the external cache or, when
        // that is unavailable, the internal cache. The result is at most 1000×1000.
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
            // The cropped image is decoded and re-encoded as JPEG at quality 80 into another
            // timestamped file. A failed decode or write returns null and skips the upload.
            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
            val dir = externalCacheDir?.absolutePath ?: cacheDir.absolutePath
            val file = File("$dir/${System.currentTimeMillis()}.jpg")
            BufferedOutputStream(FileOutputStream(file)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun uploadImage(file: File) {
        showProgressDialog()
        User.UploadPhoto(file, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    // An answer whose data does not parse as UploadBean counts as a failed upload.
                    val upBean = try {
                        Gson().fromJson(Gson().toJson(response?.data), UploadBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    if (response != null && response.isSuccess && upBean?.link != null) {
                        // The new link is shown at once but is stored with the room only when save
                        // runs.
                        thumbnail = upBean.link
                        loadCover(thumbnail)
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
