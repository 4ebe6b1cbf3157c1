/*
 * Runs the decoration screen in one of two modes, chosen by the "type" extra. A value of 0, which
 * is also the default when the extra is absent, shows the shop with DecorateFragment pages; any
 * other value shows the user's owned items with MyLookFragment pages. initView fills the header
 * from SharePreStore's user info and builds six fragments for the categories frame, driver,
 * nameplate, user_card, chat_bubble and enter. It hands them to the inner pager adapter, which
 * pairs each one by index with a tab title. The coin count is read from HomeTabActivity.walletInfo
 * on every resume and again on each RxBus NEED_FRESH_WALLET event, through a subscription that
 * lasts from initView until onDestroy.
 */
package com.sellanor.ludocity.ui.decorate

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.ActivityDecorateShopBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.ui.decorate.fragment.DecorateFragment
import com.sellanor.ludocity.ui.decorate.fragment.MyLookFragment
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus

class DecorateActivity : BaseActivity() {


    private lateinit var binding: ActivityDecorateShopBinding

    override fun initView() {
        // The binding has to exist before any other step, because every later line and onResume
        // read views through it.
        binding=ActivityDecorateShopBinding.inflate(layoutInflater, null,false)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }

        binding.nick.text= SharePreStore.getUserInfo().nickname
        binding.userId.text="ID:"+SharePreStore.getUserInfo().username
        // Any exception from the Glide request is swallowed, so the rest of setup still runs.
        try {
            Glide
                .with(this)
                .load(SharePreStore.getUserInfo().avatar)
                .placeholder(R.mipmap.icon_default_img)
                .into(binding.avatar)
        }catch (e:Exception){

        }

        type=intent.getIntExtra("type",0)
        val  fmsArr= ArrayList<Fragment>()
        if(type==0){
            binding.title.text=resources.getString(R.string.mall)
            binding.myLook.text=resources.getString(R.string.my_look)
            binding.shopMenu.visibility=View.VISIBLE
            // Switching modes starts this activity again with the other type and finishes the
            // current one, so the two modes replace each other instead of stacking on the back
            // stack.
            binding.myLook.setOnClickListener{
               val intent=Intent(this,DecorateActivity::class.java)
                intent.putExtra("type",1)
                startActivity(intent)
                finish()
            }
            // This order has to match mTitles in the adapter, because page i is titled mTitles[i].
            fmsArr.add(DecorateFragment.newInstance("frame"))
            fmsArr.add(DecorateFragment.newInstance("driver"))
            fmsArr.add(DecorateFragment.newInstance("nameplate"))
            fmsArr.add(DecorateFragment.newInstance("user_card"))
            fmsArr.add(DecorateFragment.newInstance("chat_bubble"))
            fmsArr.add(DecorateFragment.newInstance("enter"))

        }else{
            binding.title.text=resources.getString(R.string.my_look)
            binding.myLook.text=resources.getString(R.string.mall)
            binding.shopMenu.visibility=View.GONE
            binding.myLook.setOnClickListener{
                val intent=Intent(this,DecorateActivity::class.java)
                intent.putExtra("type",0)
                startActivity(intent)
                finish()
            }
            fmsArr.add(MyLookFragment.newInstance("frame"))
            fmsArr.add(MyLookFragment.newInstance("driver"))
            fmsArr.add(MyLookFragment.newInstance("nameplate"))
            fmsArr.add(MyLookFragment.newInstance("user_card"))
            fmsArr.add(MyLookFragment.newInstance("chat_bubble"))
            fmsArr.add(MyLookFragment.newInstance("enter"))
        }

        binding.tab.setupWithViewPager(binding.pager)
        binding.pager.adapter =TabHostFragmentPagerAdapter(this.supportFragmentManager, 0, fmsArr)

        binding.recharge.setOnClickListener {
            startActivity(Intent(this,PTUChargeActivity::class.java))
        }

        subscription = RxBus.getDefault().subscribe(object : ISubcribe<Int> {
            override fun onEvent(event: MessageEvent<Int>) {
               //更新金币
               if(event.eventCode==BusCode.NEED_FRESH_WALLET){
                   // If walletInfo is null, the safe call yields null and toString() turns it into
                   // the text "null". Otherwise the gold value is shown.
                   binding.coinsNum.text=HomeTabActivity.walletInfo?.gold.toString()
               }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up wallet changes made while another screen, such as the recharge
        // screen, was on top.
        binding.coinsNum.text=HomeTabActivity.walletInfo?.gold.toString()
    }

    private var type=0

    //订阅事件
    private var subscription: Observer? = null



    /**
     * Serves the prebuilt fragment list to the pager and takes page titles from a fixed six-entry
     * array. The count comes from the list, so the list must hold at most six fragments for every
     * page to get a title.
     */
    inner class TabHostFragmentPagerAdapter : FragmentPagerAdapter {
        private val fmsArr: ArrayList<Fragment>
        private val mTitles: Array<String> = arrayOf(
            resources.getString(R.string.tab_frame),
            resources.getString(R.string.tab_drive),
            resources.getString(R.string.tab_nameplate),
            resources.getString(R.string.tab_card),
            resources.getString(R.string.chat),
            resources.getString(R.string.enter)
        )

        /**
         * The superclass always receives BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
         * visible page's fragment reaches the resumed state.
         */
        constructor(fm: FragmentManager, behavior: Int, fms: ArrayList<Fragment>) : super(
            fm,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            this.fmsArr = fms
        }

        override fun getCount(): Int {
            return fmsArr.size
        }

        @NonNull
        override fun getItem(i: Int): Fragment {
            return fmsArr[i]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
        @NonNull
        override fun instantiateItem(@NonNull container: ViewGroup, @NonNull position: Int): Any {
            return super.instantiateItem(container, position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is paired with the subscribe call in initView. The safe call covers the case where
        // subscription is still null.
        subscription?.release()
    }
}
