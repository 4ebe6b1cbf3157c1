/*
 * Builds one page view from the five strings that newInstance stores in the arguments bundle. The
 * "type" value picks the layout behaviour. A "banner" shows only a cropped image, and its tap is
 * routed by "jump" to a web page, a room, a user profile or an activity named by "link". A "game"
 * shows image and title, and its tap opens a full-screen web page with the user's id, token and
 * language appended. Any other type returns the bare inflated layout with no image or click
 * handling.
 */
package com.sellanor.ludocity.ui.homepage.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.FragmentBannerBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.ui.web.FullScreenWebActivity
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.LanguageUtil

class BannerFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each value may be null if the fragment was created without newInstance, since the bundle
        // lookups are null-safe.
        val img = arguments?.getString("img")
        val title = arguments?.getString("title")
        val jump = arguments?.getString("jump")
        val link = arguments?.getString("link")
        // Only these two types get an image and a click listener; a null or unknown type falls
        // through to the bare layout at the end.
        if (arguments?.getString("type") == "banner" ||
            arguments?.getString("type") == "game"
        ) {
            // 通过LayoutInflater通过ViewBinding加载布局
            val binding = FragmentBannerBinding.inflate(layoutInflater, null, false)
            // Exceptions raised while starting the Glide load are ignored, and a null context
            // skips the load, so the view is still returned.
            try {
                context?.let {
                    Glide.with(it).load(img).placeholder(R.mipmap.icon_default_img).into(binding.icon)
                }
            } catch (ex: Exception) {
            }
            if (arguments?.getString("type") == "banner") {
                // Banners hide the title and crop the image to fill the view.
                binding.title.visibility = View.GONE
                binding.icon.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.root.setOnClickListener {
                    if (jump == "webview") {
                        // The web link only opens once a gold value is known; before that, a tap
                        // on a "webview" banner does nothing.
                        if (HomeTabActivity.walletInfo?.gold != null) {
                            var url: String
                            // The query separator depends on whether link already has a query:
                            // "a?b=1" becomes "a?b=1&uid=…&coin=…&nickname=…", while "a" becomes
                            // "a?uid=…". Only the nickname is URI-encoded.
                            url =
                                if (link?.contains("?") == true) {
                                    link + "&uid=" + SharePreStore.loginResult.uid + "&coin=" + HomeTabActivity.walletInfo?.gold + "&nickname=" + Uri.encode(SharePreStore.userInfo.nickname)
                                } else {
                                    link + "?uid=" + SharePreStore.loginResult.uid + "&coin=" + HomeTabActivity.walletInfo?.gold + "&nickname=" + Uri.encode(SharePreStore.userInfo.nickname)
                                }
                            context?.let { it1 -> WebViewActivity.start(it1, url, "") }
                        }
                    } else if (jump == "room") {
                        val intent = Intent(context, BaseRoomActivity::class.java)
                        // Here link carries the room id, and the room is always opened with owner
                        // set to false.
                        intent.putExtra("room_id", link)
                        intent.putExtra("owner", false)
                        context?.startActivity(intent)
                    } else if (jump == "user") {
                        val intent = Intent(context, UserInfoActivity::class.java)
                        // Here link carries the user id.
                        intent.putExtra("uid", link)
                        context?.startActivity(intent)
                    } else if (jump == "page") {
                        try {
                            // Link is a class name relative to the ui package; for example,
                            // "home.HomeTabActivity" starts HomeTabActivity. If the class can't be
                            // loaded or started, the exception is ignored and the tap does
                            // nothing.
                            val pageClass = Class.forName("com.sellanor.ludocity.ui.$link")
                            val intent = Intent(context, pageClass)
                            context?.startActivity(intent)
                        } catch (ex: Exception) {
                        }
                    }
                }
            } else {
                // Only the "game" type shows the title text.
                binding.title.text = title
                binding.root.setOnClickListener {
                    // Map the app language to the locale tag the game page expects
                    val lang = when (context?.let { LanguageUtil().getCurrentLanguage(it) }) {
                        "in" -> "id-ID"
                        "zh" -> "zh-CN"
                        "ms" -> "ms-MY"
                        "tr" -> "tr-TR"
                        "ar" -> "ar-EG"
                        else -> "en-US"
                    }
                    // URL building and the activity start are posted to the UI thread.
                    ThreadUtils.runOnUiThread {
                        // Uses the same "?" or "&" choice as the banner branch, then appends uid,
                        // access token and the mapped language, e.g. "…&lang=zh-CN" when the app
                        // language is "zh".
                        val url =
                            link + (if (link?.contains("?") == true) "&uid=" else "?uid=") + SharePreStore.loginResult.uid + "&token=" + SharePreStore.loginResult.access_token + "&lang=$lang"
                        context?.let {
                            FullScreenWebActivity.start(
                                it,
                                url,
                                jump!!.toInt()
                            )
                        }
                    }
                }
            }
            return binding.root
        } else {
            // 通过LayoutInflater通过ViewBinding加载布局
            val binding = FragmentBannerBinding.inflate(layoutInflater, null, false)
            return binding.root
        }
    }

    companion object {
        /**
         * The bundle keys written here must match the keys read in onCreateView.
         */
        fun newInstance(
            type: String,
            img: String,
            title: String,
            jumpType: String,
            link: String,
        ): BannerFragment =
            BannerFragment().apply {
                val bundle =
                    Bundle().apply {
                        putString("type", type)
                        putString("img", img)
                        putString("title", title)
                        putString("jump", jumpType)
                        putString("link", link)
                    }
                arguments = bundle
            }
    }
}
