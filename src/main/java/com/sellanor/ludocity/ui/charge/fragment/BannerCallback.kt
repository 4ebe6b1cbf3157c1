package com.sellanor.ludocity.ui.charge.fragment

import android.content.Context
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.view.PTUBannerView
import java.util.ArrayList

/**
 * Turns a tap on the wallet's "pay" banner into its BannerDetail. The index follows the image
 * order handed to PTUBannerView.setData, which is the order of bannerList.
 */
class BannerCallback(
    private val context: Context,
    private val bannerList: ArrayList<BannerDetail>
) : NeteaseUserCore.ObjectCallback<Int> {
    override fun onBack(objects: Int) {
        if (objects < 0 || objects >= bannerList.size) {
            return
        }
        ThreadUtils.runOnUiThread {
            PTUBannerView.bannerClick(context, bannerList[objects])
        }
    }
}
