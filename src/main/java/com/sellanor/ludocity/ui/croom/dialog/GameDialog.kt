/*
 * Shows a full-screen grid of games read from the shared config entry "room.game" and opens the
 * tapped game in a full-screen web page. The config value is turned back into JSON and parsed into
 * RoomEvent items. Each item's url, title and img go to the adapter as a UserInfo, and the urls
 * are also kept in a separate list. The tapped position from the adapter's callback indexes that
 * url list and the parsed events to build the page address and pick its type.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.framework.base.fw.utils.miscutils.JsonUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.google.gson.Gson
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.event.RoomEvent
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.DialogGameBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.adapter.GameDialogAdapter
import com.sellanor.ludocity.ui.web.FullScreenWebActivity
import com.sellanor.ludocity.utils.LanguageUtil

class GameDialog(private val context: Context) : Dialog(context, R.style.progress_dialog) {
    /**
     * Declared before the init block, so the view is inflated and set as content before init wires
     * the views.
     */
    val binding: DialogGameBinding =
        DialogGameBinding.inflate(LayoutInflater.from(context), null, false).also { setContentView(it.root) }

    init {
        initWindow()
        binding.back.setOnClickListener { dismiss() }

        // If the key is absent, or parsing gives null or an empty list, the grid gets no layout
        // manager or adapter and stays empty.
        if (MainActivity.config?.get("room.game") != null) {
            // The config value is serialized again and parsed with RoomEventListType so Gson
            // builds RoomEvent objects instead of generic maps.
            val mlist: ArrayList<RoomEvent>? = JsonUtils.fromJson(
                Gson().toJson(MainActivity.config?.get("room.game")),
                RoomEventListType().type
            )
            if (mlist != null && mlist.size > 0) {
                binding.rvGame.layoutManager =
                    GridLayoutManager(context, 4)
                val list = arrayListOf<UserInfo>()
                val urlList = arrayListOf<String>()
                // Both lists are filled in the same order, so adapter position i matches
                // urlList[i] and mlist[i].
                for (event in mlist) {
                    list.add(UserInfo(event.url, event.title, event.img))
                    urlList.add(event.url)
                }
                val adapter = GameDialogAdapter(context, list, object : NeteaseUserCore.ObjectCallback<Int> {
                    override fun onBack(objects: Int) {

                        // app language to the locale passed to the game page
                        val language = when (LanguageUtil().getCurrentLanguage(context)) {
                            "ms" -> "ms-MY"
                            "ar" -> "ar-EG"
                            "in" -> "id-ID"
                            "tr" -> "tr-TR"
                            "zh" -> "zh-CN"
                            else -> "en-US"
                        }

                        // Example: url "g", uid 7, token "t" and app language "ms" give
                        // "g?uid=7&token=t&lang=ms-MY"; any other language code falls back to
                        // "en-US".
                        ThreadUtils.runOnUiThread {
                            val url =
                                "${urlList[objects]}?uid=${SharePreStore.loginResult.uid}&token=${SharePreStore.loginResult.access_token}&lang=$language"
                            FullScreenWebActivity.start(context, url, mlist[objects].type)
                        }
                    }
                })
                binding.rvGame.adapter = adapter
            }
        }
    }

    /**
     * Clears the decor padding and sets both window sizes to MATCH_PARENT so the dialog layout
     * fills the screen.
     */
    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
