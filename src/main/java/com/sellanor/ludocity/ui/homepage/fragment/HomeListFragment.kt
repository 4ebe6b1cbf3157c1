/*
 * Shows a two-column grid of rooms for one "cou" value and pages through the server list. loadData
 * fetches page 1, replaces the list, inserts full-width banner markers according to the
 * HomeRoomFragment filters, and builds a fresh adapter. If the server reports more data, it then
 * calls freshData once for the next page. freshData appends that page to the same list and
 * notifies the adapter. Both functions share pos, hasMore and loadToken. The token lets a newer
 * loadData discard late responses from an older one.
 */
package com.sellanor.ludocity.ui.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.room.roomlist.RoomListBean
import com.sellanor.ludocity.databinding.FragmentHomeListBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.ui.homepage.adapter.RoomListAdapter

class HomeListFragment : Fragment() {
    private lateinit var binding: FragmentHomeListBinding
    /**
     * Holds the room items plus any inserted banner markers; it is replaced on each page-1 load
     * and appended to by freshData.
     */
    var mlist: ArrayList<RoomInfo> = ArrayList()
    /**
     * Next page number to request; reset to 1 by loadData and incremented after each response that
     * reports has_more.
     */
    var pos = 1
    /**
     * Passed unchanged to every getRoomList call; a missing argument becomes the string "null"
     * through toString.
     */
    private var cou: String = ""
    /**
     * Cleared when a response reports no more data; freshData only requests while it is true.
     */
    private var hasMore: Boolean = true
    private var loading: Boolean = false
    /**
     * Set by the first page-1 response, so that later onResume calls don't reload.
     */
    private var hasLoad: Boolean = false
    /**
     * Incremented by each loadData; freshData captures it and drops responses whose captured value
     * no longer matches.
     */
    private var loadToken = 0

    private var adapter: RoomListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHomeListBinding.inflate(layoutInflater, null, false)
        // A pull-to-refresh restarts from page 1 through loadData.
        binding.fresh.setOnRefreshListener {
            loadData()
        }
        cou = arguments?.getString("cou").toString()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // 当前Fragment可见才会加载
        if (userVisibleHint && !hasLoad) {
            loadData()
        }
    }

    private fun loadData() {
        // Paging state is reset before the request, so a refresh always starts over.
        pos = 1
        loadToken += 1
        hasMore = true
        ThreadUtils.runOnUiThread {
            binding.loading.text = context?.resources?.getString(R.string.loading)
        }

        // The page argument is fixed at "1" here; later pages go through freshData with pos.
        Room.getRoomList("1", "", cou, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                // This is set before the isAdded check, so even a response that arrives after
                // detaching counts as loaded.
                hasLoad = true
                if (isAdded) {
                    val bean =
                        Gson().fromJson(Gson().toJson(response?.getData()), RoomListBean::class.java)
                    if (!bean.has_more) {
                        hasMore = false
                    } else {
                        pos += 1
                    }
                    // Replaces the list reference; the old adapter keeps its own list until the
                    // new adapter is set below.
                    mlist = bean.items
                    ThreadUtils.runOnUiThread {
                        binding.fresh.isRefreshing = false
                        if (mlist.size < 1) {
                            binding.nodata.visibility = View.VISIBLE
                            binding.loading.text = context?.resources?.getString(R.string.no_more_data)
                            adapter = null
                            binding.rvRoomList.adapter = null
                        } else {
                            binding.nodata.visibility = View.GONE
                            val manager = GridLayoutManager(context, 2)
                            val list = ArrayList<Int>()
                            // With sixFilter non-empty and 20 rooms, "banner6" goes in at index 6
                            // and the list grows to 21. "banner12" then goes in at index 13,
                            // leaving 12 rooms before it. With no sixFilter, "banner12" goes in at
                            // index 12 only when there are at least 12 rooms.
                            if (HomeRoomFragment.sixFilter.size > 0) {
                                if (mlist.size >= 6) {
                                    list.add(6)
                                    mlist.add(6, RoomInfo("banner6"))
                                    if (HomeRoomFragment.Twelvefilter.size > 0 && mlist.size >= 13) {
                                        list.add(13)
                                        mlist.add(13, RoomInfo("banner12"))
                                    }
                                }
                            } else {
                                if (HomeRoomFragment.Twelvefilter.size > 0 && mlist.size >= 12) {
                                    list.add(12)
                                    mlist.add(12, RoomInfo("banner12"))
                                }
                            }
                            manager.setSpanSizeLookup(
                                object : GridLayoutManager.SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        // Positions recorded in list span both columns; all other
                                        // positions take one column.
                                        if (list.contains(position)) {
                                            return 2
                                        }
                                        return 1
                                    }
                                },
                            )
                            binding.fresh.isRefreshing = false
                            // A null context leaves the adapter null, so the RecyclerView shows
                            // nothing.
                            adapter = context?.let { RoomListAdapter(it, mlist) }
                            binding.rvRoomList.layoutManager = manager
                            binding.rvRoomList.adapter = adapter
                            if (bean.has_more) {
                                // Requests the next page, e.g. "2" after a first page that
                                // reported more.
                                freshData(pos.toString())
                            }
                        }
                    }
                }
            }

            override fun onFailure(
                request: Request?,
                exception: Exception?,
            ) {
                ThreadUtils.runOnUiThread {
                    // A failed page-1 load stops the spinner and clears the status text, leaving
                    // any existing list in place.
                    binding.fresh.isRefreshing = false
                    binding.loading.text = ""
                }
            }
        })
    }

    private fun freshData(position: String) {
        ThreadUtils.runOnUiThread {
            binding.loading.text = context?.resources?.getString(R.string.loading)
        }
        if (hasMore) {
            // The token is captured at request time and compared in the callbacks.
            val token = loadToken
            Room.getRoomList(position, "", cou, object : ApiCallback<Any> {
                override fun onResponse(response: ApiResponse<Any>?) {
                    // Drops the response if the fragment is detached or a newer loadData has run
                    // since the request.
                    if (isAdded && token == loadToken) {
                        loading = false
                        val bean =
                            Gson().fromJson(Gson().toJson(response?.getData()), RoomListBean::class.java)
                        if (!bean.has_more) {
                            ThreadUtils.runOnUiThread {
                                binding.loading.text =
                                    context?.resources?.getString(R.string.no_more_data)
                            }
                            hasMore = false
                        } else {
                            pos += 1
                        }
                        ThreadUtils.runOnUiThread {
                            // The token is checked again because a refresh can run between this
                            // callback and the posted block.
                            if (token == loadToken) {
                                mlist.addAll(bean.items)
                                // The inserted range starts at the old size; with 21 items and 10
                                // new ones, the list becomes 31 and the insert range is 21 to 30.
                                adapter?.notifyItemRangeInserted(mlist.size - bean.items.size, bean.items.size)
                            }
                        }
                    }
                }

                override fun onFailure(
                    request: Request?,
                    exception: Exception?,
                ) {
                }
            })
        } else {
            // With hasMore false, no request is made and only the end-of-data text is shown.
            ThreadUtils.runOnUiThread {
                binding.loading.text = context?.resources?.getString(R.string.no_more_data)
            }
            loading = false
        }
    }

    companion object {
        fun newInstance(cou: String): HomeListFragment =
            HomeListFragment().apply {
                val bundle =
                    Bundle().apply {
                        putString("cou", cou)
                    }
                arguments = bundle
            }
    }
}
