/*
 * Supplies a fixed number of cells, each of which can play a speaking-wave SVGA animation while
 * the speaker array is non-empty. The item count comes from size, not from speakers, so the two
 * are independent. setNewData swaps the array and rebinds a single position.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.databinding.ItemRoomWaveBinding
import com.sellanor.ludocity.utils.SvgaPlayUtil
import io.agora.rtc2.IRtcEngineEventHandler

class RoomWaveAdapter(val context: Context, var size: Int, var speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>): RecyclerView.Adapter<RoomWaveAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ItemRoomWaveBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bind = ItemRoomWaveBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(bind)
    }

    override fun getItemCount(): Int {
        return this.size
    }

    /**
     * Only the given position is rebound. Other cells keep what they showed until they are bound
     * again.
     */
    fun setNewData(position: Int, speaker: Array<IRtcEngineEventHandler.AudioVolumeInfo>) {
        this.speakers = speaker
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An empty speaker array leaves the cell untouched.
        if (speakers.size > 0) {
            holder.binding.wave.visibility = View.VISIBLE

            SvgaPlayUtil.LoadLoacalSvga(holder.binding.wave, "micspeak.svga")
        }
    }
}
