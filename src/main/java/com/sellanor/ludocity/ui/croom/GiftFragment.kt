/*
 * Shows one category of gifts in a four-column grid. newInstance stores the category in the "type"
 * argument, and onCreateView reads it and calls getData. getData uses
 * BaseRoomActivity.cacheGiftList if it is set, or else fetches the list once and stores it there
 * for later fragments. initGood then keeps the items whose gift_type equals the category and gives
 * them to GiftItemAdapter, showing the nodata view when none match.
 */
package com.sellanor.ludocity.ui.croom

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
import com.sellanor.ludocity.bean.room.gift.GiftBean
import com.sellanor.ludocity.bean.room.gift.GiftItem
import com.sellanor.ludocity.databinding.FragmentGiftBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.ui.croom.adapter.GiftItemAdapter

class GiftFragment : Fragment() {

    private lateinit var binding: FragmentGiftBinding
    private var type: String = ""
    /**
     * Null until initGood builds it, so onResume redraws nothing before the first load.
     */
    private var giftAdapter: GiftItemAdapter? = null//礼物

    companion object {
        fun newInstance(type: String): GiftFragment {
            val fragment = GiftFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGiftBinding.inflate(layoutInflater)
        // If the argument is missing, toString on null gives the text "null", and that text
        // becomes the category.
        type = arguments?.getString("type").toString()
        binding.rvGift.layoutManager = GridLayoutManager(context, 4)
        getData()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        giftAdapter?.notifyDataSetChanged()
    }

    private fun getData() {
        if (BaseRoomActivity.cacheGiftList != null) {
            //获取房间礼物列表
            initGood(BaseRoomActivity.cacheGiftList!!)
        } else {
            Room.getGiftList("room", object : ApiCallback<GiftBean> {
                override fun onFailure(request: Request?, e: Exception?) {
                    ThreadUtils.runOnUiThread {
                        // The reply can arrive after the fragment has left the screen, so the view
                        // is touched only while the fragment is attached and has a view.
                        if (isAdded && view != null) {
                            binding.nodata.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onResponse(response: ApiResponse<GiftBean>?) {
                    if (response != null) {
                        // The list is cached even if this fragment is gone, so the next
                        // GiftFragment skips the request.
                        BaseRoomActivity.cacheGiftList = response.data
                    }
                    if (isAdded && response != null) {
                        initGood(response.data)
                    }
                }
            })
        }
    }

    private fun initGood(giftbean: GiftBean) {
        ThreadUtils.runOnUiThread {
            // An empty item list leaves both the grid and the nodata view unchanged.
            if (giftbean.items.size > 0) {
                val typelist = arrayListOf<GiftItem>()
                val typelistlucykg = arrayListOf<GiftItem>()

                // For example, with type "normal" and items typed normal, lucky and normal, the
                // grid gets the two normal items.
                giftbean.items.forEach {
                    if (it.gift_type == type) {
                        typelist.add(it)
                    }
                    if (it.gift_type == "lucky") {
                        typelistlucykg.add(it)
                    }
                }
                // Without a context the adapter stays null, and the grid is left with no adapter.
                giftAdapter = context?.let { GiftItemAdapter(it, typelist) }
                binding.rvGift.adapter = giftAdapter

                if (typelist.size <= 0) {
                    binding.nodata.visibility = View.VISIBLE
                }
            }
        }
    }
}
