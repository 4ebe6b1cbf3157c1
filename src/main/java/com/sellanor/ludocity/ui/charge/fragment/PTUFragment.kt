/*
 * Runs the coin recharge screen: it fills a two-column grid with the products that both the app
 * server's goods list and the billing library return, launches a purchase when one is tapped, and
 * consumes and server-verifies finished purchases. onCreateView calls getData (server goods, then
 * checkSkuId, then the adapter) and checkComsume, and a tap leads to startPay, which packs the
 * user id and order id as JSON into the purchase's profile identifier. onResume queries owned
 * in-app purchases and hands each to comsume, which reads that JSON back to verify the order with
 * the server. A successful verification posts RECHARGE_RESULT on RxBus, which the subscription
 * made in onCreateView answers with a toast and a coin refresh until onDestroy releases it.
 */
package com.sellanor.ludocity.ui.charge.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.PtuApplication
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.charge.ChargeItemBean
import com.sellanor.ludocity.bean.charge.OrderBean
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.bean.user.OrderVerifyBean
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.FragmentPTUBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.bisang.BindPhoneActivity
import com.sellanor.ludocity.ui.bisang.SetPasswordActivity
import com.sellanor.ludocity.ui.charge.SendBlessActivity
import com.sellanor.ludocity.ui.charge.adapter.ChargeAdapter
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus

class PTUFragment : Fragment() {
    /**
     * Assigned in onCreateView; every callback below reads it, so they assume the view has already
     * been created.
     */
    lateinit var binding: FragmentPTUBinding
    /**
     * Held so onDestroy can release the RxBus subscription created in onCreateView.
     */
    private var subscription: Observer? = null
    val idList = arrayListOf("goods_100", "goods_500", "goods_1000", "goods_2000", "goods_5000", "goods_10000")
    /**
     * Tap debounce flag: set by the grid click callback and cleared 5000 ms later by a main-looper
     * Handler.
     */
    var hasClickGood = false
    /**
     * Stays null until billing returns product details in getData; setSelected and
     * setClickCallback are called on it only after it is assigned.
     */
    var adapter: ChargeAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and attachToRoot false; its root is returned at the end as the
        // fragment's view.
        binding = FragmentPTUBinding.inflate(layoutInflater, null, false)
        // The subscription receives every bus event and reacts only to RECHARGE_RESULT.
        subscription = RxBus.getDefault().subscribe<Any?> {
            if (it.eventCode == BusCode.RECHARGE_RESULT) {
                // Only data equal to 1 counts as success, which is what comsume posts after
                // verification; null or any other value shows the failure toast.
                if (it.data == null || it.data != 1) {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort(context?.resources?.getString(R.string.charge_fail))
                    }
                } else {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort(context?.resources?.getString(R.string.success))
                        // Runs on the UI thread so the balance label is refetched right after a
                        // confirmed recharge.
                        freshCoin()
                    }
                }
            }
        }
        // The first-recharge banner is made visible only while is_recharged is 0; otherwise its
        // layout default visibility is left as it is.
        if (SharePreStore.getUserInfo().is_recharged == 0) {
            binding.rlShouchong.visibility = View.VISIBLE
        }

        // A null walletInfo makes the comparison false, so the send button is hidden.
        if (HomeTabActivity.walletInfo?.isOpen_gold == true) {
            binding.sendOther.visibility = View.VISIBLE
        } else {
            binding.sendOther.visibility = View.GONE
        }
        binding.sendOther.setOnClickListener {
            // A null or empty phone leads to BindPhoneActivity with type 1, a phone without a
            // payment password leads to SetPasswordActivity, and only when both are present does
            // SendBlessActivity open.
            if (SharePreStore.getUserInfo().phone != null) {
                if (SharePreStore.getUserInfo().phone.length < 1) {
                    val intent = Intent(context, BindPhoneActivity::class.java)
                    intent.putExtra("type", 1)
                    startActivity(intent)
                } else {
                    if (!SharePreStore.getUserInfo().isHas_payment_pwd) {
                        val intent = Intent(context, SetPasswordActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, SendBlessActivity::class.java)
                        startActivity(intent)
                    }
                }
            } else {
                val intent = Intent(context, BindPhoneActivity::class.java)
                intent.putExtra("type", 1)
                startActivity(intent)
            }
        }
        binding.what.setOnClickListener {
            // The dialog is shown only while the fragment has a context.
            context?.let { it1 ->
                NotifyDialog(
                    it1,
                    resources.getString(R.string.title_shouchong),
                    resources.getString(R.string.shouchong_context)
                ).show()
            }
        }
        binding.contactUs.setOnClickListener {
            context?.let {
                // The contact page receives the current uid and access token as query parameters.
                val url =
                    "https://h5.app.example/static/contactus.html?uid=${SharePreStore.getLoginResult().uid}&token=${SharePreStore.getLoginResult().access_token}"
                WebViewActivity.start(it, url, it.resources.getString(R.string.contact_us))
            }
        }

        binding.createOrdering.setOnClickListener {
            Log.e("ytm", "click")
        }
        // The product grid loads only when the application reports billing support; checkComsume
        // below runs either way.
        if (PtuApplication.getGgPaySupport()) {
            getData()
        } else {
            ToastUtils.showShort("Billing setup fail! Please contact manager")
        }
        checkComsume()
        return binding.root
    }

    /**
     * Each resume refreshes the coin label and re-checks owned purchases, so purchases completed
     * while the screen was away are also consumed and verified.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            HomeTabActivity.FreshWallectInfo(it, object : NeteaseUserCore.ObjectCallback<Int> {
                override fun onBack(objects: Int) {
                    ThreadUtils.runOnUiThread {
                        binding.tvCoin.text = HomeTabActivity.walletInfo?.gold.toString()
                    }
                }
            })
        }
        // With a null billing client nothing is queried; otherwise every returned purchase is
        // passed to comsume together with the shared query result.
        PtuApplication.getBillingClient()?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build(),
            PurchasesResponseListener { p0, purchase ->
                purchase.forEach {
                    comsume(p0, it)
                }
            }
        )
    }

    /**
     * Purchases in PURCHASED or UNSPECIFIED_STATE are sent for consumption so the product can be
     * bought again, while others such as PENDING are left alone; only PURCHASED ones then go on to
     * server verification. The p0 result is not read here.
     */
    private fun comsume(p0: BillingResult, purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED ||
            purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE
        ) {
            val consume = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // Consumption is asynchronous, so the verification below starts without waiting for
            // it.
            PtuApplication.getBillingClient()?.consumeAsync(consume, ConsumeListener())
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            try {
                // The profile identifier holds the OrderVerifyBean JSON written by startPay; when
                // it is absent no verification happens, and a parse error is caught by the
                // surrounding try.
                purchase.accountIdentifiers?.obfuscatedProfileId?.let { profileId ->
                    val bean = Gson().fromJson(profileId, OrderVerifyBean::class.java)
                    // The account identifier here is the good_id that startPay stored, and the
                    // parsed bean's o value is passed along with the purchase token, the order id
                    // and the fixed "success" and empty-string arguments.
                    User.verifyOrder(
                        purchase.accountIdentifiers?.obfuscatedAccountId,
                        bean.o,
                        purchase.purchaseToken,
                        purchase.orderId,
                        "success",
                        "",
                        object : ApiCallback<Any?> {
                            // A network failure only shows a toast; nothing is posted on the bus.
                            override fun onFailure(request: Request?, e: Exception?) {
                                ThreadUtils.runOnUiThread {
                                    ToastUtils.showShort("Order verify fail")
                                }
                            }

                            override fun onResponse(response: ApiResponse<Any?>?) {
                                if (response != null && response.isSuccess) {
                                    // Posting 1 triggers the success branch of the subscription in
                                    // onCreateView, which toasts and refreshes the coin label.
                                    RxBus.getDefault().post(MessageEvent(BusCode.RECHARGE_RESULT, 1))
                                    var vlaue: Float = 0.0f
                                    var currency: String = ""
                                    // The revenue event values come from the application's pending
                                    // order, not from the purchase itself; for example goods_500
                                    // yields 4.99 and "3699 Coin", while a null or unlisted
                                    // good_id leaves 0.0 and an empty string.
                                    val info = PtuApplication.getPendingOrder()
                                    when(info?.good_id) {
                                        "goods_100" -> {
                                            vlaue = 0.99f
                                            currency = "700 Coin"
                                        }
                                        "goods_500" -> {
                                            vlaue = 4.99f
                                            currency = "3699 Coin"
                                        }
                                        "goods_1000" -> {
                                            vlaue = 9.99f
                                            currency = "7500 Coin"
                                        }
                                        "goods_2000" -> {
                                            vlaue = 19.99f
                                            currency = "15199 Coin"
                                        }
                                        "goods_5000" -> {
                                            vlaue = 49.99f
                                            currency = "38299 Coin"
                                        }
                                        "goods_10000" -> {
                                            vlaue = 99.99f
                                            currency = "76999 Coin"
                                        }
                                    }
                                    // The AppsFlyer purchase event is written only while the
                                    // fragment still has a context.
                                    context?.let { it1 ->
                                        AppsFlyerEventUtil.writePurseEvent(
                                            it1,
                                            mapOf(
                                                "af_content_id" to currency,
                                                "af_content_type" to "good",
                                                "af_currency" to "USD",
                                                "af_revenue" to vlaue
                                            )
                                        )
                                    }
                                } else {
                                    // A null or unsuccessful response is logged remotely with the
                                    // server message and nothing is posted on the bus.
                                    User.logRemote(
                                        "gg_order_verify_fail",
                                        response?.getMsg()
                                    )
                                }
                            }
                        })
                }
            } catch (e: Exception) {

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here stops bus events from reaching this fragment after it is destroyed.
        subscription?.release()
    }

    /**
     * Fills the banner strip from already loaded banners, then fetches the server goods list and
     * matches it against billing product details to build the purchase grid.
     */
    private fun getData() {
        // Only banners whose place is "pay" are used; when the shared banner list is empty the
        // container's visibility is not changed.
        if (MainActivity.bannerList.size > 0) {
            val bannerList = ArrayList<BannerDetail>()
            for (bd: BannerDetail in MainActivity.bannerList) {
                if (bd.place == "pay") {
                    bannerList.add(bd)
                }
            }
            if (bannerList.size > 0) {
                binding.bannerContain.visibility = View.VISIBLE
                context?.let {
                    val banner = binding.banner
                    // One image URL per banner, in list order; the description list stays empty.
                    val imgs = ArrayList<String>(bannerList.size)
                    val desc = ArrayList<String>()
                    for (bd: BannerDetail in bannerList) {
                        imgs.add(bd.img)
                    }
                    banner.setData(
                        it, imgs, desc, 1,
                        true, true, BannerCallback(it, bannerList)
                    )
                }
            } else {
                binding.bannerContain.visibility = View.GONE
            }
        }
        User.getGoodList(object : ApiCallback<ChargeItemBean?> {
            // On failure the spinner is hidden and the grid stays empty.
            override fun onFailure(request: Request?, e: Exception?) {
                ThreadUtils.runOnUiThread {
                    binding.progress.visibility = View.GONE
                }
            }

            override fun onResponse(response: ApiResponse<ChargeItemBean?>?) {
                // isAdded is checked before touching binding or resources, and the !! assumes the
                // response carries a non-null body.
                if (isAdded) {
                    ThreadUtils.runOnUiThread {
                        binding.progress.visibility = View.GONE
                        val goodList = response?.data!!
                        if (goodList.goods.size > 0) {
                            // Each server good_id becomes an INAPP product query entry; an empty
                            // goods list leaves the grid unbuilt with only the spinner hidden.
                            val goodId = java.util.ArrayList<QueryProductDetailsParams.Product>()
                            for (i in 0..(goodList.goods.size - 1)) {
                                val prd = QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(goodList.goods[i].good_id)
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build()
                                goodId.add(prd)
                            }
                            checkSkuId(goodId, object : CheckSkuListener {
                                override fun onResponse(
                                    result: BillingResult,
                                    productDetailsList: List<ProductDetails>
                                ) {
                                    ThreadUtils.runOnUiThread {
                                        // The grid is built only when billing returns OK with at
                                        // least one product. An empty result shows fail.
                                        if (BillingClient.BillingResponseCode.OK == result.responseCode && productDetailsList.size > 0) {
                                            binding.rvCharge.layoutManager =
                                                GridLayoutManager(context, 2)
                                            // The adapter receives both the billing product
                                            // details and the server goods, which hold the order
                                            // data that startPay needs.
                                            adapter = ChargeAdapter(
                                                binding.root.context,
                                                productDetailsList,
                                                goodList.goods
                                            )
                                            binding.rvCharge.adapter = adapter
                                            adapter!!.setClickCallback(object :
                                                ChargeAdapter.ClickCallback {
                                                override fun onClick(productDetail: ProductDetails?) {
                                                    // Ignore repeated taps for a few seconds after starting a purchase
                                                    if (!hasClickGood) {
                                                        // The tapped product is matched to the server good
                                                        // with the same id; a null product or no match
                                                        // starts no purchase, but the flag below is still
                                                        // set.
                                                        for (good in goodList.goods) {
                                                            if (productDetail != null && good.good_id == productDetail.productId) {
                                                                startPay(productDetail, good)
                                                                break
                                                            }
                                                        }
                                                        hasClickGood = true
                                                        Handler(Looper.getMainLooper()).postDelayed({
                                                            hasClickGood = false
                                                        }, 5000)
                                                    }
                                                }
                                            })
                                            // Preselects the product whose id equals the stored
                                            // googleJuMian goodID; if none matches, find returns
                                            // null and that null is passed to setSelected.
                                            if (SharePreStore.getWalletPrice().googleJuMian != null) {
                                                val selectedP = productDetailsList.find {
                                                    it.productId == SharePreStore.getWalletPrice().googleJuMian.goodID
                                                }
                                                adapter!!.setSelected(selectedP)
                                            }
                                        } else {
                                            ToastUtils.showShort(
                                                resources.getString(R.string.fail)
                                            )
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches wallet info again and then writes the gold value to the coin label on the UI thread;
     * it does nothing without a context.
     */
    private fun freshCoin() {
        context?.let {
            HomeTabActivity.FreshWallectInfo(it, object : NeteaseUserCore.ObjectCallback<Int> {
                override fun onBack(objects: Int) {
                    ThreadUtils.runOnUiThread {
                        binding.tvCoin.text =
                            HomeTabActivity.walletInfo?.gold.toString()
                    }
                }
            })
        }
    }

    /**
     * Callback through which checkSkuId hands the billing result and product details back to
     * getData.
     */
    interface CheckSkuListener {
        fun onResponse(
            result: BillingResult,
            productDetailsList: List<ProductDetails>
        )
    }

    /**
     * Queries the INAPP purchase history once, from onCreateView, and passes the result to
     * PurchaseHistoryListener; with a null billing client nothing is queried.
     */
    private fun checkComsume() {
        PtuApplication.getBillingClient()?.queryPurchaseHistoryAsync(
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(),
            PurchaseHistoryListener()
        );
    }

    /**
     * Wraps queryProductDetailsAsync so the listener gets the raw billing result and list; with a
     * null billing client the listener is never called.
     */
    private fun checkSkuId(
        newList: ArrayList<QueryProductDetailsParams.Product>,
        checkListener: CheckSkuListener
    ) {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(newList).build()
        PtuApplication.getBillingClient()?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            checkListener.onResponse(billingResult, productDetailsList)
        }
    }

    /**
     * Builds a single-product billing flow, storing the good_id in the account identifier and JSON
     * of the user id and order_id in the profile identifier, which comsume reads back to verify
     * the order.
     */
    fun startPay(productDetail: ProductDetails, bean: OrderBean) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList).setObfuscatedAccountId(bean.good_id)
            .setObfuscatedProfileId(Gson().toJson(OrderVerifyBean(SharePreStore.getLoginResult().uid, bean.order_id)))
            .build()
        // The flow is launched only when the host activity is neither finishing nor destroyed;
        // requireActivity throws if the fragment is detached.
        if (!requireActivity().isDestroyed && !requireActivity().isFinishing) {
            ThreadUtils.runOnUiThread {
            PtuApplication.getBillingClient()?.launchBillingFlow(
                requireActivity(),
                billingFlowParams
            )
            }
        }
    }

    companion object

}
