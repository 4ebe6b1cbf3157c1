/*
 * Shows a room's ranking, with the top three users in fixed podium slots and everyone after them
 * in a list. onCreateView reads index and loads the three frame images. onResume fetches the
 * ranking on every resume, using the room_id argument, so the data refreshes whenever the fragment
 * comes back. On success the response data is posted on RxBus with SCROLL_RANK, and then the
 * podium and list views are filled on the UI thread.
 */
package com.sellanor.ludocity.ui.rank.fragment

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
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.FragmentRoomRankBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.ui.ludo.adapter.LudoRankAdapter
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.ValueChangeUtil
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus

class RoomRankFragment : Fragment() {

    private lateinit var binding: FragmentRoomRankBinding
    private var index: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomRankBinding.inflate(layoutInflater, null, false)
        // getInt returns 0 for a missing key, and the elvis operator covers absent arguments, so
        // index is 0 unless set.
        index = arguments?.getInt("index") ?: 0

        try {
            // Images load only while the fragment has a context.
            context?.let { c ->
                Glide.with(c).load("https://files.example/rank_no1_frame.png").into(binding.frame1)

                Glide.with(c).load("https://files.example/rank_no2_frame.png").into(binding.frame2)

                Glide.with(c).load("https://files.example/rank_no3_frame.png").into(binding.frame3)
            }

        } catch (e: Exception) {
        }

        return binding.root
    }

    companion object {
        /**
         * Both values go into the arguments bundle: index is read in onCreateView, roomId only in
         * onResume.
         */
        fun newInstance(index: Int, roomId: String) = RoomRankFragment().apply {
            arguments = Bundle().apply {
                putInt("index", index)
                putString("room_id", roomId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a room_id no request is made and the views keep their layout defaults.
        arguments?.getString("room_id")?.let { roomId ->
            getData(roomId)
        }
    }

    private fun getData(roomId: String) {
        // Only index 1 selects the last-7 range; index 0 or any other value, for example 2,
        // selects the recent range.
        val range = if (index == 1) {
            "room_user_last_7"
        } else {
            "room_user_recent"
        }
        Room.getRoomRank(range, roomId, object : ApiCallback<RoomRankListBean> {
            override fun onResponse(response: ApiResponse<RoomRankListBean>?) {
                // The response can arrive after the fragment is detached; returning here avoids
                // touching context or views then.
                if (!isAdded) {
                    return
                }
                if (response != null && response.isSuccess) {
                    val event = MessageEvent<Any?>(BusCode.SCROLL_RANK, response.data)
                    RxBus.getDefault().post(event)

                    // View updates run through ThreadUtils.runOnUiThread, since the callback's
                    // thread is not assumed.
                    ThreadUtils.runOnUiThread {
                        val bean = response.data
                        // Each podium slot is filled only when enough items exist; with 2 items,
                        // slots 1 and 2 are set and slot 3 keeps its layout defaults.
                        if (bean.items.size > 0) {
                            // uid is captured here so the avatar click opens this user's profile
                            // even after the list is changed below.
                            val uid = bean.items[0].uid
                            val avatar = bean.items[0].avatar
                            binding.no1Nick.text = bean.items[0].nickname
                            binding.no1Value.text = ValueChangeUtil.setShortStr(bean.items[0].gold)
                            try {
                                context?.let {
                                    Glide.with(it).load(avatar)
                                        .placeholder(R.mipmap.icon_default_img)
                                        .into(binding.no1Avatar)
                                }

                                binding.no1Avatar.setOnClickListener {
                                    context?.let { c -> UserInfoActivity.start(c, uid) }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (bean.items.size > 1) {
                            val uid = bean.items[1].uid
                            val avatar = bean.items[1].avatar
                            binding.no2Nick.text = bean.items[1].nickname
                            binding.no2Value.text = ValueChangeUtil.setShortStr(bean.items[1].gold)
                            try {
                                context?.let {
                                    Glide.with(it).load(avatar)
                                        .placeholder(R.mipmap.icon_default_img)
                                        .into(binding.no2Avatar)
                                }

                                binding.no2Avatar.setOnClickListener {
                                    context?.let { c -> UserInfoActivity.start(c, uid) }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (bean.items.size > 2) {
                            val uid = bean.items[2].uid
                            val avatar = bean.items[2].avatar
                            binding.no3Nick.text = bean.items[2].nickname
                            binding.no3Value.text = ValueChangeUtil.setShortStr(bean.items[2].gold)
                            try {
                                context?.let {
                                    Glide.with(it).load(avatar)
                                        .placeholder(R.mipmap.icon_default_img)
                                        .into(binding.no3Avatar)
                                }

                                binding.no3Avatar.setOnClickListener {
                                    context?.let { c -> UserInfoActivity.start(c, uid) }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // The recycler list is set only for more than three items. The three
                        // removeAt(0) calls drop the podium entries from bean.items itself, so 5
                        // items leave 2 rows, ranks 4 and 5.
                        if (bean.items.size > 3) {
                            val group = bean.items
                            group.removeAt(0)
                            group.removeAt(0)
                            group.removeAt(0)
                            binding.rvRank.layoutManager = LinearLayoutManager(context)
                            // When the fragment has no context, adapter is null and the list gets
                            // no adapter.
                            val adapter = context?.let {
                                LudoRankAdapter(
                                    it, group, "room"
                                )
                            }
                            binding.rvRank.adapter = adapter
                        }
                    }

                }
            }

            // On failure nothing is updated, so previously shown data stays on screen.
            override fun onFailure(request: Request?, exception: Exception?) {}
        })
    }
}
