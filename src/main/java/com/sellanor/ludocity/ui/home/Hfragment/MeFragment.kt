/*
 * Shows the signed-in user's own profile page, filled from the user info stored in SharePreStore,
 * and wires its menu rows to other screens. onCreateView inflates the binding, attaches click
 * handlers only when userVisibleHint is true, and subscribes to RxBus so a FRESH_SELF_INFO event
 * redraws the avatar, dress items, levels, name, ID, gender, follow counts and guild entry.
 * onResume draws much the same profile, but only while the shared dontFresh flag is false, and
 * builds the banner from MainActivity.bannerList the first time that list is non-empty. onDestroy
 * releases the bus subscription. onCreateView must run before onResume or any event, because every
 * other path reads the binding it creates.
 */
package com.sellanor.ludocity.ui.home.Hfragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.UriProvider
import com.sellanor.ludocity.bean.user.BannerDetail
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.FragmentMeBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.ui.decorate.DecorateActivity
import com.sellanor.ludocity.ui.family.FamilyCenterActivity
import com.sellanor.ludocity.ui.family.FamilyInfoActivity
import com.sellanor.ludocity.ui.guild.GuildActivity
import com.sellanor.ludocity.ui.user.InviteActivity
import com.sellanor.ludocity.ui.user.SettingActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.ui.user.UserLevelActivity
import com.sellanor.ludocity.ui.user.UserListActivity
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.DimensionConvert
import com.sellanor.ludocity.utils.DressUtil
import com.sellanor.ludocity.utils.SvgaPlayUtil
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import com.sellanor.ludocity.view.PTUBannerView
import java.net.URL

class MeFragment : Fragment() {

    /**
     * Assigned in onCreateView and read by every other method; touching it earlier throws because
     * it is lateinit.
     */
    private lateinit var binding: FragmentMeBinding
    /**
     * The current RxBus subscription; it is released before each new subscribe and in onDestroy,
     * so a recreated view leaves no earlier listener running.
     */
    private var subscriptions: Observer? = null
    /**
     * Set only inside setBanner once bannerList has items, so onResume keeps calling setBanner
     * until that happens.
     */
    private var hasInitBanner = false
    /**
     * Written by setBanner with the count of banner images whose place is "my"; it holds 1 until a
     * banner has been built.
     */
    var bannerNum = 1

    companion object {
        /**
         * Lives in the companion, so all instances share it; onResume sets it to true before its
         * first full redraw, and later resumes skip the redraw until it is set back to false.
         */
        var dontFresh = false
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions?.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with a null parent and attachToParent false, so the container passed in is not
        // used.
        binding = FragmentMeBinding.inflate(LayoutInflater.from(context), null, false)
        // Handlers are attached only when the fragment is marked visible at creation time;
        // otherwise these rows get no listeners here.
        if (userVisibleHint) {
            setMenu()
            binding.rlInfo.setOnClickListener {
                Intent(context, UserInfoActivity::class.java).apply {
                    putExtra("uid", SharePreStore.getLoginResult().uid)
                    startActivity(this)
                }
            }
            binding.rlLevel.setOnClickListener {
                Intent(context, UserLevelActivity::class.java).apply {
                    // Sends index 0, the same extra the rlMylevel row sends; rlCharmlevel sends 1
                    // to the same activity.
                    putExtra("index", 0)
                    startActivity(this)
                }
            }
            binding.rlVip.setOnClickListener {
                Intent(context, VIPActivity::class.java).apply {
                    startActivity(this)
                }
            }

            // Replaces the handler set in setMenu()
            binding.rlService.setOnClickListener {
                context?.let { it1 -> WebViewActivity.start(it1, UriProvider.agreementUrl, resources.getString(R.string.privacy_policy)) }
            }
            binding.rlInvite.setOnClickListener {
                Intent(context, InviteActivity::class.java).apply {
                    startActivity(this)
                }
            }

        }
        // Releases any earlier subscription first, so onCreateView running again does not stack
        // listeners.
        subscriptions?.release()
        subscriptions = RxBus.getDefault().subscribe(object : ISubcribe<Int?> {
            override fun onEvent(event: MessageEvent<Int?>) {
                // Only FRESH_SELF_INFO events redraw, and only while the fragment is visible; all
                // other codes are ignored.
                if (event.eventCode == BusCode.FRESH_SELF_INFO) {
                    if (userVisibleHint) {
                        try {
                            // This path loads the avatar through SvgaPlayUtil, while onResume
                            // loads it through Glide at 100x100.
                            context?.let { SvgaPlayUtil.loadAvatar(it, SharePreStore.getUserInfo().avatar, binding.avatar) }
                            if (SharePreStore.getUserInfo().dress != null && SharePreStore.getUserInfo().dress?.items != null) {
                                // The headwear string is turned into a java.net.URL; a malformed
                                // string throws inside the outer try, which then skips the
                                // nameplate and level views but still reaches the nickname lines
                                // below.
                                if (DressUtil().findHeadwear(SharePreStore.getUserInfo().dress.items).isNotEmpty()) {
                                    context?.let { ctx ->
                                        SvgaPlayUtil.LoadSvgaInf(binding.headwear, ctx, URL(DressUtil().findHeadwear(SharePreStore.getUserInfo().dress.items)))
                                    }
                                } else {
                                    // With dress items present but no headwear found, the view is
                                    // cleared so an earlier headwear does not stay shown.
                                    binding.headwear.clear()
                                }
                                // The nameplate has no else branch, so an image drawn earlier
                                // stays when none is found now.
                                if (DressUtil().findNameplate(SharePreStore.getUserInfo().dress.items).isNotEmpty()) {
                                    try {
                                        context?.let { ctx ->
                                            Glide.with(ctx)
                                                    .load(DressUtil().findNameplate(SharePreStore.getUserInfo().dress.items))
                                                    .into(binding.nameplate)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            // The first argument to setData is 0 for wealth and 1 for charm here,
                            // and 2 for the CP view in onResume.
                            SharePreStore.getUserInfo()?.level?.wealth?.lev?.let {
                                binding.wealthLevelView.setData(0, it, 27)
                            }
                            SharePreStore.getUserInfo()?.level?.charm?.lev?.let {
                                binding.charmLevelView.setData(1, it, 27)
                            }
                        } catch (e: Exception) {
                        }
                        // These lines sit outside the try, so they run even when drawing the dress
                        // or levels failed.
                        binding.nick.text = SharePreStore.getUserInfo().nickname
                        // With is_pretty equal to 1 the username is shown bare, with a 32dp left
                        // padding and the pretty background; otherwise it is prefixed, so username
                        // "123" shows as "123" or as "ID:123".
                        if (SharePreStore.getUserInfo().is_pretty == 1) {
                            binding.userId.text = SharePreStore.getUserInfo().username;
                            binding.userId.setPadding(DimensionConvert.dip2px(binding.root.context, 32f), 0, 20, 0)
                            binding.userId.setBackgroundResource(R.drawable.bg_pretty_min);
                        } else {
                            binding.userId.text = "ID:" + SharePreStore.getUserInfo().username;
                        }
                        if (SharePreStore.getUserInfo().gender != null) {
                            binding.gender.setGender(SharePreStore.getUserInfo().gender)
                        }
                        // A missing follow_info or count falls back to the text "0".
                        binding.friendNum.text = SharePreStore.getUserInfo()?.follow_info?.friends?.toString() ?: "0"
                        binding.fansNum.text = SharePreStore.getUserInfo()?.follow_info?.follower?.toString() ?: "0"
                        binding.followNum.text = SharePreStore.getUserInfo()?.follow_info?.follow?.toString() ?: "0"
                        // The guild row and host icon are shown only when guild_id is non-null,
                        // and nothing here hides them again.
                        if (SharePreStore.getUserInfo().guild_info != null && SharePreStore.getUserInfo().guild_info.guild_id != null) {
                            binding.hostIcon.visibility = View.VISIBLE
                            binding.rlGuild.visibility = View.VISIBLE
                            binding.rlGuild.setOnClickListener {
                                Intent(context, GuildActivity::class.java).apply {
                                    putExtra("guild_id", SharePreStore.getUserInfo().guild_info.guild_id);
                                    startActivity(this)
                                }
                            }
                        }
                    }
                }
            }
        })
        return binding.root;
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            // Retried on every visible resume until bannerList has items.
            if (!hasInitBanner) {
                setBanner()
            }
            if (!dontFresh) {
                // The flag is set before drawing, so an exception below still counts as done and
                // the next resume does not retry.
                dontFresh = true
                try {
                    context?.let { ctx ->
                        Glide.with(ctx)
                                .load(SharePreStore.getUserInfo().avatar)
                                .override(100, 100)
                                .into(binding.avatar)
                    }

                    if (SharePreStore.getUserInfo().dress != null && SharePreStore.getUserInfo().dress?.items != null) {
                        if (DressUtil().findHeadwear(SharePreStore.getUserInfo().dress.items).isNotEmpty()) {
                            context?.let { ctx ->
                                SvgaPlayUtil.LoadSvgaInf(binding.headwear, ctx, URL(DressUtil().findHeadwear(SharePreStore.getUserInfo().dress.items)))
                            }
                        } else {
                            binding.headwear.clear()
                        }
                        if (DressUtil().findNameplate(SharePreStore.getUserInfo().dress.items).isNotEmpty()) {
                            try {
                                // Glide is bound to the fragment here, not to the context as in
                                // the event handler.
                                Glide.with(this)
                                        .load(DressUtil().findNameplate(SharePreStore.getUserInfo().dress.items))
                                        .into(binding.nameplate)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    SharePreStore.getUserInfo()?.level?.wealth?.lev?.let {
                        binding.wealthLevelView.setData(0, it, 27)
                    }
                    SharePreStore.getUserInfo()?.level?.charm?.lev?.let {
                        binding.charmLevelView.setData(1, it, 27)
                    }
                } catch (e: Exception) {
                }

                binding.nick.text = SharePreStore.getUserInfo().nickname
                if (SharePreStore.getUserInfo().is_pretty == 1) {
                    binding.userId.text = SharePreStore.getUserInfo().username;
                    binding.userId.setPadding(DimensionConvert.dip2px(binding.root.context, 32f), 0, 20, 0)
                    binding.userId.setBackgroundResource(R.drawable.bg_pretty_min);
                } else {
                    binding.userId.text = "ID:" + SharePreStore.getUserInfo().username;
                }
                if (SharePreStore.getUserInfo().gender != null) {
                    binding.gender.setGender(SharePreStore.getUserInfo().gender)
                }
                // The CP level is drawn only here, not on FRESH_SELF_INFO events; lev is converted
                // with toInt before being passed.
                if (SharePreStore.getUserInfo().cp != null && SharePreStore.getUserInfo().cp.lev_info != null) {
                    binding.cpLevelView.visibility = View.VISIBLE
                    binding.cpLevelView.setData(2, SharePreStore.getUserInfo().cp.lev_info.lev.toInt(), 27)
                }
                // Same result as the elvis fallback in the event handler: the count text, or "0"
                // when any link is null.
                if (SharePreStore.getUserInfo()?.follow_info?.friends != null) {
                    binding.friendNum.text = SharePreStore.getUserInfo()?.follow_info?.friends.toString()
                } else {
                    binding.friendNum.text = "0"
                }
                if (SharePreStore.getUserInfo()?.follow_info?.follower != null) {
                    binding.fansNum.text = SharePreStore.getUserInfo()?.follow_info?.follower.toString()
                } else {
                    binding.fansNum.text = "0"
                }
                if (SharePreStore.getUserInfo()?.follow_info?.follow != null) {
                    binding.followNum.text = SharePreStore.getUserInfo()?.follow_info?.follow.toString()
                } else {
                    binding.followNum.text = "0"
                }
                if (SharePreStore.getUserInfo().guild_info != null && SharePreStore.getUserInfo().guild_info.guild_id != null) {
                    binding.hostIcon.visibility = View.VISIBLE
                    binding.rlGuild.visibility = View.VISIBLE
                    binding.rlGuild.setOnClickListener {
                        Intent(context, GuildActivity::class.java).apply {
                            putExtra("guild_id", SharePreStore.getUserInfo().guild_info.guild_id);
                            startActivity(this)
                        }
                    }
                }
                // A VIP level of 7 or more turns the nickname gold; no branch sets the colour
                // back.
                if (SharePreStore.getUserInfo().vip_info != null && SharePreStore.getUserInfo().vip_info.lev >= 7) {
                    binding.nick.setTextColor(Color.parseColor("#F9C246"))
                }
            }
        }
    }

    /**
     * Attaches the click handlers for the menu rows; it is called only from onCreateView, before
     * the handlers that onCreateView sets afterwards.
     */
    private fun setMenu() {
        binding.rlIncome.setOnClickListener {
            Intent(context, PTUChargeActivity::class.java).apply {
                startActivity(this)
            }
        }
        binding.rlMylevel.setOnClickListener {
            Intent(context, UserLevelActivity::class.java).apply {
                putExtra("index", 0)
                startActivity(this)
            }
        }
        binding.rlCharmlevel.setOnClickListener {
            Intent(context, UserLevelActivity::class.java).apply {
                putExtra("index", 1)
                startActivity(this)
            }
        }
        binding.rlShop.setOnClickListener {
            Intent(context, DecorateActivity::class.java).apply {
                putExtra("type", 0)
                startActivity(this)
            }
        }
        binding.rlMyLook.setOnClickListener {
            Intent(context, DecorateActivity::class.java).apply {
                putExtra("type", 1)
                startActivity(this)
            }
        }
        binding.rlFamilyRank.setOnClickListener {
            // This row only shows a short toast and opens nothing.
            ToastUtils.showShort("Coming soon")
        }
        binding.rlFamily.setOnClickListener {
            // The family info screen opens only when family_info exists and its id is non-empty; a
            // null family_info or an empty id both lead to the family center.
            if (SharePreStore.getUserInfo().family_info != null) {
                if (SharePreStore.getUserInfo().family_info.id.isNotEmpty()) {
                    context?.let { ctx ->
                        FamilyInfoActivity.start(ctx, SharePreStore.getUserInfo().getFamily_info().getId().toString());
                    }
                } else {
                    Intent(context, FamilyCenterActivity::class.java).let {
                        context?.startActivity(it)
                    }
                }
            } else {
                Intent(context, FamilyCenterActivity::class.java).let {
                    context?.startActivity(it)
                }
            }
        }
        binding.rlService.setOnClickListener {
            try {
                // Opens a fixed chat link restricted to one app package; if that app is not
                // installed, startActivity throws and the catch only logs it.
                val uri = Uri.parse("https://api.whatsapp.com/send?phone=+86 10000000000")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.whatsapp")
                startActivity(intent)
            } catch (e: Exception) {
                Log.e("ytm", "没有安装WhatsApp")
                e.printStackTrace()
            }
        }
        binding.rlSet.setOnClickListener {
            Intent(context, SettingActivity::class.java).apply {
                startActivity(this)
            }
        }
        // The three count rows open the same list screen with "friends", "follow" or "follower"
        // and the logged-in uid.
        binding.llFriends.setOnClickListener {
            context?.let { it1 -> UserListActivity.start(it1, "friends", SharePreStore.getLoginResult().uid) }
        }
        binding.llFollow.setOnClickListener {
            context?.let { it1 -> UserListActivity.start(it1, "follow", SharePreStore.getLoginResult().uid) }
        }
        binding.llFans.setOnClickListener {
            context?.let { it1 -> UserListActivity.start(it1, "follower", SharePreStore.getLoginResult().uid) }
        }
    }

    /**
     * Builds the banner from the "my" entries of MainActivity.bannerList.
     */
    private fun setBanner() {
        // An empty list leaves hasInitBanner false, so the next visible onResume tries again.
        if (MainActivity.bannerList.size > 0) {
            // Marked before filtering, so if no entry has place "my" the banner stays hidden and
            // is not retried.
            hasInitBanner = true
            ThreadUtils.runOnUiThread {
                val list = java.util.ArrayList<String>()
                val filterList = java.util.ArrayList<BannerDetail>()
                for (banner in MainActivity.bannerList) {
                    // list and filterList are filled in step, so a clicked index maps back to its
                    // banner; for entries [a "my", b "home", c "my"], list holds the images of a
                    // and c, and a click on index 1 opens c.
                    if (banner.place == "my") {
                        filterList.add(banner)
                        list.add(banner.img)
                    }
                }
                bannerNum = list.size
                if (filterList.size > 0) {
                    // The container is shown only when at least one entry matched.
                    binding.bannerContain.visibility = View.VISIBLE
                    context?.let { ctx ->
                        binding.banner.setData(ctx, list, java.util.ArrayList<String>(), 1, true, true, object : NeteaseUserCore.ObjectCallback<Int> {
                            // The callback receives the index of the clicked image, which selects
                            // the BannerDetail from filterList.
                            override fun onBack(objects: Int) {
                                ThreadUtils.runOnUiThread {
                                    PTUBannerView.bannerClick(ctx, filterList[objects])
                                }
                            }
                        });
                    }
                    // Swallows touches on the banner
                    binding.banner.setOnTouchListener { _, _ ->
                        true
                    }
                }
            }
        }
    }
}
