/*
 * Builds a screen with two tabbed room lists, a search button and a button that asks the server to
 * open the user's own room. onCreateView wires all of this. The room request answers
 * asynchronously, so its callback checks that the fragment is still attached and moves to the UI
 * thread before starting an activity or showing a toast. A shared static flag records whether this
 * fragment is resumed and visible, and onPause clears it.
 */
package com.sellanor.ludocity.ui.home.Hfragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.databinding.FragmentPyqBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.homepage.fragment.HomeRoomFragment
import com.sellanor.ludocity.ui.homepage.fragment.MyRoomFragment
import com.sellanor.ludocity.ui.user.SearchActivity
import com.sellanor.ludocity.ui.vip.VIPActivity

class ExploreFragment : Fragment() {
    private lateinit var binding: FragmentPyqBinding

    companion object{
        /**
         * Lives in the companion object, so every instance of this fragment shares one flag;
         * onResume sets it and onPause clears it.
         */
        var onPage = false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPyqBinding.inflate(layoutInflater, null, false)
        binding.vipRoom.setOnClickListener {
            // Visitor accounts only get a toast and never send the open-room request.
            if (SharePreStore.getLoginResult().uid == "visitor") {
                ToastUtils.showShort("Coming soon")
                return@setOnClickListener
            }
            Room.OpenRoom(object : ApiCallback<Any> {
                override fun onResponse(response: ApiResponse<Any>?) {
                    // The reply can arrive after the fragment has been detached, and then it is
                    // ignored.
                    if (!isAdded) {
                        return
                    }
                    // A null or unsuccessful response is dropped silently, with no toast.
                    if (response != null && response.isSuccess()) {
                        try {
                            // The data arrives untyped, so it is written back to JSON and parsed
                            // as RoomInfo; any parse error lands in the catch below and shows the
                            // failure toast.
                            val roomInfo = Gson().fromJson(
                                Gson().toJson(response.getData()),
                                RoomInfo::class.java
                            )
                            // An empty room_id opens nothing and shows no message.
                            if (roomInfo.room_id.length > 0) {
                                BaseRoomActivity.checkShouldEnterViewRoom(roomInfo.room_id)
                                ThreadUtils.runOnUiThread {
                                    val intent = Intent(context, BaseRoomActivity::class.java)
                                    intent.putExtra("room_id", roomInfo.room_id)
                                    // Launches the room with the owner extra set to true.
                                    intent.putExtra("owner", true)
                                    context?.startActivity(intent)
                                }
                            }

                        } catch (e: java.lang.Exception) {
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort("Open Room Fail")
                            }
                        }
                    }
                }

                override fun onFailure(request: Request?, e: java.lang.Exception?) {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort("Open Room Fail")
                    }
                }
            })
        }

        binding.search.setOnClickListener {
            val intent = Intent(context, SearchActivity::class.java)
            context?.startActivity(intent)
        }

        // Titles line up with the list by index: position 0 shows HomeRoomFragment and position 1
        // shows MyRoomFragment. Both arrays must keep the same length and order, or ss[position]
        // goes out of bounds.
        val ss = arrayOf(resources.getString(R.string.explore),resources.getString(R.string.my))
        val list = ArrayList<Fragment>()
        list.add(HomeRoomFragment())
        list.add(MyRoomFragment())


        // childFragmentManager nests the page fragments under this fragment's lifecycle.
        binding.pager.setAdapter(
            VIPActivity.TabHostFragmentPagerAdapter(
                childFragmentManager,
                lifecycle,
                list
            )
        )

        //conbine TabLayout、ViewPager2
        TabLayoutMediator(
            binding.tab,
            binding.pager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setText(
                    ss[position]
                )
            }).attach()




        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onPage is set only while userVisibleHint is true.
        if (userVisibleHint) {
            onPage = true
        }
    }

    override fun onPause() {
        super.onPause()
        onPage = false
    }


}
