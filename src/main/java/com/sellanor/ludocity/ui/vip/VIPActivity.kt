/*
 * Shows the VIP tiers as tabbed pages and lets the user buy the tier currently on screen. initView
 * inflates the layout and calls getData, which fetches the tier list. On success, getData builds
 * one VIPFragment per tier on the UI thread, links the tab strip to the pager and registers a page
 * callback that refreshes the price and duration labels through changePrice. changePrice and the
 * buy handler both read the fetched data from the companion's vipbean, so they rely on getData
 * having stored it first.
 */
package com.sellanor.ludocity.ui.vip

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.vip.VipTotalBean
import com.sellanor.ludocity.databinding.ActivityVipactivityBinding
import com.sellanor.ludocity.http.Decorate
import com.sellanor.ludocity.ui.vip.fragment.VIPFragment
import java.util.Locale

class VIPActivity : BaseActivity() {

    lateinit var binding: ActivityVipactivityBinding;
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null;
    /**
     * Tab titles are looked up by page position, so only the first seven positions have a label.
     */
    private val mTitles = arrayOf<String>("VIP1", "VIP2", "VIP3", "VIP4", "VIP5", "VIP6", "VIP7");
    companion object{
        /**
         * Kept in the companion object, so every instance shares it and it outlives any one
         * activity.
         */
        var vipbean:VipTotalBean?=null;
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.translucent)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView() {
        binding= ActivityVipactivityBinding.inflate(layoutInflater,null,false);
        setContentView(binding.root);
        binding.back.setOnClickListener { finish() }
        getData();
    }

    private fun getData() {
        Decorate.getVipInfo(object : ApiCallback<VipTotalBean> {
            override fun onResponse(theResp: ApiResponse<VipTotalBean>?) {
                // Stored before the success check, so an unsuccessful response still overwrites
                // it, possibly with null.
                vipbean=theResp?.data;
                if (theResp?.isSuccess != true)
                    return;
                ThreadUtils.runOnUiThread {
                    binding.progress.visibility=View.GONE;
                    var datas= arrayListOf<Fragment>();
                    if(theResp!!.data.vip_list != null)
                        // One fragment per tier, indexed 0 to size-1; an empty list gives an empty
                        // range and no pages.
                        for (i in 0..(theResp.data.vip_list.size-1)){
                            datas.add(VIPFragment.newInstance(i))
                        }
                    binding.pager.adapter=TabHostFragmentPagerAdapter(supportFragmentManager,lifecycle,datas)
                    TabLayoutMediator(binding.tab,binding.pager){tab,position->tab.text=mTitles[position]}.attach()
                    // Equal to the page count, so every tier page stays alive. ViewPager2 rejects
                    // a limit of zero, which is why an empty list skips this.
                    if(datas.isNotEmpty()) binding.pager.offscreenPageLimit=datas.size
                    // The page callback is registered only afterwards, so the first page's price
                    // must be filled in by hand here.
                    if(datas.isNotEmpty()) changePrice(0)
                    pageCallback=object :ViewPager2.OnPageChangeCallback(){
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            ThreadUtils.runOnUiThread {
                                changePrice(position);
                            }
                        }
                    }
                    binding.pager.registerOnPageChangeCallback(pageCallback!!)
                    // end_time is compared against seconds since the epoch. While the membership
                    // is active, the buy bar is hidden and the pager jumps to tier lev-1, so lev 3
                    // opens index 2 and fires changePrice through the callback.
                    if(vipbean?.my_vip?.end_time!=null && vipbean?.my_vip?.end_time!!>System.currentTimeMillis()/1000){
                        binding.rlBuy.visibility=View.GONE;
                        binding.pager.currentItem=vipbean?.my_vip!!.lev-1;
                    }
                    binding.buy.setOnClickListener {
                        showProgressDialog();
                        // The good_id comes from the page on screen, so the purchase matches the
                        // displayed tier.
                        Decorate.buyVIP(vipbean!!.vip_list[binding.pager.currentItem].good_id, object :
                            ApiCallback<Any> {
                            override fun onResponse(theResp: ApiResponse<Any>?) {
                                ThreadUtils.runOnUiThread {
                                    dissmissProgressDialog();
                                    if(theResp?.isSuccess != true){
                                        // The server's message fills the fail_ format, so a null
                                        // msg shows as "null".
                                        ToastUtils.showShort(String.format(resources.getString(R.string.fail_),theResp?.msg));
                                    }else{
                                        ToastUtils.showShort(resources.getString(R.string.success));
                                        binding.rlBuy.visibility=View.GONE;
                                    }
                                }
                            }

                            override fun onFailure(request: Request?, exception: Exception?) {
                                ThreadUtils.runOnUiThread {
                                    dissmissProgressDialog();
                                    ToastUtils.showShort(String.format(resources.getString(R.string.fail_),exception?.message));
                                }
                            }
                        })
                    }
                }
            }

            // A transport failure hides the spinner and shows the exception message in the same
            // fail_ format.
            override fun onFailure(request: Request?, exception: Exception?) {
                ThreadUtils.runOnUiThread {
                    binding.progress.visibility=View.GONE;
                    ToastUtils.showShort(String.format(resources.getString(R.string.fail_),exception?.message));
                }
            }
        });
    }

    /**
     * Serves the prebuilt fragments by position; the page count stays fixed at the list size.
     */
    class TabHostFragmentPagerAdapter(fm: FragmentManager,lifecycle: Lifecycle, fms: List<Fragment>):FragmentStateAdapter(fm,lifecycle) {

        private var fmsArr = fms;
        override fun getItemCount(): Int {
            return fmsArr.size;
        }

        override fun createFragment(position: Int): Fragment {
            return fmsArr.get(position);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback exists only after a successful fetch, so nothing is unregistered otherwise.
        pageCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) };
    }

    /**
     * The duration is in seconds and is divided by 86400 into whole days, so 2592000 shows as 30.
     * Locale.ENGLISH keeps the digits Western on any device locale.
     */
    fun changePrice(position:Int){
        binding.price.text=vipbean!!.vip_list[position].price.toString()
        binding.days.text=String.format(Locale.ENGLISH,resources.getString(R.string.xxday),vipbean!!.vip_list[position].purchase_duration/(60*60*24))
    }
}
