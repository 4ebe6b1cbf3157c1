/*
 * Binds guild member rows and gives each row one of three action modes chosen by type: no buttons
 * (0), invite or remove (1), or remove admin (2). Each row shows the avatar, nickname, "ID:" plus
 * username and a role tag, and tapping a row opens UserInfoActivity with that member's uid. Every
 * action first asks for confirmation in SingleChoseDialog. The dialog's callback then calls
 * Guild.FamilyQuit, Guild.InviteFamily or Guild.setFamilyRole with guildId, and the result is
 * shown as a toast on the UI thread. setData swaps the list, and removedUids is kept across swaps,
 * so a removed uid stays hidden in later lists too.
 */
package com.sellanor.ludocity.ui.guild.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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
import com.sellanor.ludocity.databinding.ItemFamilyMmberBinding
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.guild.GuildActivity
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.ui.user.UserInfoActivity

/**
 * In mode 1, oneType decides between removal and invitation. mlist is held by reference, so
 * changes the caller makes to that list show up at the next bind.
 */
class GuildMemberAdapter (
    val context: Context,
    var mlist: ArrayList<GuildMember>,
    private val type: Int,
    val guildId: String,
    private val oneType: Int,
    ): RecyclerView.Adapter<GuildMemberAdapter.ViewHolder>() {
    // Members removed from this list; their rows stay hidden whenever they are bound again.
    private val removedUids = HashSet<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFamilyMmberBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    /**
     * Replaces the list reference without copying it, then redraws every row. removedUids is not
     * cleared here.
     */
    fun setData(newlist: ArrayList<GuildMember>){
        mlist = newlist
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The avatar is scaled to 100x100 and the memory cache is skipped, so every bind loads
            // it again. Load exceptions are swallowed so the rest of the row is still bound.
            Glide.with(context)
                .load(mlist[position].avatar)
                .override(100, 100)
                .skipMemoryCache(true)
                .into(holder.binding.avatar)
        }catch (e:Exception){}
        // A row hidden after a removal may be bound again to another member.
        holder.binding.root.visibility = if (removedUids.contains(mlist[position].uid)) View.GONE else View.VISIBLE

        if(GuildActivity.memberList.size>0){
            GuildActivity.memberList.forEach {
                if(mlist[position].uid == it.uid){
                  Log.e("ytm", "isMember")
                }
            }
        }

        holder.binding.nick.text = mlist[position].nickname
        holder.binding.uid.text = "ID:"+mlist[position].username
        // The tag shows only a non-null, non-empty role other than "normal". For example, "admin"
        // shows "admin", while "normal" or "" hides it. Every path sets visibility because a
        // recycled holder keeps the state from its previous bind.
        if(mlist[position].role != null){
            if( mlist[position].role!="normal"&&mlist[position].role.isNotEmpty()){
                holder.binding.tag.visibility = View.VISIBLE
                holder.binding.tag.text = mlist[position].role
            } else {
                holder.binding.tag.visibility = View.GONE
            }
        } else {
            holder.binding.tag.visibility = View.GONE
        }
        // The listener reads mlist at the position captured when the row was bound, not at the
        // moment of the tap.
        holder.binding.root.setOnClickListener{
            val intent = Intent(context,UserInfoActivity::class.java)
            intent.putExtra("uid", mlist[position].uid)
            context.startActivity(intent)
        }

        // Each branch sets both buttons' visibility, so a recycled row doesn't keep another mode's
        // buttons. A type outside 0 to 2 changes neither button.
        when(type){
            0 -> {
                holder.binding.inviteRemove.visibility = View.GONE
                holder.binding.removeAdmin.visibility = View.GONE
            }
            1 -> {
                holder.binding.inviteRemove.visibility = View.VISIBLE
                holder.binding.removeAdmin.visibility = View.GONE
                // Removal is offered for any non-empty role, "normal" included, and only when
                // oneType is nonzero. Otherwise the same button becomes an invite button with its
                // own background. oneType is tested first: search results (invite) carry no role.
                if(oneType!=0 && mlist[position].role.length>=1){
                    holder.binding.inviteRemove.text = context.resources.getString(R.string.remove)
                    holder.binding.inviteRemove.setBackgroundResource(R.drawable.bg_purple_red_radius25)
                    holder.binding.inviteRemove.setOnClickListener {
                        val title = context.resources.getString(R.string.remove_member)
                        // Any "%" in the nickname is removed before the nickname is put into the
                        // localized confirmation template.
                        val content = String.format(context.resources.getString(R.string.remove_member_context),mlist[position].nickname.replace("%",""))
                        val click = object : NeteaseUserCore.ObjectCallback<Int>{
                            override fun onBack(o: Int) {
                                // The removal request is sent only when the dialog reports 1. Any
                                // other value does nothing.
                                if(o==1){
                                    // The member is captured before the async call, so the uid
                                    // recorded on success is the one that was sent in the request.
                                    val member = mlist[position]
                                    Guild.FamilyQuit(member.uid, guildId, object :
                                        ApiCallback<Any> {
                                        override fun onResponse(response: ApiResponse<Any>) {
                                            // Network callbacks may arrive off the main thread, so
                                            // toast and view changes are posted to the UI thread.
                                            // The member's uid is remembered and the rows are
                                            // redrawn, so whichever row shows that member is hidden.
                                            ThreadUtils.runOnUiThread { 
                                                if (response.isSuccess()) {
                                                    ToastUtils.showShort(context.resources.getString(R.string.success))
                                                    removedUids.add(member.uid)
                                                    notifyDataSetChanged()
                                                } else {
                                                    ToastUtils.showShort(response.msg.toString())
                                                }
                                            }
                                        }

                                        override fun onFailure(request: Request?, exception: java.lang.Exception?) {
                                            ThreadUtils.runOnUiThread { ToastUtils.showShort(exception?.message.toString()) }
                                        }
                                    })
                                }
                            }
                        }
                        SingleChoseDialog(context, title, content, click).show()
                    }
                } else {
                    holder.binding.inviteRemove.text = context.resources.getString(R.string.invite)
                    holder.binding.inviteRemove.setBackgroundResource(R.drawable.bg_purple_gradient_radius25)
                    holder.binding.inviteRemove.setOnClickListener {
                        // Unlike the other callbacks here, this one takes a nullable response. A
                        // null or unsuccessful response toasts response?.msg, which for null shows
                        // the text "null".
                        Guild.InviteFamily(guildId, mlist[position].uid, object : ApiCallback<Any> {
                            override fun onResponse(response: ApiResponse<Any>?) {
                                if (response != null && response.isSuccess()) {
                                    ThreadUtils.runOnUiThread { ToastUtils.showShort(context.resources.getString(R.string.invite_success)) }
                                }else{
                                    ThreadUtils.runOnUiThread { ToastUtils.showShort(response?.msg.toString()) }
                                }
                            }

                            override fun onFailure(request: Request?, exception: java.lang.Exception?) {
                                ThreadUtils.runOnUiThread { ToastUtils.showShort(exception?.message.toString()) }
                            }
                        })
                    }
                }
            }
            2 -> {
                holder.binding.inviteRemove.visibility = View.GONE
                // A "chairman" row gets no remove-admin button. Every other role, "normal"
                // included, gets one.
                if(mlist[position].role!="chairman"){
                    holder.binding.removeAdmin.visibility = View.VISIBLE
                    holder.binding.removeAdmin.setOnClickListener {
                        val title = context.resources.getString(R.string.remove_admin)
                        val content = String.format(context.resources.getString(R.string.remove_admin_context),mlist[position].nickname.replace("%",""))
                        val click = object  : NeteaseUserCore.ObjectCallback<Int>{
                            override fun onBack(o: Int) {
                                //设置role 为 normal
                                Guild.setFamilyRole(mlist[position].uid, guildId, "normal", object :
                                    ApiCallback<Any> {
                                    override fun onResponse(response: ApiResponse<Any>) {
                                        ThreadUtils.runOnUiThread { 
                                            if (response.isSuccess()) {
                                                ToastUtils.showShort(context.resources.getString(R.string.success))
                                                // Only this holder's view is hidden. The uid is not
                                                // added to removedUids and the list is not redrawn.
                                                holder.binding.root.visibility = View.GONE
                                            } else {
                                                ToastUtils.showShort(response.msg.toString())
                                            }
                                        }
                                    }

                                    override fun onFailure(request: Request?, exception: java.lang.Exception?) {
                                        ThreadUtils.runOnUiThread { ToastUtils.showShort(exception?.message.toString()) }
                                    }
                                })
                            }
                        }
                        SingleChoseDialog(context, title, content, click).show()
                    }
                } else {
                    holder.binding.removeAdmin.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
     */
    inner class ViewHolder(val binding: ItemFamilyMmberBinding): RecyclerView.ViewHolder(binding.root)
}
