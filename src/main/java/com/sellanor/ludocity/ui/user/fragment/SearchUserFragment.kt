/*
 * Runs a user search each time a START_SEARCH event arrives on the RxBus and shows the results in
 * a list. onCreateView reads the type argument, binds a SearchAdapter to mlist and subscribes; the
 * event's data is the query text, sent along with the type to User.searchUser. Results replace the
 * adapter's data on the UI thread, and onDestroy releases the subscription.
 */
package com.sellanor.ludocity.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.FragmentSearchUserBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.ui.user.adapter.SearchAdapter
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus

class SearchUserFragment : Fragment() {
    lateinit var binding: FragmentSearchUserBinding
    private var subscription: Observer? = null
    var mlist = ArrayList<GuildMember>()
    var adapter : SearchAdapter? = null
    private var  type = ""

    companion object {
        fun newInstance(type: String): SearchUserFragment {
            val fragment = SearchUserFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchUserBinding.inflate(layoutInflater,null,false)
        // Kotlin's toString on a null value gives the text "null", so a missing argument is sent
        // as that string.
        type = arguments?.getString("type").toString()
        binding.rvSearch.layoutManager = LinearLayoutManager(context)
        // Left null without a context; later setNewData calls are then skipped.
        adapter = context?.let { SearchAdapter(it,mlist,type) }
        binding.rvSearch.adapter = adapter
        // Kept so onDestroy can release it; until then, every START_SEARCH event starts a new
        // request.
        subscription = RxBus.getDefault().subscribe(object :ISubcribe <String>{
            override fun onEvent(event: MessageEvent<String>) {
                if(event.eventCode == BusCode.START_SEARCH){
                     binding.nodata.visibility = View.GONE
                    binding.progress.visibility = View.VISIBLE
                     // The query is the event data as text; for example, data 123 is sent as
                     // "123".
                     User.searchUser(type,event.data.toString(),object : ApiCallback<BaseListBean<GuildMember>> {
                         override fun onResponse(response: ApiResponse<BaseListBean<GuildMember>>?) {
                             // Checked on the callback thread before posting, so no views are
                             // updated once the fragment is no longer added.
                             if (isAdded) {
                                 ThreadUtils.runOnUiThread {
                                     binding.progress.visibility = View.GONE
                                     val items = response?.data?.items
                                     // For example, an empty list shows the empty state and also
                                     // clears the old rows below, while a null list shows the
                                     // empty state and keeps the previous results.
                                     if(items == null || items.size < 1){
                                         binding.nodata.visibility = View.VISIBLE
                                     }
                                     if (items != null) {
                                         // Replaces the list reference and hands it to the
                                         // adapter, so the next search starts from these results.
                                         mlist = items
                                         adapter?.setNewData(mlist)
                                     }
                                 }
                             }
                         }

                         // Failure shows the empty state but leaves any earlier rows in the
                         // adapter.
                         override fun onFailure(request: Request?, exception: Exception?) {
                             ThreadUtils.runOnUiThread {
                                 binding.progress.visibility = View.GONE
                                 binding.nodata.visibility =View.VISIBLE
                             }
                         }
                     })
                }
            }

        })

        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops this fragment from receiving further search events.
        subscription?.release()
    }
}
