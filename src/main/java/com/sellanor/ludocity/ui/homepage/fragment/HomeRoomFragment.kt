/*
 * A home screen page that shows a two-column grid of rooms, filtered by a country tab and loaded
 * page by page, with a rank header and image banners above it. onCreateView wires pull-to-refresh,
 * builds the header, the country tabs and the banners, then loads page 1. loadData resets paging,
 * replaces the list and the adapter, and installs a scroll listener. That listener calls freshData
 * to append later pages until the server reports no more. State shared between these paths is
 * choseCou (the selected country code), pos, hasMore and loading. initBanner fills the companion
 * banner lists, which loadData reads to insert full-width banner slots into the grid.
 */
package com.sellanor.ludocity.ui.homepage.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.framework.base.fw.utils.miscutils.JsonUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.BaseItemBean
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.room.roomlist.RoomListBean
import com.sellanor.ludocity.bean.user.BannerBean
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.databinding.FragmentHomeRoomBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.homepage.adapter.RoomListAdapter
import com.sellanor.ludocity.ui.rank.RankActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil
import com.sellanor.ludocity.view.GridChoseDialog

class HomeRoomFragment : Fragment() {
    /**
     * Assigned in onCreateView; because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeRoomBinding
    /**
     * Replaced by a new RoomListAdapter over mlist on every non-empty loadData result; stays null
     * until then, or when the context is gone.
     */
    private var adapter: RoomListAdapter? = null
    /**
     * Rooms currently shown, with banner placeholder entries mixed in; loadData replaces it and
     * freshData appends to it.
     */
    var mlist: ArrayList<RoomInfo> = arrayListOf()
    /**
     * Number of the next page to request: loadData asks for page "1" and sets this to 2 when more
     * exist, and each successful freshData with more pages increments it.
     */
    var pos: Int = 1
    /**
     * Becomes false once a response reports has_more false; freshData then sends no request.
     */
    private var hasMore = true
    /**
     * Set by the scroll listener before calling freshData and cleared when that request answers or
     * fails, so scroll events in between start no second request.
     */
    private var loading = false
    var bannerNum = 1
    private var hasInitBanner = false
    /**
     * Country code of the selected tab, or "" for the first tab; sent as the filter in every
     * getRoomList call.
     */
    var choseCou = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the host attaches the returned root view.
        binding = FragmentHomeRoomBinding.inflate(layoutInflater, null, false)
        // Pull-to-refresh reloads from page 1 with the current country filter.
        binding.fresh.setOnRefreshListener {
            loadData()
        }
        // These run after the binding exists because they set listeners and data on its views.
        // When the banners are already cached, initBanner fills sixFilter and Twelvefilter
        // synchronously, so the first loadData can place banner slots. When they are fetched
        // instead, the first page may arrive before the lists are filled.
        initHeadBanner()
        initCountry()
        initBanner()
        loadData()
        return binding.root
    }

    /**
     * Builds the tab strip: a "popular" tab first, then one tab per code from the "home.country"
     * config entry that matches a key of the map below, in config order. The config comes from
     * MainActivity.config when present; otherwise it is fetched and the same tabs are built in the
     * callback.
     */
    private fun initCountry() {
        // Supported lowercase codes mapped to localized names; a config code with no key here gets
        // no tab.
        val data = mapOf(
            "eg" to requireContext().resources.getString(R.string.eg),
            "qa" to requireContext().resources.getString(R.string.qa),
            "sa" to requireContext().resources.getString(R.string.sa),
            "ae" to requireContext().resources.getString(R.string.ae),
            "kw" to requireContext().resources.getString(R.string.kw),
            "dz" to requireContext().resources.getString(R.string.dz),
            "pk" to requireContext().resources.getString(R.string.pk),
            "tr" to requireContext().resources.getString(R.string.tr),
            "ma" to requireContext().resources.getString(R.string.ma),
            "iq" to requireContext().resources.getString(R.string.iq),
            "ye" to requireContext().resources.getString(R.string.ye),
            "sy" to requireContext().resources.getString(R.string.sy),
            "lb" to requireContext().resources.getString(R.string.lb),
            "jo" to requireContext().resources.getString(R.string.jo),
            "us" to requireContext().resources.getString(R.string.us),
            "om" to requireContext().resources.getString(R.string.om),
            "bh" to requireContext().resources.getString(R.string.bh),
            "ly" to requireContext().resources.getString(R.string.ly),
            "ps" to requireContext().resources.getString(R.string.ps),
        )
        // The first tab, position 0, means no country filter.
        val tab = binding.tab.newTab()
        tab.text = context?.resources?.getString(R.string.popular)
        binding.tab.addTab(tab)
        // list holds the labels for the grid dialog, and codes holds the raw codes; entry i of
        // either belongs to tab position i + 1.
        val list = arrayListOf<String>()
        val codes = arrayListOf<String>()
        if (MainActivity.config?.get("home.country") != null) {
            // The config value is serialized back to JSON and parsed as a string list, which
            // converts whatever object the config map holds into ArrayList<String>.
            val mTitle: ArrayList<String> = JsonUtils.fromJson(
                Gson().toJson(MainActivity.config?.get("home.country")),
                object : TypeToken<ArrayList<String>>() {}.type
            )
            // Each config code is compared with every key, ignoring case; "SA" matches "sa", and
            // the flag is built from the config's own spelling.
            for (country in mTitle) {
                for (data_c in data.keys) {
                    if (country.equals(data_c, true)) {
                        val tab = binding.tab.newTab()
                        tab.text = country.toCountryFlagEmoji() + " " + data[data_c]
                        binding.tab.addTab(tab)
                        list.add(country.toCountryFlagEmoji() + " " + data[data_c])
                        codes.add(country)
                    }
                }
            }
            // Every selection, including the programmatic one from the grid dialog, reloads from
            // page 1.
            binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onTabSelected(tab: TabLayout.Tab?) {

                    // Tab 0 is "popular"; the following tabs map to the matched codes
                    choseCou = if (tab?.position == 0) {
                        ""
                    } else if ((tab?.position ?: 0) > 0) {
                        // Position 3 selects codes[2], the third matched code.
                        codes[(tab?.position ?: 0) - 1]
                    } else {
                        // Reached for a null tab or a negative position; the previous filter is
                        // kept.
                        choseCou
                    }
                    loadData()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
            // Opens a grid dialog listing the country labels, which exclude "popular".
            binding.moreFilter.setOnClickListener {
                context?.let { it1 ->
                    GridChoseDialog(it1, list, 120, 2, object : NeteaseUserCore.ObjectCallback<Int> {
                        override fun onBack(objects: Int) {
                            ThreadUtils.runOnUiThread {
                                // The dialog returns an index into list, and the tab index is one
                                // higher because of the "popular" tab, so index 0 selects tab 1.
                                // getTabAt returns null for an index outside the tabs, and the
                                // safe call then selects nothing.
                                if (binding.tab.tabCount > objects.toInt()) {
                                    binding.tab.getTabAt(objects.toInt() + 1)?.select()
                                }
                            }
                        }
                    }).show()
                }
            }
        } else {
            // Fallback when no config is cached. On failure or a non-success response, only the
            // "popular" tab exists and moreFilter gets no click listener.
            User.getConfig(0, 0, object : ApiCallback<BaseItemBean> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(response: ApiResponse<BaseItemBean>?) {
                    if (response != null) {
                        if (response.isSuccess) {
                            ThreadUtils.runOnUiThread {
                                // An exception while parsing or building tabs is swallowed,
                                // leaving whatever tabs were added before it.
                                try {
                                    // Same JSON round-trip as above, reading the items map of the
                                    // response.
                                    val mTitle: ArrayList<String> = JsonUtils.fromJson(
                                        Gson().toJson(response.data.items?.get("home.country")),
                                        object : TypeToken<ArrayList<String>>() {}.type
                                    )
                                    for (country in mTitle) {
                                        for (data_c in data.keys) {
                                            if (country.equals(data_c, true)) {
                                                val tab = binding.tab.newTab()
                                                tab.text = country.toCountryFlagEmoji()+" " + data[data_c]
                                                binding.tab.addTab(tab)
                                                list.add(country.toCountryFlagEmoji() + " " + data[data_c])
                                                codes.add(country)
                                            }
                                        }
                                    }
                                    // Same position-to-code mapping as the cached-config branch.
                                    binding.tab.addOnTabSelectedListener(object :
                                        TabLayout.OnTabSelectedListener {
                                        @SuppressLint("NotifyDataSetChanged")
                                        override fun onTabSelected(tab: TabLayout.Tab?) {

                                            choseCou = if (tab?.position == 0) {
                                                ""
                                            } else if ((tab?.position ?: 0) > 0) {
                                                codes[(tab?.position ?: 0) - 1]
                                            } else {
                                                choseCou
                                            }
                                            loadData()
                                        }

                                        override fun onTabUnselected(tab: TabLayout.Tab?) {

                                        }

                                        override fun onTabReselected(tab: TabLayout.Tab?) {

                                        }
                                    })
                                    binding.moreFilter.setOnClickListener {
                                        context?.let { it1 ->
                                            GridChoseDialog(it1,
                                                list,
                                                120,
                                                2,
                                                object : NeteaseUserCore.ObjectCallback<Int> {
                                                    override fun onBack(objects: Int) {
                                                        ThreadUtils.runOnUiThread {
                                                            // Same index shift as the cached-config branch:
                                                            // dialog index 0 selects tab 1.
                                                            if (binding.tab.tabCount > objects.toInt()) {
                                                                binding.tab.getTabAt(objects.toInt() + 1)?.select()
                                                            }
                                                        }
                                                    }
                                                }).show()
                                        }
                                    }
                                } catch (t: Exception) {

                                }
                            }

                        }
                    }
                }


                // Failure is ignored, leaving only the "popular" tab.
                override fun onFailure(request: Request?, exception: Exception?) {

                }

            })
        }
    }

    /** Turns a two-letter country code into its regional-indicator flag emoji. */
    @SuppressLint("NotifyDataSetChanged")
    fun String.toCountryFlagEmoji(): String {
        // Any string that is not exactly two letters is returned unchanged.
        if (this.length != 2) return this
        if (!this[0].isLetter() || !this[1].isLetter()) return this
        // Letter 'A' (0x41) maps to regional indicator A (0x1F1E6). For "eg", 'E' is 0x45, giving
        // 0x45 - 0x41 + 0x1F1E6 = 0x1F1EA.
        val firstChar = Character.codePointAt(this.uppercase(), 0) - 0x41 + 0x1F1E6
        val secondChar = Character.codePointAt(this.uppercase(), 1) - 0x41 + 0x1F1E6
        return String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))

    }

    /**
     * The gift rank area opens RankActivity with index 1. The rank banner reports a value through
     * its callback, which is mapped to the index extra.
     */
    private fun initHeadBanner() {
        binding.rlGiftRank.setOnClickListener {
            val intent = Intent(context, RankActivity::class.java)
            intent.putExtra("index", 1)
            context?.startActivity(intent)
        }
        context?.let { binding.rankBanner.setRank(it, object : NeteaseUserCore.ObjectCallback<Int> {
            override fun onBack(objects: Int) {
                ThreadUtils.runOnUiThread {
                    val intent = Intent(context, RankActivity::class.java)
                    // A reported 1 opens index 2; any other value is passed through unchanged.
                    if (objects.toInt() == 1) {
                        intent.putExtra("index", 2)
                    } else {
                        intent.putExtra("index", objects)
                    }
                    context?.startActivity(intent)
                }
            }

        }) }
    }

    /**
     * Uses MainActivity.bannerList when it is non-empty, and otherwise fetches the banners and
     * caches them there. Entries with place "room_list_6" go to sixFilter and those with place
     * "room_list_12" go to Twelvefilter.
     */
    private fun initBanner() {
        if (MainActivity.bannerList.size > 0) {

            setBanner()
            hasInitBanner = true
            // The companion lists are shared by all instances, so they are cleared before
            // refilling to avoid duplicate entries.
            sixFilter.clear()
            Twelvefilter.clear()
            for (item in MainActivity.bannerList) {
                if (item.place == "room_list_6") {
                    sixFilter.add(item)
                } else if (item.place == "room_list_12") {
                    Twelvefilter.add(item)
                }
            }

        } else {
            User.getBanner(object : ApiCallback<BannerBean> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(response: ApiResponse<BannerBean>?) {
                    if (response != null) {
                        if (response.isSuccess) {
                            // The cache is replaced only when items is non-null; otherwise the
                            // loop below reads whatever the cache already held.
                            response.data?.items?.let { MainActivity.bannerList = it }
                            ThreadUtils.runOnUiThread {
                                setBanner()
                                hasInitBanner = true
                                sixFilter.clear()
                                Twelvefilter.clear()
                                for (item in MainActivity.bannerList) {
                                    if (item.place == "room_list_6") {
                                        sixFilter.add(item)
                                    } else if (item.place == "room_list_12") {
                                        Twelvefilter.add(item)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(request: Request?, exception: Exception?) {

                }

            })
        }


    }

    /**
     * Reloads from page 1 for choseCou, replacing the list and the adapter. It then installs the
     * infinite-scroll listener, which replaces any listener set by an earlier call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadData() {
        // Paging is reset before the request so a stale hasMore of false cannot block the new
        // filter.
        pos = 1
        hasMore = true
        ThreadUtils.runOnUiThread {
            binding.loading.text = context?.resources?.getString(R.string.loading)
        }
        Room.getRoomList("1", "", choseCou, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                // The callback may arrive after the fragment is detached; the response is then
                // dropped without touching binding.
                if (isAdded) {
                    // The untyped data is round-tripped through Gson into RoomListBean. Null data
                    // serializes to "null", which parses to null, so the refresh indicator is
                    // stopped and nothing else changes.
                    val list = Gson().fromJson(
                        Gson().toJson(response?.data),
                        RoomListBean::class.java
                    ) ?: run {
                        ThreadUtils.runOnUiThread { binding.fresh.isRefreshing = false }
                        return
                    }
                    // With a second page available, pos becomes 2.
                    if (!list.has_more) {
                        hasMore = false
                    } else {
                        pos += 1
                    }
                    mlist = list.items
                    ThreadUtils.runOnUiThread {
                        // An empty result clears the current adapter, shows the no-data view and
                        // hides the loading footer.
                        if (mlist.size < 1) {
                            binding.fresh.isRefreshing = false
                            adapter?.setNewData(mlist)
                            binding.nodata.visibility = View.VISIBLE
                            binding.loading.visibility = View.GONE
                            binding.loading.text =
                                context?.resources?.getString(R.string.no_more_data)
                        } else {
                            if (!list.has_more) {
                                binding.loading.text =
                                    context?.resources?.getString(R.string.no_more_data)
                            }
                            binding.nodata.visibility = View.GONE
                            binding.loading.visibility = View.VISIBLE
                            // Two columns; banner slots span both.
                            val manager = GridLayoutManager(context, 2)
                            // Positions of inserted full-width banner items
                            val type = arrayListOf<Int>()
                            // Banner slots are inserted by index, for example with 20 rooms and
                            // both lists filled. banner6 goes at 6, after six rooms. The list is
                            // then 21 long, so banner12 goes at 13, after twelve rooms. Without
                            // sixFilter, banner12 goes at 12, again after twelve rooms. With five
                            // rooms, no slot is added.
                            if (sixFilter.size > 0) {
                                if (mlist.size >= 6) {
                                    type.add(6)
                                    // A RoomInfo built only from the string marks the slot.
                                    mlist.add(6,
                                        RoomInfo(
                                            "banner6"
                                        )
                                    )
                                    if(Twelvefilter.size>0){
                                        if(mlist.size>=13){
                                            type.add(13)
                                            mlist.add(13,
                                                RoomInfo(
                                                    "banner12"
                                                )
                                            )
                                        }
                                    }
                                }
                            } else {
                                if(Twelvefilter.size>0){
                                    if(mlist.size>=12){
                                        type.add(12)
                                        mlist.add(12,
                                            RoomInfo(
                                                "banner12"
                                            )
                                        )
                                    }
                                }
                            }
                            // Positions recorded in type take the full width of the 2-column grid;
                            // later pages are appended after them, so the recorded positions stay
                            // valid.
                            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                                override fun getSpanSize(position: Int): Int {
                                    return if (type.contains(position)) {
                                        2
                                    } else {
                                        1
                                    }
                                }
                            }
                            binding.fresh.isRefreshing = false
                            // A new adapter is created on each load; it is null if the context is
                            // gone.
                            adapter = context?.let { RoomListAdapter(it, mlist) };
                            binding.rvRoomList.layoutManager = manager
                            binding.rvRoomList.adapter = adapter
                        }
                    }
                }
            }

            // Stops the refresh indicator and clears the footer text; the isAdded check runs on
            // the UI thread, just before binding is touched.
            override fun onFailure(request: Request?, exception: Exception?) {
                ThreadUtils.runOnUiThread {
                    if (isAdded) {
                        binding.fresh.isRefreshing = false
                        binding.loading.text = ""
                    }
                }
            }

        })
        // Load the next page when scrolled to within 800px of the bottom
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight - 800 && !loading) {
                // Scroll events arrive continuously, so the flag is raised before the request to
                // keep the same page from being requested again.
                loading = true
                freshData(pos.toString())
            }
        })
    }

    /**
     * Requests page position for the current country and appends it. When hasMore is false, it
     * only clears loading and shows the no-more-data text.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun freshData(position: String) {


        ThreadUtils.runOnUiThread {
            binding.loading.text = context?.resources?.getString(R.string.loading)
        }
        if (hasMore) {
            // The filter is captured at request time so the response can be checked against the
            // current choice.
            val cou = choseCou
            Room.getRoomList(position, "", cou, object : ApiCallback<Any> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(response: ApiResponse<Any>?) {
                    if (isAdded) {
                        loading = false
                        // If a page was requested for "sa" and the user then picked "popular",
                        // choseCou is "" and the stale page is discarded.
                        if (cou != choseCou) return
                        val list = Gson().fromJson(
                            Gson().toJson(response?.data),
                            RoomListBean::class.java
                        ) ?: return
                        if (!list.has_more) {
                            ThreadUtils.runOnUiThread {
                                binding.loading.text =
                                    context?.resources?.getString(R.string.no_more_data)
                            }
                            hasMore = false
                        } else {
                            pos += 1
                        }
                        try {
                            ThreadUtils.runOnUiThread {
                                // Appending on the UI thread and notifying only the new range
                                // keeps existing items in place. With 11 items plus 10 new ones,
                                // the insert starts at 21 - 10 = 11 with count 10.
                                mlist.addAll(list.items)
                                adapter?.notifyItemRangeInserted(
                                    mlist.size - list.items.size,
                                    list.items.size
                                )
                            }

                        } catch (_: Exception) {
                        }

                    }
                }

                // Only loading is cleared; pos and hasMore stay the same, so the next scroll
                // retries the same page.
                override fun onFailure(request: Request?, exception: Exception?) {
                    loading = false
                }

            })
        } else {
            loading = false
            ThreadUtils.runOnUiThread {
                binding.loading.text =
                    context?.resources?.getString(R.string.no_more_data)
            }

        }
    }

    /**
     * Feeds the top carousel with banners whose place is "home" or "". The carousel's callback
     * returns an index into filterList, which lines up with the image list passed in.
     */
    private fun setBanner() {
        if (MainActivity.bannerList.size > 0) {
            hasInitBanner = true
            ThreadUtils.runOnUiThread {
                val filter = arrayListOf<String>()
                val filterList = arrayListOf<BannerDetail>()
                for (i in MainActivity.bannerList) {
                    if (i.place == "home" || i.place == "") {
                        filterList.add(i)
                        filter.add(i.img)
                    }
                }
                bannerNum = filter.size
                context?.let {
                    binding.banner.setData(
                        it,
                        filter,
                        arrayListOf(),
                        1,
                        true,
                        true,
                        object : NeteaseUserCore.ObjectCallback<Int> {
                            // A click first logs a "clickBanner" event with the banner title, then
                            // dispatches on jump_info.type; types other than the four below do
                            // nothing.
                            override fun onBack(objects: Int) {
                                context?.let {
                                    AppsFlyerEventUtil.writeCustomEvent(
                                        it,
                                        "clickBanner",
                                        mapOf(Pair("title", filterList[objects.toInt()].title))
                                    )
                                }
                                if (filterList[objects.toInt()].jump_info.type == "webview") {
                                    // Opens only when walletInfo is non-null. uid, coin and the
                                    // URL-encoded nickname are appended with "&" when the link
                                    // already holds "?", and with "?" otherwise; "p?a=1" becomes
                                    // "p?a=1&uid=…".
                                    HomeTabActivity.walletInfo?.let {
                                        val link = filterList[objects.toInt()].jump_info.link + (if (filterList[objects.toInt()].jump_info.link?.contains("?") == true) "&uid=" else "?uid=") + SharePreStore.getLoginResult().uid + "&coin=" + HomeTabActivity.walletInfo?.gold+ "&nickname=" + Uri.encode(SharePreStore.getUserInfo().nickname)
                                        context?.let { it1 -> WebViewActivity.start(it1, link,filterList[objects.toInt()].title) }
                                    }
                                } else if (filterList[objects.toInt()].jump_info.type == "room") {
                                    // Opens the room whose id is the link, as a non-owner.
                                    val intent = Intent(context, BaseRoomActivity::class.java)
                                    intent.putExtra("room_id", filterList[objects.toInt()].jump_info.link)
                                    intent.putExtra("owner", false)
                                    context?.startActivity(intent)
                                } else if (filterList[objects.toInt()].jump_info.type == "user") {
                                    // Opens the profile of the user whose uid is the link.
                                    val intent = Intent(context, UserInfoActivity::class.java)
                                    intent.putExtra("uid", filterList[objects.toInt()].jump_info.link)
                                    context?.startActivity(intent)
                                } else if (filterList[objects.toInt()].jump_info.type == "page") {

                                    try {
                                    // The link is treated as a class name relative to the
                                    // com.sellanor.ludocity.ui package. A name that does not
                                    // resolve is ignored by the catch.
                                    val pageClass: Class<*> =  Class.forName("com.sellanor.ludocity.ui."+filterList[objects.toInt()].jump_info.link);
                                        val intent = Intent(context, pageClass)
                                        // Fragment.startActivity throws when the fragment is not
                                        // attached; that case is also caught below.
                                        startActivity(intent);
                                    }catch (_:Exception){}


                                }
                            }
                        })
                }
                // Returning true consumes every touch event, so the banner view's own onTouchEvent
                // does not receive them.
                binding.banner.setOnTouchListener { v, event ->
                    true
                }
            }


        }
    }

    /**
     * Returns the first run of digits as an Int, so "room42x7" gives 42. It returns null when
     * there are no digits and throws NumberFormatException for a run beyond Int range.
     */
    fun extractNumberFromString(input: String): Int? {
        val regex = Regex("\\d+")
        val matchResult = regex.find(input)

        return matchResult?.value?.toInt()
    }

    /**
     * sixFilter and Twelvefilter live in the companion, so every instance shares them and they
     * survive fragment recreation.
     */
    companion object {
        var sixFilter = arrayListOf<BannerDetail>()
        var Twelvefilter = arrayListOf<BannerDetail>()
        var hasAddBanner = false
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance(): HomeRoomFragment {
            val args = Bundle()
            val fragment = HomeRoomFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
