/*
 * Lists blocked users with avatar, nickname and ID, and unblocks one when its remove button is
 * tapped. The row disappears only after User.unblockUser returns a successful response. A failure
 * or an unsuccessful response leaves the list unchanged and shows no message.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.annotation.SuppressLint
import android.content.Context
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
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemBlacklistBinding
import com.sellanor.ludocity.http.user.User

class UserBlackListAdapter(val context: Context, var mlist: ArrayList<UserInfo>) :
    RecyclerView.Adapter<UserBlackListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBlacklistBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // Unlike the search and image lists, the avatar loads at full size with Glide's
            // default caching; exceptions are swallowed.
            Glide.with(context).load(mlist[position].avatar)
                .placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.avatar)
        } catch (e: Exception) {
        }
        holder.binding.nick.text = mlist[position].nickname
        holder.binding.content.text = "ID:" + mlist[position].username
        holder.binding.remove.setOnClickListener {
            // The item object is taken at click time, so the later remove(item) drops that entry
            // by equality rather than by an index that may have shifted while the request was
            // pending.
            val item = mlist[position]
            User.unblockUser(item.uid, object : ApiCallback<Any> {
                override fun onResponse(response: ApiResponse<Any>?) {
                    if (response != null && response.isSuccess) {
                        // The list change, the notify and the toast all run on the UI thread, so
                        // the RecyclerView's data is not changed off that thread here.
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort(context.resources.getString(R.string.success))
                            mlist.remove(item)
                            // A full refresh rebinds every row after the removal, so the remaining
                            // rows' click handlers capture their new positions.
                            notifyDataSetChanged()
                        }
                    }
                }

                override fun onFailure(request: Request?, e: Exception?) {
                }

            })
        }
    }

    inner class ViewHolder(val binding: ItemBlacklistBinding) :
        RecyclerView.ViewHolder(binding.root)
}
