/*
 * Lists saved room music tracks with play and delete buttons that drive playback through
 * AgoraUtil, whose static nowSong holds the title of the loaded track. Play toggles the tapped
 * track's isPlaying, clears the flag on every track with a different path, saves the list through
 * SharePreStore and redraws all rows. Delete removes the entry at that position from
 * SharePreStore.roomMusicList and saves it, pausing playback first if that track is loaded. Both
 * actions then post ROOM_MUSIC_SET_CHANGE on RxBus.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.Music
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.ItemRoomMusicBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.utils.AgoraUtil
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.io.File

class RoomMusicAdapter(private val context: Context, var mlist: ArrayList<Music>): RecyclerView.Adapter<RoomMusicAdapter.ViewHolder>() {

    inner class ViewHolder(val binding : ItemRoomMusicBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRoomMusicBinding.inflate(LayoutInflater.from(context), null, false))
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The playing track shows the stop icon and a green title; every other track shows the
        // play icon and a white title.
        if(mlist[position].isPlaying){
            holder.binding.play.setImageResource( R.mipmap.icon_music_stop )
            holder.binding.title.setTextColor(context.resources.getColor(R.color.green))
        }else{
            holder.binding.play.setImageResource( R.mipmap.icon_music_play )
            holder.binding.title.setTextColor(context.resources.getColor(R.color.white))
        }
        holder.binding.title.text = mlist[position].title
        holder.binding.time.text = mlist[position].time

        holder.binding.delete.setOnClickListener {
            try{
                // The holder's position is read at click time rather than taken from the bound
                // one, because rows shift after earlier removals that are not rebound.
                val position = holder.adapterPosition
                // Deleting the loaded track clears nowSong and pauses playback, so a removed track
                // does not keep playing.
                if(AgoraUtil.nowSong == mlist[position].title){
                    AgoraUtil.nowSong = ""
                    AgoraUtil().getInstance().setMusicPause(true)
                }
                notifyItemRemoved(position)
                SharePreStore.roomMusicList.removeAt(position)
                SharePreStore.saveRoomMusic(SharePreStore.roomMusicList)
                RxBus.getDefault().post(MessageEvent(BusCode.ROOM_MUSIC_SET_CHANGE,1))
            }catch (e:Exception){}
        }


        holder.binding.play.setOnClickListener {

            // If the track's file no longer exists on disk, only a toast is shown and no state
            // changes.
            if(!isPathExist(mlist[position].path)){
                ToastUtils.showShort("Source dismiss")
                return@setOnClickListener
            }

            if(mlist[position].isPlaying){
                AgoraUtil().getInstance().setMusicPause(true)
            }else{
                // If nowSong matches this title, the track is unpaused; otherwise this track's
                // file is started and its title becomes nowSong.
                if(AgoraUtil.nowSong.isNotEmpty()){
                    if(AgoraUtil.nowSong == mlist[position].title){
                        AgoraUtil().getInstance().setMusicPause(false)
                    }else{
                        AgoraUtil().getInstance().startMusic(mlist[position].path)
                        AgoraUtil.nowSong = mlist[position].title
                    }
                }else {
                    AgoraUtil().getInstance().startMusic(mlist[position].path)
                    AgoraUtil.nowSong = mlist[position].title
                }
            }

            // Every other track loses its flag before the tapped one is flipped. For example,
            // tapping a paused B while A plays leaves A false and B true.
            for( i in 0 until mlist.size){
                if(mlist[i].path != mlist[position].path){
                    mlist[i].isPlaying = false
                }
            }

            mlist[position].isPlaying = !mlist[position].isPlaying
            SharePreStore.saveRoomMusic(mlist)
            notifyDataSetChanged()

            RxBus.getDefault().post(MessageEvent(BusCode.ROOM_MUSIC_SET_CHANGE,1))


        }


    }


    private fun isPathExist(path:String): Boolean {
        val file = File(path)
        if (file.exists()) {
            return true
        }
        return false
    }


}
