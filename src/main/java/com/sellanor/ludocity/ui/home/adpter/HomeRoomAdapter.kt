/*
 * Shows a list of rooms in a RecyclerView and lets a tap on a row join that room. Each row gets a
 * country flag built from the room's country code, plus its title, online count, announcement and
 * thumbnail. A tap takes one of three paths: the current user's own room calls Room.OpenRoom, a
 * password room asks for a password and then calls Room.EnterRoom, and any other room calls
 * Room.EnterRoom with an empty password. On a successful response, every path calls
 * BaseRoomActivity.checkShouldEnterViewRoom and then starts BaseRoomActivity on the UI thread with
 * the room id and an owner flag.
 */
package com.sellanor.ludocity.ui.home.adpter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.databinding.ItemHomeRoomBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.dialog.InputDialog
import com.sellanor.ludocity.utils.DimensionConvert
import java.util.Locale

/**
 * The adapter reads mlist directly by position in every callback, so the list reference it holds
 * at that moment decides which room a row or a click refers to.
 */
class HomeRoomAdapter(val context: Context, var mlist:ArrayList<RoomInfo>) :
    RecyclerView.Adapter<HomeRoomAdapter.ViewHolder>() {
  /**
   * Passes attachToParent as false because RecyclerView attaches the row itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val inflater = LayoutInflater.from(context)
      val  binding: ItemHomeRoomBinding = ItemHomeRoomBinding.inflate(inflater, parent, false)

      return ViewHolder(binding)
  }

    /**
     * Clears any pending or finished Glide load on the icon, so a recycled row does not later
     * receive the image meant for its previous room. Any exception from Glide here is swallowed,
     * so recycling never fails because of it.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.binding.roomIcon != null) {
            try {
                Glide.with(context).clear(holder.binding.roomIcon)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    override fun getItemCount(): Int {

    return mlist.size
  }
    /**
     * Keeps the given list itself rather than a copy and redraws every row, so later changes made
     * by the caller to newlist show up on the next bind.
     */
    fun setNewData( newlist:ArrayList<RoomInfo>){
        mlist = newlist
        notifyDataSetChanged()
    }

    /**
     * Binding needs a non-null country code (cou). For example, cou "jp" and title "Lobby" give
     * the Japanese flag, a space, and "Lobby".
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var cou =mlist.get(position).cou
        holder.binding.roomNick.setText(toCountryFlagEmoji(cou!!) +" "+mlist.get(position).title)
        holder.binding.onlineNum.setText(mlist.get(position).online_count.toString()+"")
        // Always sets the description, even to an empty string, so a recycled row never keeps the
        // previous room's announcement.
        if (mlist.get(position).announcement!=null && mlist.get(position).announcement.length>0){
            holder.binding.roomDesc.setText(mlist.get(position).announcement)
        } else {
            holder.binding.roomDesc.setText("")
        }

        // Loads the image at a fixed 66dp square and skips the memory cache. The placeholder shows
        // until the image arrives, and load errors are ignored.
        try {
            Glide.with(context).load(mlist.get(position).thumbnail)
                .skipMemoryCache(true)
                .override(DimensionConvert.dip2px(context, 66F), DimensionConvert.dip2px(context, 66F))
                .placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.roomIcon)
        } catch (e: Exception) {
        }
        // The listener captures the position from bind time. It reads the owner uid with !!, so
        // the room's owner uid must be non-null when the row is tapped.
        holder.binding.root.setOnClickListener{
            if (mlist.get(position).owner.uid!!
                    .equals(SharePreStore.getLoginResult().getUid())){
                // Owner path: opens the room on the server instead of entering it, and no password
                // is asked.
                Room.OpenRoom(object : ApiCallback<Any>{
                    override fun onResponse(response: ApiResponse<Any>?) {
                        // Only a successful response moves on; a non-success response here shows
                        // no message.
                        if (response!=null&&response!!.isSuccess()){
                            // Runs before the hop to the UI thread, so it is called on whatever
                            // thread delivered the response.
                            BaseRoomActivity.checkShouldEnterViewRoom(mlist.get(position).room_id!!)
                            // Starting an activity is UI work, so it is posted to the UI thread.
                            ThreadUtils.runOnUiThread {
                                val intent = Intent(context, BaseRoomActivity::class.java)
                                intent.putExtra("room_id", mlist.get(position).room_id)

                                // The uid comparison is repeated at response time. In this branch
                                // it matched at click time, so it normally sends owner = true.
                                if (mlist.get(position).owner.uid!!
                                        .equals(SharePreStore.getLoginResult().getUid())){
                                    //房主
                                    intent.putExtra("owner", true)
                                }else{
                                    intent.putExtra("owner", false)
                                }
                                context.startActivity(intent)

                            }
                        }
                    }

                    // Network failure shows the R.string.fail_ text formatted with the exception
                    // message.
                    override fun onFailure(request: Request?, e: java.lang.Exception?) {
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort(
                                String.format(
                                    context.getResources().getString(R.string.fail_),
                                    e?.message
                                )
                            )
                        }
                    }

                })
            }else  if (mlist.get(position).isHas_pwd
                &&!mlist.get(position).owner.uid!!.equals(SharePreStore.getLoginResult().getUid())){
                // Reached only for a room with a password that belongs to someone else. Nothing is
                // sent to the server until the dialog returns the typed text through onBack.
                var inputDialog = InputDialog(context,
                    "Enter Room Password", object : NeteaseUserCore.ObjectCallback<String> {
                        override fun onBack(obj: String) {
                            // Sends the typed text unchanged as the password.
                            Room.EnterRoom(mlist.get(position).room_id,obj,object : ApiCallback<Any>{
                                override fun onResponse(response: ApiResponse<Any>?) {
                                    if (response!=null&&response!!.isSuccess()){
                                        BaseRoomActivity.checkShouldEnterViewRoom(mlist.get(position).room_id!!)
                                        ThreadUtils.runOnUiThread {
                                            val intent = Intent(context, BaseRoomActivity::class.java)
                                            intent.putExtra("room_id", mlist.get(position).room_id)
                                            if (mlist.get(position).owner.uid!!
                                                    .equals(SharePreStore.getLoginResult().getUid())){
                                                //房主
                                                intent.putExtra("owner", true)
                                            }else{
                                                intent.putExtra("owner", false)
                                            }
                                            context.startActivity(intent)
                                        }
                                    }else{
                                        ThreadUtils.runOnUiThread {
                                            ToastUtils.showShort(
                                                String.format(
                                                    context.getResources().getString(R.string.fail_),
                                                    response?.msg
                                                )
                                            )
                                        }
                                    }
                                }

                                override fun onFailure(request: Request?, e: java.lang.Exception?) {
                                    ThreadUtils.runOnUiThread {
                                        ToastUtils.showShort(
                                            String.format(
                                                context.getResources().getString(R.string.fail_),
                                                e?.message
                                            )
                                        )
                                    }
                                }

                            })
                        }
                    })
                // Shows the dialog; the click handler returns right away, and entry continues in
                // onBack.
                inputDialog.show()
            }else{
                // For a room with no password, an empty string is sent as the password.
                Room.EnterRoom(mlist.get(position).room_id,"",object : ApiCallback<Any>{
                    override fun onResponse(response: ApiResponse<Any>?) {
                        if (response!=null&&response!!.isSuccess()){
                            BaseRoomActivity.checkShouldEnterViewRoom(mlist.get(position).room_id!!)
                            ThreadUtils.runOnUiThread {
                                val intent = Intent(context, BaseRoomActivity::class.java)
                                intent.putExtra("room_id", mlist.get(position).room_id)

                                if (mlist.get(position).owner.uid!!
                                        .equals(SharePreStore.getLoginResult().getUid())){
                                    //房主
                                    intent.putExtra("owner", true)
                                }else{
                                    intent.putExtra("owner", false)
                                }
                                context.startActivity(intent)
                            }
                        }
                    }

                    override fun onFailure(request: Request?, e: java.lang.Exception?) {
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort(
                                String.format(
                                    context.getResources().getString(R.string.fail_),
                                    e?.message
                                )
                            )
                        }
                    }

                })
            }
        }



    }
    /**
     * 将国家码转换为emoji国旗
     *
     * 国家码只能为2个字符(两个字母组成的国家码,如 ES,AR,US,JP,KR)
     *
     *
     *
     * 原理:国家国旗使用的是emoji字码,基准数字0x1F1E6对应A,后面
     *
     *
     * 依次类推
     *
     *
     * 应用:直接生成文本,或者在spannable里面设置文本
     *
     * @param [countryCode] 国家代码
     * @return [String] emoji国旗代码(无效国家码不做修改直接返回)
     */
    fun toCountryFlagEmoji(countryCode: String): String {
        // offset between uppercase ascii and regional indicator symbols
        val OFFSET: Int = 0x1F1E6 - 'A'.toInt()

        // country code check (we need 2 chars)
        if (countryCode.length != 2) {
            // Codes of any other length, such as "USA" or "", come back unchanged.
            return countryCode
        }

        // both chars must be letters
        val firstChar = countryCode[0]
        val secondChar = countryCode[1]
        // Characters that are not letters, such as in "1A", return the input unchanged.
        return if (firstChar.isLetter() && secondChar.isLetter()) {
            // Uppercasing first lets lower-case codes work. For example, "jp" becomes "JP"; 'J' is
            // 9 past 'A', so it maps to 0x1F1E6 + 9 = 0x1F1EF, and 'P' maps to 0x1F1F5.
            val firstLetter = OFFSET + countryCode.uppercase(Locale.ROOT).codePointAt(0)
            // Each result is above 0xFFFF, so Character.toChars yields a surrogate pair and the
            // flag string is four chars long.
            val secondLetter = OFFSET + countryCode.uppercase(Locale.ROOT).codePointAt(1)
            (String(Character.toChars(firstLetter))
                    + String(Character.toChars(secondLetter)))
        } else {
            countryCode
        }
    }

  /**
   * Holds only the generated binding, which onBindViewHolder and onViewRecycled use to reach the
   * row's views.
   */
  public inner class ViewHolder(val binding: ItemHomeRoomBinding)
    : RecyclerView.ViewHolder(binding.root) {

  }

}
