/*
 * Manages the room's music list: the user picks audio files, which are copied into the external
 * cache and recorded in the stored list, and controls playback, looping and volumes. initView
 * wires the handlers, fills the list through setData and the bottom bar through setBottomMenu, and
 * subscribes to the bus so setBottomMenu reruns on ROOM_MUSIC_SET_CHANGE. Adding music runs
 * checkPermission, then openMp3 with request code 1, then onActivityResult, which copies each
 * pick, skips paths already listed, reads name and duration, saves the sorted list and reruns
 * setData. Playback state is shared through AgoraUtil's companion fields and the list through
 * SharePreStore.
 */
package com.sellanor.ludocity.ui.croom

import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.SeekBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.Music
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.ActivityAddMusicBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.croom.adapter.RoomMusicAdapter
import com.sellanor.ludocity.utils.AgoraUtil
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections

class AddMusicActivity : BaseActivity() {
    /**
     * Assigned in initView before any handler can run; every other method reads it, so none may be
     * called before initView.
     */
    private lateinit var binding: ActivityAddMusicBinding
    /**
     * Stays null while the stored list is empty, which is why each notifyDataSetChanged call is
     * guarded.
     */
    private var adapter: RoomMusicAdapter? = null
    /**
     * Kept only so onDestroy can release the bus subscription and stop callbacks reaching this
     * finished screen.
     */
    private var subscription: Observer? = null
    override fun initView() {
        binding = ActivityAddMusicBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding!!.back.setOnClickListener { v: View? -> finish() }
        binding.add.setOnClickListener { v: View? ->
            checkPermission()
        }
        binding.noData.setOnClickListener { v: View? ->
            checkPermission()
        }
        // Toggles the shared replayType between -1 and 1, shows the matching icon, then tells the
        // player to apply the new value; any value other than -1 is treated as on and becomes -1.
        binding.replayType.setOnClickListener { v: View? ->
            val playType: Int = AgoraUtil.Companion.replayType
            if (playType == -1) {
                AgoraUtil.Companion.replayType = 1
                binding.replayType.setImageResource(R.mipmap.icon_cycle)
            } else {
                AgoraUtil.Companion.replayType = -1
                binding.replayType.setImageResource(R.mipmap.icon_cycle_1)
            }
            AgoraUtil().getInstance()!!.changeReplayType()
        }
        // The volume panel opens from the settings button and closes when the panel itself is
        // tapped.
        binding.set.setOnClickListener { v: View? -> binding.rlVoice.setVisibility(View.VISIBLE) }
        binding.rlVoice.setOnClickListener { v: View? -> binding.rlVoice.setVisibility(View.GONE) }
        setData()
        setBottomMenu()
        // The subscription outlives any single setBottomMenu call, so the bottom bar follows
        // playback changes made elsewhere, such as from the list adapter.
        subscription = RxBus.getDefault().subscribe(object : ISubcribe<Int?> {
            override fun onEvent(event: MessageEvent<Int?>) {
                if (event.eventCode == BusCode.ROOM_MUSIC_SET_CHANGE) {
                    setBottomMenu()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (subscription != null) {
            subscription!!.release()
        }
    }

    /**
     * Redraws the title, play icon and both volume bars from shared state; a non-empty nowSong
     * means a song is loaded, and isPlayingMusic then picks the stop or play icon.
     */
    private fun setBottomMenu() {
        if (AgoraUtil.Companion.nowSong!!.length > 0) {
            binding.title.setText(AgoraUtil.Companion.nowSong)
            if (AgoraUtil.Companion.isPlayingMusic) {
                binding.play.setImageResource(R.mipmap.icon_music_stop)
            } else {
                binding.play.setImageResource(R.mipmap.icon_music_play)
            }
        } else {
            binding.title.setText(resources.getString(R.string.no_song_playing))
            binding.play.setImageResource(R.mipmap.icon_music_play)
        }
        // On the first call the progress is set before any listener exists, so it is not echoed
        // back to the player; on later calls the previous listener is still attached and receives
        // the change.
        if (AgoraUtil().getInstance()!!.getMusicVoic() != null) {
            binding.musicSeekBar.setProgress(AgoraUtil().getInstance()!!.getMusicVoic()!!)
            binding.musicVol.setText(AgoraUtil().getInstance()!!.getMusicVoic().toString() + "%")
        }
        // The voice bar starts from the companion MicVol, while dragging it sends the value only
        // to the player through setMicVol.
        binding.voiceSeekBar.setProgress(MicVol)
        binding.voiceVol.setText("$MicVol%")
        // Listeners are replaced on every call, so exactly one of each stays attached; each change
        // is applied at once, not only when the drag ends.
        binding!!.musicSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                AgoraUtil().getInstance()!!.setMusicVoice(progress)
                binding!!.musicVol.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding!!.voiceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                AgoraUtil().getInstance()!!.setMicVol(progress)
                binding!!.voiceVol.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Asks any app that handles the mp3 MIME type for content, allowing more than one pick;
     * request code 1 is what onActivityResult matches.
     */
    private fun openMp3() {
        val intent = Intent("android.intent.action.GET_CONTENT")
        val typeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3")
        intent.type = typeString
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
        startActivityForResult(
            intent, 1
        )
    }

    /**
     * Called from initView and again after each added song, so it builds a fresh adapter over the
     * current stored list every time and also re-attaches the play button handler.
     */
    private fun setData() {
        if (SharePreStore.getRoomMusicList().size == 0) {
            binding.noData.setVisibility(View.VISIBLE)
        } else {
            binding.noData.setVisibility(View.GONE)
            binding.rvMusic.setLayoutManager(LinearLayoutManager(this))
            adapter = RoomMusicAdapter(this, SharePreStore.getRoomMusicList())
            adapter!!.setHasStableIds(true)
            binding.rvMusic.setAdapter(adapter)
        }
        // With a loaded song this toggles pause and flips isPlaying on list entries whose title
        // equals nowSong; without one it starts the first listed song, or opens the picker if the
        // list is empty.
        binding.play.setOnClickListener { v: View? ->
            if (AgoraUtil.Companion.nowSong!!.length > 0) {
                if (AgoraUtil.Companion.isPlayingMusic) {
                    binding.play.setImageResource(R.mipmap.icon_music_play)
                    AgoraUtil().getInstance()!!.setMusicPause(true)
                } else {
                    binding.play.setImageResource(R.mipmap.icon_music_stop)
                    AgoraUtil().getInstance()!!.setMusicPause(false)
                }
                for (i in 0 until SharePreStore.getRoomMusicList().size) {
                    if (SharePreStore.getRoomMusicList()[i]!!.title == AgoraUtil.Companion.nowSong) {
                        SharePreStore.getRoomMusicList()[i]!!
                            .setPlaying(!SharePreStore.getRoomMusicList()[i]!!.isPlaying)
                    }
                }
                SharePreStore.saveRoomMusic(SharePreStore.getRoomMusicList())
            } else {
                if (SharePreStore.getRoomMusicList().size > 0) {
                    AgoraUtil().getInstance()!!.startMusic(SharePreStore.getRoomMusicList()[0]!!.path)
                    AgoraUtil.Companion.nowSong = SharePreStore.getRoomMusicList()[0]!!.title
                    binding!!.title.text = SharePreStore.getRoomMusicList()[0]!!.title
                    binding.play.setImageResource(R.mipmap.icon_music_stop)
                    for (i in 0 until SharePreStore.getRoomMusicList().size) {
                        if (SharePreStore.getRoomMusicList()[i]!!.path != SharePreStore.getRoomMusicList()[0]!!.path) {
                            SharePreStore.getRoomMusicList()[i]!!.setPlaying(false)
                        }
                    }
                    SharePreStore.getRoomMusicList()[0]!!.setPlaying(true)
                    SharePreStore.saveRoomMusic(SharePreStore.getRoomMusicList())
                } else {
                    checkPermission()
                }
            }
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Android 13 (API 33) and later gate audio files behind READ_MEDIA_AUDIO, earlier versions
     * behind READ_EXTERNAL_STORAGE; either way request code 2 leads back through
     * onRequestPermissionsResult, and 0 equals PERMISSION_GRANTED.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") != 0) {
                ActivityCompat.requestPermissions(
                    this, arrayOf("android.permission.READ_MEDIA_AUDIO"), 2
                )
            } else {
                openMp3()
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this, "android.permission.READ_EXTERNAL_STORAGE"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE"
                    ), 2
                )
            } else {
                openMp3()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because each request asks for a single permission; a
        // denial does nothing and the picker stays closed.
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openMp3()
        }
    }

    /**
     * resultCode is not read, so a null data Intent is the only thing that ends processing early.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        var uri: Uri? = null
        if (requestCode == 1) {
            // Several picks arrive as clipData; a single pick arrives as data.data and is handled
            // by the else branch, which repeats the same steps and uses return where this loop
            // uses continue.
            val mClipData = data.clipData
            if (mClipData != null) {
                for (i in 0 until mClipData.itemCount) {
                    uri = mClipData.getItemAt(i).uri
                    if (uri != null) {
                        val fileName: String? = uri.getLastPathSegment()
                        if (fileName != null) {
                            // The copy runs before the duplicate check, so picking a listed file
                            // again rewrites its cached copy but adds no new entry.
                            saveFileToLocalStorage(fileName, uri)
                        }
                    }
                    // No separator follows room_music, so a last segment of song.mp3 gives a path
                    // ending in cache/room_musicsong.mp3, the same form saveFileToLocalStorage
                    // writes to.
                    val path = getExternalCacheDir()?.absolutePath + "/room_music" + uri?.lastPathSegment
                    var isExist = false
                    for (song in SharePreStore.getRoomMusicList()) {
                        if (song!!.path == path) {
                            isExist = true
                            break
                        }
                    }
                    if (isExist) {
                        continue
                    }
                    val projection = arrayOf(
                        MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                        MediaStore.Audio.AudioColumns.DURATION
                    )
                    // The selection keeps only rows flagged as music, so a picked file the
                    // provider does not mark that way yields no rows and nothing is added.
                    val cursor: Cursor =
                        uri?.let { contentResolver.query(it, projection, "is_music=1", null, null) }
                            ?: continue
                    while (cursor.moveToNext()) {
                        try {
                            var title =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME))
                            if (title == null || title.length < 1) {
                                title = "Unknown"
                            }
                            var duration =
                                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION))
                            // A zero duration falls back to 3 * 60 * 1000 = 180000 ms, which after
                            // the division by 1000 passes 180 seconds to getMusicTime.
                            if (duration == 0L) {
                                duration = 3 * 60 * 1000.toLong()
                            }
                            val roomMusicList = SharePreStore.getRoomMusicList()
                            roomMusicList.add(
                                Music(
                                    title, path, DateFormatUtil().getMusicTime(duration / 1000), false
                                )
                            )
                            // Orders by the first character of each title only: Apple sorts before
                            // banana because A has a lower code point than b, while Apple and Axe
                            // compare equal and, since Collections.sort is stable, keep their
                            // current order.
                            Collections.sort(
                                roomMusicList
                            ) { o1, o2 ->
                                var ret: Int? = 0
                                // A null entry or null title makes the comparison 0, treating the
                                // pair as equal rather than throwing.
                                if (o2 != null) {
                                    val firstAlphabetCurrent = o2.title?.substring(0, 1)
                                    if (firstAlphabetCurrent != null && o1 != null) {
                                        val firstAlphabetPrevious = o1.title?.substring(0, 1)
                                        if (firstAlphabetPrevious != null) {
                                            ret = firstAlphabetPrevious.compareTo(firstAlphabetCurrent)
                                        }
                                    }
                                }
                                ret!!
                            }
                            SharePreStore.saveRoomMusic(roomMusicList)
                            // Posted to the UI thread so the list and empty view are rebuilt after
                            // each added row; any exception from a row is swallowed and that row
                            // is skipped.
                            ThreadUtils.runOnUiThread(Runnable { this@AddMusicActivity.setData() })
                        } catch (e: Exception) {
                        }
                    }
                    // Closed per picked item after its rows are read, since each item opens its
                    // own cursor.
                    cursor.close()
                }
            } else {
                // Single-pick path: same steps as the loop, but a duplicate path or a failed query
                // ends the whole call.
                uri = data.data
                if (uri != null) {
                    val fileName: String? = uri.getLastPathSegment()
                    if (fileName != null) {
                        saveFileToLocalStorage(fileName, uri)
                    }
                }
                // Built the same way as in the multi-pick loop, so both branches compare against
                // the same stored path format.
                val path = getExternalCacheDir()?.absolutePath + "/room_music" + uri?.lastPathSegment
                var isExist = false
                for (song in SharePreStore.getRoomMusicList()) {
                    if (song!!.path == path) {
                        isExist = true
                        break
                    }
                }
                if (isExist) {
                    return
                }
                val projection = arrayOf(
                    MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                    MediaStore.Audio.AudioColumns.DURATION
                )
                // A null uri or a query returning null ends the call, since there is nothing
                // further to read.
                val cursor: Cursor =
                    uri?.let { contentResolver.query(it, projection, "is_music=1", null, null) }
                        ?: return
                while (cursor.moveToNext()) {
                    try {
                        var title =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME))
                        if (title == null || title.length < 1) {
                            title = "Unknown"
                        }
                        var duration =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION))
                        if (duration == 0L) {
                            duration = 3 * 60 * 1000.toLong()
                        }
                        val roomMusicList = SharePreStore.getRoomMusicList()
                        roomMusicList.add(
                            Music(
                                title, path, DateFormatUtil().getMusicTime(duration / 1000), false
                            )
                        )
                        // Same first-character comparator as the multi-pick branch, so both leave
                        // the stored list in the same order.
                        Collections.sort(roomMusicList) { o1, o2 ->
                            var ret: Int? = 0
                            if (o2 != null) {
                                val firstAlphabetCurrent = o2.title?.substring(0, 1)
                                if (firstAlphabetCurrent != null && o1 != null) {
                                    val firstAlphabetPrevious = o1.title?.substring(0, 1)
                                    if (firstAlphabetPrevious != null) {
                                        ret = firstAlphabetPrevious.compareTo(firstAlphabetCurrent)
                                    }
                                }
                            }
                            ret!!
                        }
                        // Saved once per row read; the cursor normally holds at most one row for a
                        // single picked uri.
                        SharePreStore.saveRoomMusic(roomMusicList)
                        ThreadUtils.runOnUiThread(Runnable { this@AddMusicActivity.setData() })
                    } catch (e: Exception) {
                    }
                }
                cursor.close()
            }
        }
    }

    // 将文件保存到本地存储中
    private fun saveFileToLocalStorage(fileName: String, fileUri: Uri) {
        // Canonical paths resolve .. segments first: a name of /../../x would land above the cache
        // directory and is rejected by the prefix test, while song.mp3 stays inside and is copied.
        try {
            val baseDir = File(getExternalCacheDir()?.absolutePath.toString()).canonicalPath
            val target = File(getExternalCacheDir()?.absolutePath + "/room_music" + fileName).canonicalFile
            if (!target.path.startsWith(baseDir + File.separator)) {
                return
            }
            // Copies in 1024-byte chunks until read returns -1 at end of stream; use closes the
            // output stream and finally closes the input, and any IOException is only printed,
            // leaving no cached file or a partial one.
            val inputStream = contentResolver.openInputStream(fileUri)
            try {
                FileOutputStream(target).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (inputStream!!.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                }
            } finally {
                inputStream?.close()
            }
            // 文件已保存到本地存储中
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Renaming the generated setter on the JVM avoids a clash with the explicit setMicVol(Int)
         * below, which would otherwise have the same JVM signature.
         */
        @set:JvmName("updateMicVol")
        var MicVol = 100

        fun setMicVol(value: Int) {
            MicVol = value
        }
    }
}
