/*
 * Shows guild members as rows of avatar, nickname and ID, and turns a tapped row into a
 * confirm-then-promote flow. A click opens SingleChoseDialog with the member's nickname; when the
 * dialog calls back, Guild.setFamilyRole is sent with role "admin" for that member in guildId. On
 * a successful response the member is removed from the shared mlist and the whole list is redrawn;
 * on failure only a toast is shown. The adapter changes the caller's mlist directly.
 */
package com.sellanor.ludocity.ui.guild.adapter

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
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.databinding.ItemAddAdminBinding
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog

class AddAminAdapter(val context: Context,val mlist:ArrayList<GuildMember>,val guildId:String):
    RecyclerView.Adapter<AddAminAdapter.ViewHolder>() {

inner class ViewHolder(val binding: ItemAddAdminBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflating with a null parent means the item root's layout params are not resolved
         * against the RecyclerView.
         */
        val binding= ItemAddAdminBinding.inflate(LayoutInflater.from(context),null,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
       return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Image load errors are swallowed, so a failed load leaves the avatar view as it was
            // and the row still binds.
            Glide.with(context).load(mlist[position].avatar).into(holder.binding.avatar)
        }catch (e:Exception){

        }

        holder.binding.nick.setText(mlist[position].nickname)
        holder.binding.uid.setText("ID:${mlist[position].username}")
        holder.binding.root.setOnClickListener{
            // The member is read when the click happens, using the position from the last bind;
            // after a removal, notifyDataSetChanged rebinds every row so positions line up again.
            val member = mlist[position]
            SingleChoseDialog(context,context.resources.getString(R.string.title_set_admin),
                String.format(context.resources.getString(R.string.set_admin_context),mlist[position].nickname.replace("%","")),
                object : NeteaseUserCore.ObjectCallback<Int>{
                    override fun onBack(objects: Int) {
                        // The request uses the member captured at click time, not mlist[position],
                        // so a later list change does not alter who is promoted.
                        Guild.setFamilyRole(member.uid,guildId,"admin",object :
                            ApiCallback<Any> {
                            override fun onFailure(request: Request?, exception: Exception?) {
                                // The toast is posted through ThreadUtils.runOnUiThread so the API
                                // callback's thread does not matter.
                                ThreadUtils.runOnUiThread(Runnable {
                                    ToastUtils.showShort(exception?.message ?: "Failed") })
                            }
                            override fun onResponse(response: ApiResponse<Any>?) {
                                ThreadUtils.runOnUiThread(Runnable {
                                    ToastUtils.showShort("${context.resources.getString(R.string.success)}")
                                    // Removal is by object, so the promoted member disappears from
                                    // this candidate list even if its index has shifted.
                                    mlist.remove(member)
                                    notifyDataSetChanged() })

                            }
                        })
                    }
                }
            ).show()
        }
    }
}
