/*
 * Shows the user's own room header and a two-column grid of rooms from a paged follow list, and
 * opens the user's own room from the enter button. Each resume while the fragment is marked
 * visible reloads page one, rebuilds the adapter over a fresh list and installs a scroll listener.
 * Reaching the bottom of the scroll view requests the next page, whose items freshData appends to
 * the same list the adapter holds. Network callbacks check isAdded and post view changes to the UI
 * thread.
 */
package com.sellanor.ludocity.ui.homepage.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.room.roomlist.RoomListBean
import com.sellanor.ludocity.databinding.FragmentMyRoomBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.homepage.adapter.RoomListAdapter

class MyRoomFragment : Fragment() {
    /**
     * Rebuilt on every page-one load; freshData only notifies it, so it must wrap the list
     * currently held in mlist.
     */
    private var adapter: RoomListAdapter? = null

    /**
     * Replaced by the page-one items, then grown in place by later pages; the adapter shares this
     * reference, so appended items reach the grid.
     */
    var mlist: java.util.ArrayList<RoomInfo> = java.util.ArrayList()
    private lateinit var binding: FragmentMyRoomBinding
    /**
     * Last page number requested: reset to 1 by getData and raised by one after each
     * bottom-of-scroll request.
     */
    var pos = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyRoomBinding.inflate(layoutInflater, null, false)
        binding.rvRoom.layoutManager = GridLayoutManager(context, 2)
        binding.enter.setOnClickListener {
            Room.OpenRoom(object : ApiCallback<Any> {
                override fun onResponse(response: ApiResponse<Any>?) {
                    if (isAdded) {
                        try {
                            // The untyped response data is serialized back to JSON and parsed
                            // again to turn it into a RoomInfo. A parse failure opens no room and
                            // shows a failure message.
                            val room: RoomInfo = Gson().fromJson(
                                Gson().toJson(response?.data),
                                RoomInfo::class.java
                            )
                            // An empty room id opens nothing and shows no message.
                            if (room.room_id.length > 0) {
                                // Called with the id before the room activity is started.
                                BaseRoomActivity.checkShouldEnterViewRoom(room.room_id)
                                ThreadUtils.runOnUiThread {

                                    val intent =
                                        Intent(context, BaseRoomActivity::class.java)
                                    intent.putExtra("room_id", room.room_id)
                                    // The room activity receives the id and an owner flag of true
                                    // as extras.
                                    intent.putExtra("owner", true)
                                    context?.startActivity(intent)

                                }
                            }
                        } catch (e: Exception) {
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort("Open Room Fail")
                            }
                        }
                    }
                }

                // A transport failure shows the same message as a parse failure, without the
                // isAdded check.
                override fun onFailure(request: Request?, exception: Exception?) {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort("Open Room Fail")
                    }
                }

            })
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Data and header are refreshed only while the visibility hint is set, and again on every
        // such resume.
        if (userVisibleHint) {
            getData()
            if (SharePreStore.getUserInfo().room != null && SharePreStore.getUserInfo().room.thumbnail != null) {
                try {
                    context?.let {
                        // Skipping the memory cache makes each resume fetch the thumbnail again
                        // instead of reusing an in-memory bitmap; errors while filling the header
                        // are swallowed.
                        Glide.with(it)
                            .load(SharePreStore.getUserInfo().room.thumbnail)
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.icon_default_img).into(binding.avatar)
                    }
                    binding.title.text = SharePreStore.getUserInfo().room.title
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }


    private fun getData() {
        pos = 1
        // The page number is sent as a string, here always "1".
        Room.getFollowList("1", object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                if (isAdded) {
                    val bean =
                        Gson().fromJson(Gson().toJson(response?.data), RoomListBean::class.java)
                    // Page one replaces the list, so earlier loaded pages are dropped on each
                    // refresh.
                    mlist = bean.items
                    ThreadUtils.runOnUiThread {
                        if (mlist.size < 1) {
                            binding.nodata.visibility = View.VISIBLE
                        } else {
                            binding.nodata.visibility = View.GONE
                        }
                        // Stays null if the fragment has no activity, leaving the grid without an
                        // adapter.
                        adapter = activity?.let {
                            RoomListAdapter(it, mlist)
                        }
                        binding.rvRoom.layoutManager = GridLayoutManager(context, 2)
                        binding.rvRoom.adapter = adapter
                    }
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {
            }

        })

        // Load the next page once the list is scrolled to the bottom
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // The bottom is reached when scrollY equals content height minus view height; with
                // content 3000 and view 1200 that is 1800. From pos 1 this requests page "2", then
                // pos becomes 2. Each getData call replaces this listener.
                freshData((pos + 1).toString())
                pos++
            }
        })
    }

    /**
     * The parameter shadows the field and is already the next page number as text.
     */
    private fun freshData(pos: String) {
        Room.getFollowList(pos, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                if (isAdded) {
                    val bean =
                        Gson().fromJson(Gson().toJson(response?.data), RoomListBean::class.java)
                    ThreadUtils.runOnUiThread {
                        // Appends to the adapter's own list, then redraws the whole grid.
                        mlist.addAll(bean.items)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }

            // A failed page leaves the list unchanged.
            override fun onFailure(request: Request?, exception: Exception?) {
            }

        })
    }

    companion object {
    }
}
