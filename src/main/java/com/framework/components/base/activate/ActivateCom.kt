/*
 * Obtains and caches a device id, then signs the device in against a base API URL. The companion's
 * init reads the cached id from the device manager's key-value store and, only when it is empty,
 * calls initInstallSync. That function posts channel info to the install endpoint and returns the
 * id. init stores the id and then fires an asynchronous sign-in request whose result is only
 * logged. The class itself cannot be constructed.
 */
package com.framework.components.base.activate

import android.content.Context

import com.framework.base.fw.utils.deviceutils.DeviceManager
import com.framework.base.fw.utils.miscutils.ConvUtils
import com.framework.base.fw.utils.pkgutils.apkinfo.WalleChannelReader
import com.framework.base.fw.vlog.VLog
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiClient
import com.framework.base.network.http.api.ApiResponse

class ActivateCom @Throws(Exception::class) constructor() {

    // Not meant to be instantiated; use the companion's init.
    init {
        // Every construction throws, so callers can only use the companion's functions.
        throw Exception("please use init method")
    }

    companion object {

        /**
         * registers the install once to get a did, then signs in.
         *
         */
        fun init(context: Context,
                  apiClient: ApiClient,
                  deviceManager: DeviceManager,
                  devApiURL: String,
                  anm: String) {

            // The base URL is joined as given with no slash handling, so "base/" yields
            // "base//dev/install".
            val installUrl = String.format("%s/dev/install", devApiURL)
            val signInUrl = String.format("%s/dev/sign_in", devApiURL)
            val v = deviceManager.spUtils.getString("install_did", "")
            // An empty cached id triggers the install request; a failed install stores an empty
            // id, so the next init retries.
            if (v == "") {
                // The install call returns its result directly, so the id is stored before the
                // sign-in request below is issued.
                val `val` = this.initInstallSync(apiClient, context, installUrl)
                deviceManager.spUtils.put("install_did", `val`)
            }

            // Sign-in sends no params, and its outcome is only logged; nothing is returned or
            // stored.
            apiClient.get(signInUrl, null, null, object : ApiCallback<Any> {
                override fun onResponse(apiResponse: ApiResponse<Any>) {
                    if (apiResponse.isSuccess()) {
                        VLog.getLogger().d("sign in ok")
                    } else {
                        VLog.getLogger().d("sign in failed")
                    }
                }
                override fun onFailure(request: Request?, e: Exception?) {
                    VLog.getLogger().e("sign in error: %s", e.toString())
                }
            })

        }

        //
        // install to get did.
        //
        private fun initInstallSync(apiClient: ApiClient, context: Context, installUrl: String): String {

            var did = ""
            try {
                val chInfo = WalleChannelReader.getChannelInfo(context)

                val params = HashMap<String, Any>()
                // Defaults to an empty string, so the key is sent even when no channel info is
                // found.
                params["package_info"] = ""
                chInfo?.let { v ->
                    if (chInfo.extraInfo != null) {
                        val s = ConvUtils.toJson(v.extraInfo)
                        params["package_info"] = s
                    }
                }

                // Any exception from reading the channel or from this request is caught below,
                // leaving did as an empty string.
                val rsp = apiClient.getSync(installUrl, params, null, InstallData::class.java)
                VLog.getLogger().d("get did: %s", ConvUtils.toString(rsp.data.did))
                did = rsp.data.did
            } catch (e: Exception) {
                VLog.getLogger().e("install to get did error: %s", e.toString())
            }

            return did
        }

        //
        // the install data.
        //
        private class InstallData {
            /**
             * Defaults to empty, the same value init treats as not yet installed.
             */
            var did = ""
        }
    }
}
