/*
 * Forwards a banner click on the room rank screen to PTUBannerView.roomBannerClick on the UI
 * thread, using the clicked index to pick the banner from filterList.
 */
package com.sellanor.ludocity.ui.rank

import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.view.PTUBannerView
import java.util.ArrayList

class RoomRankBannerCallback(
    private val roomId:String?,
    private val activity: RoomRankActivity,
    private val filterList: ArrayList<BannerDetail>
) :
    NeteaseUserCore.ObjectCallback<Int> {
    override fun onBack(objects: Int) {
        ThreadUtils.runOnUiThread {
            // Clicks are dropped when the activity had no room id.
            if (roomId != null) {
                PTUBannerView.roomBannerClick(activity, filterList[objects],roomId)
            }
        }
    }
}
