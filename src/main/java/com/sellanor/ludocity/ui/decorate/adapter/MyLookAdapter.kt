/*
 * Lists the looks the user owns, showing each one's icon, name, remaining lease time and a
 * wear/take-off button. A button tap sends Decorate.useDress; on success, every entry's used flag
 * is cleared, the tapped entry gets its new state, and the whole list is redrawn. mlist is both
 * the display source and the local record of which look is worn, and at most one entry ends with
 * used == 1.
 */
package com.sellanor.ludocity.ui.decorate.adapter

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
import com.sellanor.ludocity.bean.decorate.MyDressBean
import com.sellanor.ludocity.databinding.ItemMyLookBinding
import com.sellanor.ludocity.http.Decorate
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment
import com.sellanor.ludocity.ui.home.Hfragment.MeFragment
import com.sellanor.ludocity.utils.DateFormatUtil

class MyLookAdapter(
    val context: Context,
    private var mlist: ArrayList<MyDressBean.MyDress>
) : RecyclerView.Adapter<MyLookAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ItemMyLookBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The view is inflated with no parent and is not attached, so RecyclerView adds it itself.
         */
        var binding = ItemMyLookBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        return ViewHolder(binding)

    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Any exception from Glide is ignored so the text fields and button below are still
            // bound; the placeholder shows until the icon loads.
            Glide.with(context).load(mlist[position].icon).placeholder(R.mipmap.icon_default_img).into(holder.binding.icon)
        } catch (ex: Exception) {
        }
        holder.binding.title.text = mlist[position].name
        // end_time is treated as seconds; the L suffix makes the product a Long, so 2,000,000,000
        // becomes 2,000,000,000,000 ms instead of wrapping as an Int.
        holder.binding.leaseDay.text = DateFormatUtil().getLastDays(context, mlist[position].end_time * 1000L)
        // used == 1 means the look is worn, so the button offers the gray "not use" action; any
        // other value shows the purple "use" action.
        if (mlist[position].used == 1) {
            holder.binding.use.setBackgroundResource(R.drawable.bg_gray_radius25)
            holder.binding.use.text = context.resources.getString(R.string.not_use)

        } else {
            holder.binding.use.setBackgroundResource(R.drawable.bg_purple_gradient_radius25)
            holder.binding.use.text = context.resources.getString(R.string.use)
        }
        holder.binding.use.setOnClickListener {

            // 0 takes the look off, 1 puts it on
            val flag = if (mlist[position].used == 1) 0 else 1
            Decorate.useDress(mlist[position].dress_id, flag,
                object : ApiCallback<Any> {
                    override fun onResponse(response: ApiResponse<Any?>?) {
                        // The view changes, list changes and toasts below are posted to the UI
                        // thread.
                        ThreadUtils.runOnUiThread {
                            if (response?.isSuccess == true) {
                                // This must be read before the loop below resets every flag to 0,
                                // or it would always be false.
                                val wasUsed = mlist[position].used == 1
                                // only one look can be worn at a time
                                for (it in mlist) {
                                    it.used = 0
                                }
                                ToastUtils.showShort(context.resources.getString(R.string.success))

                                // Because every entry is now 0, only the newly worn case really
                                // changes the data; a look that was worn stays off.
                                if (wasUsed) {
                                    holder.binding.use.setBackgroundResource(R.drawable.bg_purple_gradient_radius25)
                                    holder.binding.use.text = context.resources.getString(R.string.use)
                                    mlist[position].used = 0
                                } else {
                                    holder.binding.use.setBackgroundResource(R.drawable.bg_gray_radius25)
                                    holder.binding.use.text = context.resources.getString(R.string.not_use)
                                    mlist[position].used = 1
                                }
                                // Redraws every row, so a look worn before this tap now shows the
                                // "use" button again.
                                notifyDataSetChanged()
                                // These flags are set on the classes, not on instances, so every
                                // HomeFragment and MeFragment reads the same value.
                                HomeFragment.dontFresh = false
                                MeFragment.dontFresh = false

                            } else {
                                ToastUtils.showShort(response?.msg)
                            }

                        }
                    }

                    override fun onFailure(request: Request?, exception: Exception?) {
                        ThreadUtils.runOnUiThread {
                            // If the exception or its message is null, String.format inserts the
                            // text "null".
                            ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), exception?.message))
                        }
                    }

                }
            )

        }
    }
}
