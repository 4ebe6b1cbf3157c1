/*
 * Shows CP records in a vertical list, loading every page from User.getCPRecord one after another.
 * onCreateView reads the index argument, picks the request action from it and starts getData.
 * getData builds the adapter from the first page, then freshData keeps requesting with each
 * returned cursor and appends rows to the same list until a page is empty or the cursor comes back
 * empty. Both request paths switch to the UI thread before touching views.
 */
package com.sellanor.ludocity.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.user.CPRecordBean
import com.sellanor.ludocity.databinding.FragmentCPRecordBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.user.adapter.CPRecordAdapter

class CPRecordFragment : Fragment() {
    private lateinit var binding: FragmentCPRecordBinding
    private var index: Int = 0
    /**
     * Paging cursor sent with each request: it starts empty, so the first call asks for the first
     * page, and it is then replaced by each response's cursor.
     */
    private var curor = ""
    private var action = ""
    private var adapter: CPRecordAdapter? = null
    /**
     * Shared by getData and freshData: the adapter is built on this list object, so pages that
     * freshData appends appear without a new adapter.
     */
    private var mlist = ArrayList<CPRecordBean>()

    companion object {
        fun newInstance(index: Int): CPRecordFragment {
            val fragment = CPRecordFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCPRecordBinding.inflate(LayoutInflater.from(context), null, false)
        index = arguments?.getInt("index") ?: 0
        // For example, newInstance(1) sends the action "invited", while newInstance(0) or any
        // other index sends an empty action.
        if (index == 1) {
            action = "invited"
        }
        binding.rvCp.layoutManager = LinearLayoutManager(context)
        getData()
        return binding.root
    }

    private fun getData() {
        User.getCPRecord(curor, action, object : ApiCallback<BaseListBean<CPRecordBean>> {
            override fun onResponse(response: ApiResponse<BaseListBean<CPRecordBean>>?) {
                ThreadUtils.runOnUiThread {
                    binding.progress.visibility = View.GONE
                    if (response != null && response.isSuccess) {
                        if (response.data.items.size > 0) {
                            mlist = response.data.items
                            // Stays null when the fragment has no context; freshData's refresh
                            // call is then skipped through the safe call.
                            adapter =
                                context?.let {
                                    CPRecordAdapter(it, mlist, index, object : NeteaseUserCore.ObjectCallback<CPRecordBean> {
                                        override fun onBack(objects: CPRecordBean) {
                                        }

                                    })
                                }
                            binding.rvCp.adapter = adapter
                            // A non-empty cursor means more pages remain, so loading continues
                            // right away with no scrolling needed.
                            if (response.data.cursor != "") {
                                curor = response.data.cursor
                                freshData()
                            }
                        } else {
                            // Only an empty first page shows the empty state; an unsuccessful
                            // response just hides the spinner.
                            binding.nodata.visibility = View.VISIBLE
                        }

                    }
                }

            }

            override fun onFailure(request: Request?, exception: Exception?) {
                ThreadUtils.runOnUiThread {
                    binding.progress.visibility = View.GONE
                    binding.nodata.visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * Calls itself from its own callback while the cursor is non-empty, so all remaining pages
     * load one after another.
     */
    private fun freshData() {
        User.getCPRecord(curor, action, object : ApiCallback<BaseListBean<CPRecordBean>> {
            override fun onResponse(response: ApiResponse<BaseListBean<CPRecordBean>>?) {
                ThreadUtils.runOnUiThread {
                    if (response != null && response.isSuccess) {
                        if (response.data.items.size > 0) {
                            // Appends to the list the adapter already holds, then redraws every
                            // row.
                            mlist.addAll(response.data.items)
                            adapter?.notifyDataSetChanged()
                            if (response.data.cursor != "") {
                                curor = response.data.cursor
                                freshData()
                            }
                        }

                    }
                }

            }

            // A failed page ends the paging chain and keeps the rows already shown.
            override fun onFailure(request: Request?, exception: Exception?) {

            }
        })
    }
}
