/*
 * Shows the signed-in user's owned items of one category in a two-column grid. newInstance puts
 * the category key into the arguments, and onCreateView reads it back into index. Each resume of a
 * visible fragment calls getData, which requests the list from Decorate.getDressList. On the UI
 * thread the response hides the spinner, installs a MyLookAdapter and toggles the empty-state
 * view. A separate button opens DecorateActivity.
 */
package com.sellanor.ludocity.ui.decorate.fragment

import android.content.Intent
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
import com.sellanor.ludocity.bean.decorate.MyDressBean
import com.sellanor.ludocity.databinding.FragmentMyLookBinding
import com.sellanor.ludocity.http.Decorate
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.decorate.DecorateActivity
import com.sellanor.ludocity.ui.decorate.adapter.MyLookAdapter

class MyLookFragment : Fragment() {
    private lateinit var binding: FragmentMyLookBinding
    private var adapter: MyLookAdapter? = null
    /**
     * Category key sent to the server; it is "frame" only until onCreateView replaces it with the
     * "index" argument.
     */
    private var index = "frame"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyLookBinding.inflate(layoutInflater)
        index = arguments?.getString("index").toString()

        binding.toMall.setOnClickListener {
            val intent = Intent(context, DecorateActivity::class.java)
            intent.putExtra("type", 0)
            context?.startActivity(intent)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume while the hint is set, so the grid is rebuilt each time the
        // screen comes back.
        if (userVisibleHint) {
            getData()
        }
    }

    private fun getData() {
        Decorate.getDressList(SharePreStore.getLoginResult().uid,index,0,object : ApiCallback<MyDressBean> {
            override fun onResponse(response: ApiResponse<MyDressBean>?) {
                // Responses that arrive after the fragment is detached are dropped, since the
                // fragment has no context by then.
                if (isAdded) {
                    ThreadUtils.runOnUiThread {
                        binding.progress.visibility = View.GONE
                        if (response!!.data.items != null) {
                            binding.rvMylook.layoutManager = GridLayoutManager(context,2)
                            adapter = context?.let { MyLookAdapter(it,response!!.data.items) }
                            binding.rvMylook.adapter = adapter
                        }
                        // A null list gives null == 0, which is false, so nodata is hidden; an
                        // empty list gets an empty adapter and shows nodata.
                        if (response!!.data.items?.size == 0) {
                            binding.nodata.visibility = View.VISIBLE
                        } else {
                            binding.nodata.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onFailure(request: Request?, e: Exception?) {
                ThreadUtils.runOnUiThread {
                    binding.progress.visibility = View.GONE
                }
            }
        })
    }

    companion object {
        /**
         * Pairs with onCreateView, which reads the same "index" key.
         */
        fun newInstance(index: String) = MyLookFragment().apply {
            arguments = Bundle().apply {
                putString("index",index)
            }
        }
    }
}
