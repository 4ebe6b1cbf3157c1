/*
 * Shows home-screen banners in a RecyclerView and routes banner clicks. Each row loads its image
 * with Glide as a bitmap, then colours the row background from the image's palette. A click goes
 * by the entry's jump type to a web page, a room, a user profile or an activity looked up by class
 * name. The view holder keeps the current Glide target, so a recycled row clears its old request
 * before it starts a new one.
 */
package com.sellanor.ludocity.ui.home.adpter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.databinding.ItemHomeBannerBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.ui.web.WebViewActivity

/**
 * Rows read mlist by position. The list is held as given, so changes to it appear only after a
 * notify call on the adapter.
 */
class HomeBannerAdapter(val context: Context, val mlist:ArrayList<BannerDetail>):
    RecyclerView.Adapter<HomeBannerAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding=ItemHomeBannerBinding.inflate(LayoutInflater.from(context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // FIT_CENTER can leave margins around the image, and the palette background below is what
        // shows in them.
        holder.binding.img.scaleType = ImageView.ScaleType.FIT_CENTER
        // Any exception thrown while starting the load is swallowed, and the row keeps whatever it
        // showed before.
        try {
            // Clearing the previous target cancels a pending load for a recycled holder. Without
            // this, an older banner's bitmap could land in the row after it is bound to a new
            // position.
            holder.target?.let { Glide.with(context).clear(it) }
            holder.target = Glide.with(context)
                .asBitmap()
                .load(mlist.get(position).img)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // Load the content of the Bitmap into imageView
                        holder.binding.img.setImageBitmap(resource)

                        // Asynchronously generate the Palette and apply it to the background, we do it
                        // this way so that the Palette processing does not block the main thread and delay
                        // image loading.
                        // 异步生成Palette并将其应用于背景，我们这样做是为了使Palette处理不会阻塞主线程并延迟图像加载。
                        Palette.from(resource).generate { palette: Palette? ->


                            // Get the "vibrant" color swatch based on the bitmap
                            // 基于位图获取“生动动听”的色板
                            val vibrant = palette!!.vibrantSwatch

                            // Get the "dominant" color swatch based on the bitmap
                            // 基于位图获取“主导”色板
                            val dominant = palette.getDominantSwatch();
                            // If either swatch is missing, the background is set to null. This
                            // stops a recycled row from keeping the previous banner's colour.
                            if (vibrant != null && dominant!=null) {
                                // Apply the dominant color to both ends of the gradient background
                                // 将主导颜色应用于背景渐变的两端

                                var bg_drable= GradientDrawable();
                                var vibrantStr = "#" + String.format("%06X", 0xFFFFFF and vibrant.rgb);
                                var power_online_layout_drable_colors = IntArray(2)
                                // Masking with 0xFFFFFF drops the alpha byte. For example, rgb
                                // 0xFF3366CC formats as "#3366CC", which parseColor reads back as
                                // opaque 0xFF3366CC.
                                var dominantColor = "#" + String.format("%06X", 0xFFFFFF and dominant.rgb);
                                // Both gradient stops get the same dominant colour, so the
                                // background is drawn as one solid colour.
                                power_online_layout_drable_colors[0] = Color.parseColor(dominantColor)
                                power_online_layout_drable_colors[1] = Color.parseColor(dominantColor)
                                bg_drable.colors = power_online_layout_drable_colors
                                bg_drable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                                bg_drable.gradientType = GradientDrawable.LINEAR_GRADIENT
                                holder.binding.img.background = bg_drable;
                            } else {
                                holder.binding.img.background = null
                            }

                        }
                    }

                    // Glide calls this when the target is cleared, including by the clear call at
                    // the start of a rebind, so the default banner shows until the new bitmap
                    // arrives.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Fall back to the default banner image
                        // 显示默认横幅图片
                        holder.binding.img.setImageResource(R.mipmap.default_banner);
                    }
                })
        }catch (e:Exception){}

        // The listener uses the position captured when the row was bound, so it reads whatever
        // entry sits at that index when the click happens.
        holder.binding.root.setOnClickListener {
            //跳转分类
            if(mlist.get(position).jump_info.type.equals("webview")){
                // A web banner opens only when the wallet's gold is known. Otherwise the click
                // does nothing.
                if(HomeTabActivity.walletInfo?.gold!=null){
                    // The extra parameters join the link with "&" if it already has a query
                    // string, otherwise with "?". For example, "page?a=1" becomes
                    // "page?a=1&uid=…&coin=…&nickname=…". Only the nickname is URI-encoded.
                    if(mlist.get(position).jump_info.link.contains("?")){

                        WebViewActivity.start(context, mlist.get(position).jump_info.link+"&uid="+ SharePreStore.getLoginResult().uid+"&coin="+(HomeTabActivity.walletInfo?.gold)
                            +"&nickname="+Uri.encode(SharePreStore.getUserInfo().nickname), mlist.get(position).title)
                    }else{
                        WebViewActivity.start(context, mlist.get(position).jump_info.link+"?uid="+ SharePreStore.getLoginResult().uid+"&coin="+(HomeTabActivity.walletInfo?.gold)
                            +"&nickname="+Uri.encode(SharePreStore.getUserInfo().nickname), mlist.get(position).title)
                    }
                }
            }else if(mlist.get(position).jump_info.type.equals("room")){
                var intent=Intent(context,BaseRoomActivity::class.java);
                // For room banners the link holds the room id, and the room is opened with owner
                // set to false.
                intent.putExtra("room_id", mlist.get(position).jump_info.link);
                intent.putExtra("owner", false);
                context.startActivity(intent);
            }else if(mlist.get(position).jump_info.type.equals("user")){
                var intent=Intent(context,UserInfoActivity::class.java);
                // For user banners the link is passed as the uid extra, as a string.
                intent.putExtra("uid", mlist.get(position).jump_info.link);
                context.startActivity(intent);
            }else if(mlist.get(position).jump_info.type.equals("page")){
                try{
                    // The link is a class name relative to com.sellanor.ludocity.ui, such as
                    // "home.HomeTabActivity". An unknown name or failed start is swallowed.
                    var pageClass= Class.forName("com.sellanor.ludocity.ui."+mlist.get(position).jump_info.link);
                    var intent=Intent(context,pageClass);
                    context.startActivity(intent);
                }catch (e:Exception){}
            }

        }

    }

    inner class ViewHolder(val binding: ItemHomeBannerBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * Holds the Glide target of this holder's latest load so the next bind can clear it. It is
         * null until the first bind.
         */
        var target: CustomTarget<Bitmap?>? = null

    }
}
