/*
 * Renders RoomInfo rows in which marker entries with room_id banner6 or banner12 become a banner
 * carousel and every other entry becomes a room card. setNewData swaps the backing list and
 * redraws, and onViewRecycled cancels image loads for reused rows. Tapping a room card picks one
 * of three entry paths from the owner uid and password flag: owners reopen their room, protected
 * rooms ask for a password first, and the rest enter with an empty password. Each successful path
 * starts BaseRoomActivity on the UI thread with room_id and owner extras.
 */
package com.sellanor.ludocity.ui.homepage.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.databinding.ItemRoomListBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.dialog.InputDialog
import com.sellanor.ludocity.ui.homepage.fragment.HomeRoomFragment
import com.sellanor.ludocity.utils.DimensionConvert
import com.sellanor.ludocity.view.PTUBannerView

import java.util.Locale

/**
 * mlist is read by position at bind time and again inside click and network callbacks, so it
 * should be replaced through setNewData, which also triggers a full rebind.
 */
class RoomListAdapter(val context: Context,var mlist: ArrayList<RoomInfo>): RecyclerView.Adapter<RoomListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemRoomListBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRoomListBinding.inflate(LayoutInflater.from(context),parent,false)
        return ViewHolder(binding)
    }

    /**
     * Replaces the list reference itself; notifyDataSetChanged then rebinds every visible row, so
     * click handlers capture positions in the new list.
     */
    fun setNewData(newlist: ArrayList<RoomInfo>){
        mlist = newlist

        notifyDataSetChanged()
    }

    /**
     * Cancels pending Glide loads on the cover and country views so a late result for an old row
     * cannot land in a reused holder; any exception Glide throws here is swallowed so recycling
     * carries on.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.binding.ivRoomCover != null) {
            try {
                Glide.with(context).clear(holder.binding.ivRoomCover)
            } catch (ignored: java.lang.Exception) {
            }
        }

        if (holder.binding.roomCountry != null) {
            try {
                Glide.with(context).clear(holder.binding.roomCountry)
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The two marker ids reuse the same item layout: the room card is hidden and the banner
        // container is rebuilt from scratch on every bind.
        if (mlist[position].room_id == "banner6" || mlist[position].room_id == "banner12"){
            holder.binding.roomCard.visibility = View.GONE
            // Clearing first keeps a recycled holder from stacking a second banner on top of one
            // added by an earlier bind.
            holder.binding.banner.removeAllViews()
            var params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )

            // Margins are 5 dp on the sides and bottom and 10 dp on top, converted to pixels for
            // the current screen density.
            params.setMargins(
                DimensionConvert.dip2px(context,5f),
                DimensionConvert.dip2px(context,10f),
                DimensionConvert.dip2px(context,5f),
                DimensionConvert.dip2px(context, 5f)
            )

            var mCardView = CardView(context)
            mCardView.radius = 20f
            mCardView.cardElevation = 0f
            mCardView.layoutParams = params
            mCardView.setCardBackgroundColor(Color.TRANSPARENT)
            var mPTUBanner = PTUBannerView(context,null)
            mPTUBanner.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mCardView.addView(mPTUBanner)
            holder.binding.banner.addView(mCardView)

            // banner6 draws from HomeRoomFragment.sixFilter and banner12 from Twelvefilter; only
            // the img field of each BannerDetail is handed to the view, in list order.
            var mfilter : List<BannerDetail> = ArrayList()
            if (mlist[position].room_id == "banner6"){
                mfilter = HomeRoomFragment.sixFilter
            }else{
                mfilter = HomeRoomFragment.Twelvefilter
            }
            mPTUBanner.setData(context,mfilter.map { it.img } as ArrayList<String>, ArrayList(), 1,true, true,
                object : NeteaseUserCore.ObjectCallback<Int> {
                    // objects is the tapped banner's index, which points at the same entry in
                    // mfilter because the image list was built from it in order; bannerClick then
                    // runs on the UI thread.
                    override fun onBack(objects: Int) {
                        ThreadUtils.runOnUiThread {
                            PTUBannerView.bannerClick(context, mfilter[objects])
                        }
                    }
                })

        }else{
            holder.binding.roomCard.visibility = View.VISIBLE
            // A holder that last showed a banner still holds its card view, so that view is
            // removed before the room content is shown.
            holder.binding.banner.removeAllViews()
            // The country code goes through toCountryFlagEmoji, so a two-letter code becomes a
            // flag in front of the title and any other value is shown as it is.
            holder.binding.tvRoomTitle.text = "${toCountryFlagEmoji(mlist[position].cou)} ${mlist[position].title}"
            if (mlist[position].cou.length < 1){
                holder.binding.roomCountry.

                visibility = View.VISIBLE
            }else{
                holder.binding.roomCountry.visibility = View.GONE
            }
            holder.binding.onlineNum.text = mlist[position].online_count.toString()
            // When the announcement is null or empty, tvRoomDesc is cleared.
            if (mlist[position].announcement != null && mlist[position].announcement.length > 0){
                holder.binding.tvRoomDesc.text = mlist[position].announcement
            }else{
                holder.binding.tvRoomDesc.text = ""
            }


            // The cover is decoded at 500 by 500 without using the memory cache, with
            // icon_default_img shown while it loads; an exception from Glide is swallowed so
            // binding continues.
            try {
                Glide.with(context).load(mlist[position].thumbnail).skipMemoryCache(true).override(500, 500)
                    .placeholder(R.mipmap.icon_default_img).into(holder.binding.ivRoomCover)
            } catch (ignored: Exception) {
            }
            holder.binding.root.setOnClickListener {
                // Reads the adapter's current list at tap time, while position is the one captured
                // when the row was bound.
                val mlist = this@RoomListAdapter.mlist
                //进入房间
                if (mlist[position].owner.uid == SharePreStore.getLoginResult().uid){
                    Room.OpenRoom(object : ApiCallback<Any> {
                        override fun onResponse(p0: ApiResponse<Any>?) {
                            // Only a non-null response marked successful opens the room; any other
                            // response does nothing in this branch.
                            if (p0 != null && p0.isSuccess){
                                val roomID = mlist[position].room_id
                                // checkShouldEnterViewRoom is called before the UI-thread post
                                // that starts the activity.
                                BaseRoomActivity.checkShouldEnterViewRoom(roomID)
                                ThreadUtils.runOnUiThread {
                                    val intent  = Intent(context,BaseRoomActivity::class.java)
                                    intent.putExtra("room_id",mlist[position].room_id)
                                    if (mlist[position].owner.uid == SharePreStore.getLoginResult().uid){
                                        intent.putExtra("owner",true)
                                    }else{
                                        intent.putExtra("owner",false)
                                    }
                                    context.startActivity(intent)
                                }
                            }
                        }

                        override fun onFailure(p0: Request?, p1: Exception?) {

                        }

                    })
                }else if (mlist[position].isHas_pwd && mlist[position].owner.uid != SharePreStore.getLoginResult().uid) {
                    // Reached only by non-owners of rooms with isHas_pwd set; the entered text is
                    // passed unchanged as the password to Room.EnterRoom.
                    val inputDialog = InputDialog(context, "Enter Room Password", object : NeteaseUserCore.ObjectCallback<String> {
                        override fun onBack(objects: String) {
                            //有密码的，输入房间密码
                            Room.EnterRoom(mlist[position].room_id,objects,object : ApiCallback<Any> {
                                override fun onResponse(p0: ApiResponse<Any>?) {
                                    if (p0 != null && p0.isSuccess){
                                        val roomID = mlist[position].room_id
                                        BaseRoomActivity.checkShouldEnterViewRoom(roomID)
                                        ThreadUtils.runOnUiThread {
                                            val intent  = Intent(context,BaseRoomActivity::class.java)
                                            intent.putExtra("room_id",mlist[position].room_id)
                                            if (mlist[position].owner.uid == SharePreStore.getLoginResult().uid){
                                                intent.putExtra("owner",true)
                                            }else{
                                                intent.putExtra("owner",false)
                                            }
                                            context.startActivity(intent)
                                        }
                                    }else{
                                        // A rejected password or other unsuccessful response shows
                                        // the fail_ string formatted with the server msg.
                                        ThreadUtils.runOnUiThread {
                                            ToastUtils.showShort(context.getResources().getString(R.string.fail_).format(p0?.msg))
                                        }
                                    }
                                }
                                override fun onFailure(p0: Request?, p1: Exception?) {
                                    // Transport failures use the same message template, filled
                                    // with the exception's message instead.
                                    ThreadUtils.runOnUiThread {
                                        ToastUtils.showShort(context.getResources().getString(R.string.fail_).format(p1?.message))
                                    }
                                }

                            })
                        }

                    })
                    // Room.EnterRoom runs from the dialog's callback rather than here; show only
                    // displays the prompt.
                    inputDialog.show()
                } else {
                    //没有密码的，走进入房间中
                    Room.EnterRoom(mlist[position].room_id,"",object : ApiCallback<Any> {
                        // Rooms without a password are entered with an empty password string, and
                        // only a successful response opens the room.
                        override fun onResponse(p0: ApiResponse<Any>?) {
                            if (p0 != null && p0.isSuccess){
                                val roomID = mlist[position].room_id
                                BaseRoomActivity.checkShouldEnterViewRoom(roomID)
                                ThreadUtils.runOnUiThread {
                                    val intent  = Intent(context,BaseRoomActivity::class.java)
                                    intent.putExtra("room_id",mlist[position].room_id)
                                    if (mlist[position].owner.uid == SharePreStore.getLoginResult().uid){
                                        intent.putExtra("owner",true)
                                    }else{
                                        intent.putExtra("owner",false)
                                    }
                                    context.startActivity(intent)
                                }
                            }
                        }

                        override fun onFailure(p0: Request?, p1: Exception?) {

                        }

                    })
                }
            }
        }


    }

    /**
     * Maps a two-letter code to a pair of regional indicator symbols, which render as a flag: each
     * letter is upper-cased and shifted from A to 0x1F1E6. For us, U gives 0x1F1FA and S gives
     * 0x1F1F8. Input of any other length, or containing a non-letter, comes back unchanged, so an
     * empty code yields an empty prefix.
     */
    private fun toCountryFlagEmoji(countryCode: String): String {
        if (countryCode.length != 2) return countryCode
        val firstChar = countryCode[0]
        val secondChar = countryCode[1]
        if (!Character.isLetter(firstChar) || !Character.isLetter(secondChar)) return countryCode
        val firstCodePoint = Character.codePointAt(countryCode.uppercase(Locale.ROOT), 0) - 'A'.code + 0x1F1E6
        val secondCodePoint = Character.codePointAt(countryCode.uppercase(Locale.ROOT), 1) - 'A'.code + 0x1F1E6
        return (String(Character.toChars(firstCodePoint)) + String(Character.toChars(secondCodePoint)))
    }
}
