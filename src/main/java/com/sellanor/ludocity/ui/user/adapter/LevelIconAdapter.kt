/*
 * Fills a RecyclerView with level reward rows, and the constructor's index picks one of five
 * display modes. Mode 0 shows drawables from mlist under level-range titles. Modes 1 to 4 load a
 * numbered image with Glide and build each title from a matching threshold list. getItemCount and
 * onBindViewHolder both branch on index, so the row count given for a mode has to stay within the
 * list that mode reads.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.ItemLevelIconBinding
import java.util.Locale

class LevelIconAdapter(private val context: Context, private val mlist:ArrayList<Int>, val type:Int, val index:Int):RecyclerView.Adapter<LevelIconAdapter.ViewHolder>() {

    /**
     * Each position n in modes 1 to 4 reads element n of its list: frameList for 1, cardList for
     * 2, bubbleList for 3 and effectList for 4. For example, position 0 in mode 1 shows level 3.
     */
    val frameList = arrayListOf(3,13,22,32,42,52,62,72,82,92,100)
    val carList = arrayListOf(28,38,48,58,68,78,88,98,100)
    val cardList = arrayListOf(7,17,24,34,44,54,64,74,84,94,100)
    val bubbleList = arrayListOf(5,15,23,33,43,53,63,73,83,93,100)
    val effectList = arrayListOf(9,19,25,35,45,55,65,75,85,95,100)

    inner class ViewHolder(val binding:ItemLevelIconBinding):RecyclerView.ViewHolder(binding.root)


    /**
     * The row is inflated with no parent and attachToParent false, so the RecyclerView attaches
     * the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemLevelIconBinding.inflate(LayoutInflater.from(context),null,false))
    }

    /**
     * Mode 0 uses the size of the drawable list and mode 2 uses cardList's size of 11. Every other
     * index returns a fixed 11, which matches the sizes of frameList, bubbleList and effectList.
     */
    override fun getItemCount(): Int {
        return if (index==0){
            mlist.size
        }else if (index==2){
            cardList.size
        }else{
            11
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // In mode 0 each position covers ten levels, so position 2 gives "Lv.21-30". Positions
        // past 9 show "Lv.100".
        if (index==0){
            holder.binding.icon.setImageResource(mlist[position])
            if (position<=9){
                holder.binding.title.setText("Lv.${(position*10)+1}-${(position+1)*10}")
            }else{
                holder.binding.title.setText("Lv.100")
            }
            // With 11 or more icons, position 9 would read "Lv.91-100". It is retitled to end at
            // 99 because position 10 already shows Lv.100.
            if (mlist.size>=11 && position==9){
            holder.binding.title.setText("Lv.91-Lv.99")
            }

        }else if (index==1){
            // Image names are 1-based, so position 0 loads style_1. Any exception from starting
            // the request is swallowed, and the row gets no new image.
            try {
                Glide.with(context).load("https://cdn.assets.example/wealth/wealth_frame_style_${position+1}.png").into(holder.binding.icon)
            }catch (e:Exception){

            }
            // The third format argument is tiered by position: 30 for positions 5 and up, 15 for
            // positions 2 to 4, and 7 for positions 0 and 1. For example, position 3 formats 32
            // with 15. Locale.ENGLISH keeps the digits the same on every device locale.
            if (position>4){
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),frameList[position],30)
            }else if (position>1){
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),frameList[position],15)
            }else{
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),frameList[position],7)
            }
        }else if (index==2){
            try {
                Glide.with(context).load("https://cdn.assets.example/wealth/wealth_user_card_style_${position+1}.png").into(holder.binding.icon)
            }catch (e:Exception){

            }
            // The tiers are the same as in mode 1, with cardList thresholds. Position 6 formats 64
            // with 30.
            if (position>4){
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),cardList[position],30)
            }else if (position>1){
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),cardList[position],15)
            }else{
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),cardList[position],7)
            }
        }else if (index==3){
            try {
                Glide.with(context).load("https://cdn.assets.example/wealth/wealth_chat_bubble_style_${position+1}.png").into(holder.binding.icon)
            }catch (e:Exception){

            }
            // The tiers are the same, with bubbleList thresholds. Position 0 formats 5 with 7.
            if (position>4){
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),bubbleList[position],30)
            }else if (position>1){
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),bubbleList[position],15)
            }else{
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),bubbleList[position],7)
            }
        }else if (index==4){
            try {
                Glide.with(context).load("https://cdn.assets.example/wealth/wealth_enter_effect_style_${position+1}.png").into(holder.binding.icon)
            }catch (e:Exception){

            }
            // The tiers are the same, with effectList thresholds. Position 10 formats 100 with 30.
            if (position>4){
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),effectList[position],30)
            }else if (position>1){
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),effectList[position],15)
            }else{
                holder.binding.title.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.Lv_get_),effectList[position],7)
            }
        }


    }
}
