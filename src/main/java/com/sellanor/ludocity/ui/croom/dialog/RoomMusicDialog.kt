/*
 * Shows a full-screen music panel that drives playback through AgoraUtil and keeps the saved music
 * list in SharePreStore in step with it. When the panel opens, it fills the title, the play icon
 * and the volume bar from AgoraUtil's nowSong, isPlayingMusic and musicVoic. The play and next
 * buttons then start, pause, resume or advance songs. Each of these actions rewrites the items'
 * isPlaying flags, saves the list back, and reports 1 to the callback when music starts or resumes
 * and 0 when it pauses. If no song is current and the saved list is empty, both buttons open
 * AddMusicActivity instead and close the dialog.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogRoomMusicBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.AddMusicActivity
import com.sellanor.ludocity.utils.AgoraUtil

/**
 * The callback is not kept as a field; it is only captured by the play and next click listeners.
 */
class RoomMusicDialog(
  private val context: Context,
  callback: NeteaseUserCore.ObjectCallback<Int>
) : Dialog(context, R.style.progress_dialog) {
  private val binding: DialogRoomMusicBinding

  init {
    val inflater = LayoutInflater.from(context)
    binding = DialogRoomMusicBinding.inflate(inflater, null, false)
    setContentView(binding.root)
    initWindow()
    // Tapping anywhere on the full-screen root outside the panel closes the dialog.
    binding.root.setOnClickListener { dismiss() }
    // Consume clicks on the panel so they don't reach the root and dismiss the dialog
    binding.rlD.setOnClickListener { }
    binding.musicAdd.setOnClickListener {
      context.startActivity(Intent(context, AddMusicActivity::class.java))
      dismiss()
    }
    // The volume bar is set here, before its change listener is attached, so this restore does not
    // call setMusicVoice. When musicVoic is null, the bar keeps its layout default.
    if (AgoraUtil().getInstance().musicVoic != null) {
      binding.seekBar.progress = AgoraUtil().getInstance().musicVoic!!
    }
    // An empty nowSong means nothing has been started yet. The stop icon is shown while music
    // plays, and the play icon otherwise.
    if(AgoraUtil.nowSong.isNotEmpty()){
      binding.title.text=AgoraUtil.nowSong
      if (AgoraUtil.isPlayingMusic){
        binding.play.setImageResource(R.mipmap.icon_music_stop)
      }else{
        binding.play.setImageResource(R.mipmap.icon_music_play)
      }
    }else{
      binding.title.text=context.resources.getString(R.string.no_song_playing)
      binding.play.setImageResource(R.mipmap.icon_music_play)
    }
    binding.play.setOnClickListener {
      if(AgoraUtil.nowSong.isNotEmpty()){
        // The icon is flipped to show the next available action, and setMusicPause is called with
        // the opposite of the current playing state.
        if (AgoraUtil.isPlayingMusic){
          binding.play.setImageResource(R.mipmap.icon_music_play)
          AgoraUtil().getInstance().setMusicPause(true)
          callback.onBack(0)
        }else{
          binding.play.setImageResource(R.mipmap.icon_music_stop)
          AgoraUtil().getInstance().setMusicPause(false)
          callback.onBack(1)
        }
        // Items are matched by title, not by path, so every item whose title equals nowSong has
        // its isPlaying flag toggled before the list is saved.
        for (index in 0 until SharePreStore.getRoomMusicList().size){
          if (SharePreStore.getRoomMusicList()[index].title==AgoraUtil.nowSong){
            SharePreStore.getRoomMusicList()[index].isPlaying=!SharePreStore.getRoomMusicList()[index].isPlaying
          }
        }
        SharePreStore.saveRoomMusic(SharePreStore.getRoomMusicList())
      }else{
        // With no current song, play starts the first saved song. For example, with the list [A,
        // B, C], A starts and is marked playing, while B and C are marked not playing.
        if (SharePreStore.getRoomMusicList().size>0){
          AgoraUtil().getInstance().startMusic(SharePreStore.getRoomMusicList()[0].path)
          AgoraUtil.nowSong=SharePreStore.getRoomMusicList()[0].title
          binding.title.text=SharePreStore.getRoomMusicList()[0].title
          binding.play.setImageResource(R.mipmap.icon_music_stop)

          for (index in 0 until SharePreStore.getRoomMusicList().size){
            // This comparison is by path, so another item that shares item 0's path keeps its
            // current flag.
            if (SharePreStore.getRoomMusicList()[index].path!=SharePreStore.getRoomMusicList()[0].path){
              SharePreStore.getRoomMusicList()[index].isPlaying=false
            }
          }
          SharePreStore.getRoomMusicList()[0].isPlaying=true
          SharePreStore.saveRoomMusic(SharePreStore.getRoomMusicList())
          callback.onBack(1)
        }else{
          // With nothing to play, the user is sent to add music.
          context.startActivity(Intent(context, AddMusicActivity::class.java))
          dismiss()
        }
      }
    }
    binding.musicNext.setOnClickListener {
      if(AgoraUtil.nowSong.isNotEmpty()){
        binding.play.setImageResource(R.mipmap.icon_music_stop)
        // The current song is found by title, and the last match wins. If no title matches, the
        // index stays 0 and playback moves to item 1.
        var nextMusicId=0
        for (index in 0 until SharePreStore.getRoomMusicList().size){
          if (AgoraUtil.nowSong==SharePreStore.getRoomMusicList()[index].title){
            nextMusicId=index
          }
        }
        // The index wraps at the end of the list. With three songs, current index 2 moves to 0,
        // and current index 0 moves to 1.
        if (nextMusicId==SharePreStore.getRoomMusicList().size-1){
          nextMusicId=0
        }else{
          nextMusicId++
        }
        AgoraUtil().getInstance().startMusic(SharePreStore.getRoomMusicList()[nextMusicId].path)
        AgoraUtil.nowSong=SharePreStore.getRoomMusicList()[nextMusicId].title
        binding.title.text=SharePreStore.getRoomMusicList()[nextMusicId].title
        binding.play.setImageResource(R.mipmap.icon_music_stop)
        for (index in 0 until SharePreStore.getRoomMusicList().size){
          if (SharePreStore.getRoomMusicList()[index].path!=SharePreStore.getRoomMusicList()[nextMusicId].path){
            SharePreStore.getRoomMusicList()[index].isPlaying=false
          }
        }
        SharePreStore.getRoomMusicList()[nextMusicId].isPlaying=true
        SharePreStore.saveRoomMusic(SharePreStore.getRoomMusicList())
        callback.onBack(1)
      }else{
        // With no current song, next behaves exactly like play: it starts item 0, or it opens
        // AddMusicActivity when the list is empty.
        if (SharePreStore.getRoomMusicList().size>0){
          AgoraUtil().getInstance().startMusic(SharePreStore.getRoomMusicList()[0].path)
          AgoraUtil.nowSong=SharePreStore.getRoomMusicList()[0].title
          binding.title.text=SharePreStore.getRoomMusicList()[0].title
          binding.play.setImageResource(R.mipmap.icon_music_stop)

          for (index in 0 until SharePreStore.getRoomMusicList().size){
            if (SharePreStore.getRoomMusicList()[index].path!=SharePreStore.getRoomMusicList()[0].path){
              SharePreStore.getRoomMusicList()[index].isPlaying=false
            }
          }
          SharePreStore.getRoomMusicList()[0].isPlaying=true
          SharePreStore.saveRoomMusic(SharePreStore.getRoomMusicList())
          callback.onBack(1)
        }else{
          context.startActivity(Intent(context, AddMusicActivity::class.java))
          dismiss()
        }
      }
    }
    binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // fromUser is not checked, so every progress change, including programmatic ones, is sent
        // to AgoraUtil as the music volume.
        AgoraUtil().getInstance().setMusicVoice(progress)
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
      }
    })
  }

  /**
   * Makes the dialog fill the screen with no decor padding, keeps it cancelable with back, and
   * sets the dim amount to zero so the screen behind is not darkened.
   */
  private fun initWindow() {
    val window = window
    window?.decorView?.setPadding(0, 0, 0, 0)
    val attributes = window?.attributes
    attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
    attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
    window?.attributes = attributes
    window?.setGravity(Gravity.CENTER)
    setCancelable(true)
    window?.setDimAmount(0f)
  }
}
