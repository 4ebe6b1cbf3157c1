package com.sellanor.ludocity

import android.app.Application
import android.content.pm.ApplicationInfo
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.Utils
import com.framework.base.fw.utils.deviceutils.DeviceManager
import com.framework.base.fw.utils.miscutils.LocationUtils
import com.framework.base.network.http.api.ApiClient
import com.framework.components.base.activate.ActivateCom
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.opensource.svgaplayer.SVGAParser
import com.sellanor.ludocity.bean.charge.OrderBean
import com.sellanor.ludocity.bean.room.customMsg.noti.NotificationAttachment
import com.sellanor.ludocity.bean.user.OrderVerifyBean
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.http.UrlRoute
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus

/**
 * Creates the app-wide objects (HTTP client, device info, stores, IM, attribution, billing) that
 * screens reach through the companion.
 */
class PtuApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        isDebug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        SharePreStore.init(this)
        LocationUtils.init(this)
        // Reads the backend base setting (system property ludocity.api.base) once, here.
        apiClient = ApiClient()
        deviceManager = DeviceManager(this)
        SVGAParser.shareParser().init(this)

        NeteaseUserCore().initNetease(this)
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(object : MsgAttachmentParser {
            override fun parse(attach: String): MsgAttachment = NotificationAttachment(attach)
        })

        AppsFlyerLib.getInstance().init(UriProvider.AppsFlyerDevKey, null, this)
        AppsFlyerLib.getInstance().start(this)

        initBilling()
        activate()
    }

    private fun initBilling() {
        val client = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        billing = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                ggPaySupport = billingResult.responseCode == BillingClient.BillingResponseCode.OK
            }

            override fun onBillingServiceDisconnected() {
                ggPaySupport = false
            }
        })
    }

    /**
     * Result of a billing flow: the purchased order becomes the pending order, and RxBus code 4
     * carries 1 for OK and 0 otherwise (cancelled or failed). Verification with the server is done
     * by the recharge page when it queries the purchases.
     */
    private val purchasesUpdatedListener = object : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                purchases[0].let { pendingOrder = orderOf(it) ?: pendingOrder }
                RxBus.getDefault().post(MessageEvent(BusCode.RECHARGE_RESULT, 1))
            } else {
                Log.e(TAG, "purchase not completed: ${billingResult.responseCode}")
                RxBus.getDefault().post(MessageEvent(BusCode.RECHARGE_RESULT, 0))
            }
        }
    }

    /**
     * The order a purchase was launched for: good id in the obfuscated account id, order id in
     * the obfuscated profile id (an OrderVerifyBean as JSON).
     */
    private fun orderOf(purchase: Purchase): OrderBean? {
        val ids = purchase.accountIdentifiers ?: return null
        val order = OrderBean()
        order.good_id = ids.obfuscatedAccountId
        try {
            ids.obfuscatedProfileId?.let { order.order_id = Gson().fromJson(it, OrderVerifyBean::class.java).o }
        } catch (e: Exception) {
            Log.e(TAG, "bad order profile id", e)
        }
        return order
    }

    /**
     * Device install and sign-in report; it blocks on the network, so it runs on its own thread.
     */
    private fun activate() {
        val client = apiClient ?: return
        val device = deviceManager ?: return
        val thread = Thread {
            ActivateCom.init(this, client, device, UrlRoute.HOST_URL.trimEnd('/'), packageName)
        }
        thread.isDaemon = true
        thread.start()
    }

    companion object {
        private const val TAG = "PtuApplication"

        @get:JvmName("apiClientValue")
        @set:JvmName("apiClientValue")
        var apiClient: ApiClient? = null

        @get:JvmName("deviceManagerValue")
        @set:JvmName("deviceManagerValue")
        var deviceManager: DeviceManager? = null

        var isDebug = false

        private var billing: BillingClient? = null
        private var ggPaySupport = false
        private var pendingOrder: OrderBean? = null

        fun getApiClient(): ApiClient? = apiClient

        fun getDeviceManager(): DeviceManager? = deviceManager

        fun getBillingClient(): BillingClient? = billing

        /**
         * True once the billing client has connected to the store.
         */
        fun getGgPaySupport(): Boolean = ggPaySupport

        /**
         * The order of the last completed store purchase, or null.
         */
        fun getPendingOrder(): OrderBean? = pendingOrder
    }
}
