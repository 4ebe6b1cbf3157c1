/*
 * Shows a ranking page for one rank type and index, built from a single fetch through
 * Room.getRoomRank. newInstance stores both values as arguments, and onCreateView reads them back
 * to pick the colours, icons and top-three frames. It also fills in the viewer's own avatar and
 * nickname, then starts the request. The callback runs only while the fragment is attached, posts
 * its view work to the UI thread, fills three podium slots from the first entries and hands any
 * remaining entries to LudoRankAdapter. The binding must be inflated before the request starts,
 * because the callback writes into it.
 */
package com.sellanor.ludocity.ui.rank.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.roomlist.RoomRankListBean
import com.sellanor.ludocity.databinding.FragmentRankListBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.ludo.adapter.LudoRankAdapter
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.SvgaPlayUtil
import com.sellanor.ludocity.utils.ValueChangeUtil
import java.util.Locale

/**
 * Each instance shows one ranking, fixed by the type and index arguments it was created with.
 */
class RankListFragment: Fragment() {

    private lateinit var binding: FragmentRankListBinding
    /**
     * Holds the latest successful response; it is set in the callback but not read anywhere in
     * this class.
     */
    private var mlist: RoomRankListBean? = null

    /**
     * index and type are both read from the arguments in onCreateView and passed unchanged to
     * Room.getRoomRank.
     */
    private var index = ""
    private var type = ""

    companion object {
        /**
         * Create fragments through this method so that onCreateView finds both the "type" and the
         * "index" keys in its arguments.
         */
        fun newInstance(type: String,index: String): RankListFragment {
            val fragment = RankListFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("index", index)
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("NewApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRankListBinding.inflate(layoutInflater, null, false)
        // These are read before the theme branches below and before the request, because both
        // depend on them.
        index = arguments?.getString("index").toString()
        type = arguments?.getString("type").toString()
        // Only "user_gift_give" and "user_gift_recv" change the header image and backgrounds here;
        // any other type keeps the layout's defaults.
        if (type == "user_gift_give"){
            binding.space.setImageResource(R.mipmap.image_rank_space)
            binding.rvList.setBackgroundResource(R.drawable.bg_orange_head_alpha_radius20)
            binding.ll1.setBackgroundResource(R.drawable.bg_rank_value)
            binding.ll2.setBackgroundResource(R.drawable.bg_rank_value)
            binding.ll3.setBackgroundResource(R.drawable.bg_rank_value)
        }else if (type == "user_gift_recv"){
            binding.space.setImageResource(R.mipmap.rank_charm_bg)
            binding.rvList.setBackgroundResource(R.drawable.bg_pink_head_alpha_radius)
            binding.no1Icon.setImageResource(R.mipmap.icon_diamond)
            binding.no2Icon.setImageResource(R.mipmap.icon_diamond)
            binding.no3Icon.setImageResource(R.mipmap.icon_diamond)
            binding.ll1.setBackgroundResource(R.drawable.bg_rank_charm_value)
            binding.ll2.setBackgroundResource(R.drawable.bg_rank_charm_value)
            binding.ll3.setBackgroundResource(R.drawable.bg_rank_charm_value)
        }
        // Any exception while loading the images is swallowed, so the nickname and the rank
        // request below still run. If context is null, nothing inside is loaded.
        try {
            context?.let {
                Glide.with(it).load(SharePreStore.getUserInfo().avatar).into(binding.selfAvatar)
                if (type == "user_gift_give"){
                    Glide.with(it).load("https://files.example/one_wealth_rank_no1_frame.png").into(binding.frame1)
                    Glide.with(it).load("https://files.example/one_wealth_rank_no2_frame.png").into(binding.frame2)
                    Glide.with(it).load("https://files.example/one_wealth_rank_no3_frame.png").into(binding.frame3)
                }else if (type == "user_gift_recv"){
                    Glide.with(it).load("https://files.example/one_charm_rank_no1_frame.png").into(binding.frame1)
                    Glide.with(it).load("https://files.example/one_charm_rank_no2_frame.png").into(binding.frame2)
                    Glide.with(it).load("https://files.example/one_charm_rank_no3_frame.png").into(binding.frame3)
                }else{
                    Glide.with(it).load("https://files.example/one_room_rank_no1_frame.png").into(binding.frame1)
                    Glide.with(it).load("https://files.example/one_room_rank_no2_frame.png").into(binding.frame2)
                    Glide.with(it).load("https://files.example/one_room_rank_no3_frame.png").into(binding.frame3)
                }
            }

        } catch (e: Exception) {
        }
        binding.selfNick.text = SharePreStore.getUserInfo().nickname
        Room.getRoomRank(type,index,object : ApiCallback<RoomRankListBean>{
            @SuppressLint("SetTextI18n")
            override fun onResponse(response: ApiResponse<RoomRankListBean>?) {
                // The response can arrive after the fragment has been detached; isAdded stops it
                // from touching views or context in that case.
                if (response != null && response.isSuccess && isAdded){
                    mlist = response.data
                    if (type == "room_gift"){
                        // Room ranks carry the room thumbnail and title; show them as avatar and nickname
                        for (it in 0..response.data.items.size.minus(1)){
                            response.data.items[it].avatar = response.data.items[it].thumbnail
                            response.data.items[it].nickname = response.data.items[it].title
                        }
                    }
                    ThreadUtils.runOnUiThread {
                        val res = response.data
                        run {
                            // The viewer's own row is filled only when my_item is present. The
                            // coin text is the _coins string formatted with Locale.ENGLISH around
                            // my_item.gold passed through setShortStr.
                            if (res.my_item!=null){
                                var selfGold = res.my_item.gold
                                try {
                                    val coins = context?.resources?.getString(R.string._coins)
                                    binding.selfCoin.text = coins?.let { c1 ->
                                        String.format(Locale.ENGLISH, c1, ValueChangeUtil.setShortStr(response.data.my_item.gold))
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // Each podium slot is guarded by its own size check. With two items, slots
                        // one and two are filled and slot three keeps its layout defaults.
                        if (res.items.size > 0){
                            binding.no1Nick.text = res.items[0].nickname
                            binding.no1Value.text = ValueChangeUtil.setShortStr(res.items[0].gold)
                            val mAvatar = res.items[0].avatar
                            try {
                                context?.let { SvgaPlayUtil.loadAvatar(it, mAvatar, binding.no1Avatar) }
                                // The click target falls back to owner_uid when uid is null. The
                                // value is captured now, before the removals below shorten the
                                // list.
                                val uid = if (res.items[0].uid != null) res.items[0].uid
                                else res.items[0].owner_uid
                                binding.no1Avatar.setOnClickListener {
                                    context?.let { it1 -> UserInfoActivity.start(it1, uid) }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (res.items.size > 1){
                            binding.no2Nick.text = res.items[1].nickname
                            binding.no2Value.text = ValueChangeUtil.setShortStr(res.items[1].gold)
                            val mAvatar = res.items[1].avatar
                            try {
                                context?.let { SvgaPlayUtil.loadAvatar(it, mAvatar, binding.no2Avatar) }
                                val uid = if (res.items[1].uid != null) res.items[1].uid
                                else res.items[1].owner_uid
                                binding.no2Avatar.setOnClickListener {
                                    context?.let { it1 -> UserInfoActivity.start(it1, uid) }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (res.items.size > 2){
                            binding.no3Nick.text = res.items[2].nickname
                            binding.no3Value.text = ValueChangeUtil.setShortStr(res.items[2].gold)
                            val mAvatar = res.items[2].avatar
                            try {
                                context?.let { SvgaPlayUtil.loadAvatar(it, mAvatar, binding.no3Avatar) }
                                val uid = if (res.items[2].uid != null) res.items[2].uid
                                else res.items[2].owner_uid
                                binding.no3Avatar.setOnClickListener {
                                    context?.let { it1 -> UserInfoActivity.start(it1, uid) }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // The list is only set up when at least four entries exist. With exactly
                        // three or fewer, rvList gets no layout manager and no adapter.
                        if (res.items.size>3) {
                            // The top three are shown above; the list holds the rest
                            val list = res.items.apply {
                                removeAt(0)
                                removeAt(0)
                                removeAt(0)
                            }
                            binding.rvList.layoutManager = LinearLayoutManager(context)

                            // The adapter is left null when context is null at this point.
                            binding.rvList.adapter = context?.let { c ->
                                LudoRankAdapter(c, list,type)
                            }
                        }
                    }
                }
            }

            // A failed request does nothing, so the podium and list keep their layout defaults.
            override fun onFailure(request: Request?, exception: Exception?) {}
        })

        // The root is returned right away; the podium and list are filled later, when the callback
        // arrives.
        return binding.root
    }

}
