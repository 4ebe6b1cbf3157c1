/*
 * Shows one category of decoration shop items in a grid and runs the buy and gift flows for them.
 * newInstance stores the category in the arguments, onCreateView reads it back and starts the
 * load, and the shop-list reply builds the adapter. The adapter takes two item callbacks. Buy
 * opens a confirm dialog and then calls buyDecorate. Send opens a user picker, then a confirm
 * dialog, then calls giveDress. Every network reply is moved onto the UI thread before it touches
 * views, dialogs or toasts.
 */
package com.sellanor.ludocity.ui.decorate.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.blankj.utilcode.util.ToastUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.decorate.DecorateShopBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.FragmentDecorateBinding
import com.sellanor.ludocity.http.Decorate
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.decorate.adapter.DecorateShopAdapter
import com.sellanor.ludocity.ui.decorate.dialog.FindUserDialog
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment
import com.sellanor.ludocity.ui.home.Hfragment.MeFragment
import com.sellanor.ludocity.ui.home.HomeTabActivity

class DecorateFragment : Fragment() {

    private lateinit var binding: FragmentDecorateBinding

    /**
     * Shop category passed to getShopList and compared with "user_card" to choose the column
     * count; onCreateView replaces this value with the one from the arguments.
     */
    private var index = "frame"

    /**
     * Stays null when the list reply has no data or no context is available; whatever it holds is
     * assigned to the RecyclerView after each load.
     */
    private var adapter: DecorateShopAdapter? = null

    companion object {
        /**
         * Stores the category under the "index" key, which is the key onCreateView reads.
         */
        fun newInstance(index: String): DecorateFragment {
            val args = Bundle()
            args.putString("index", index)
            val fragment = DecorateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The view is inflated without a parent and the container is not used. The shop list is
     * requested only when userVisibleHint is true; otherwise this method starts no load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDecorateBinding.inflate(layoutInflater, null, false)
        val args = this.arguments
        index = args?.getString("index").toString()
        if (userVisibleHint) {
            getData()
        }
        return binding.root
    }

    /**
     * Requests the list for the current index. The reply hides the progress bar, sets the grid and
     * builds the adapter with the buy and send callbacks.
     */
    private fun getData() {
        Decorate.getShopList(index, object : ApiCallback<DecorateShopBean> {
            override fun onResponse(response: ApiResponse<DecorateShopBean>?) {
                // Stops if the fragment is no longer attached when the reply arrives, because the
                // code below uses context and resources; in that case the progress bar is not
                // hidden.
                if (!isAdded) {
                    return
                }
                ThreadUtils.runOnUiThread {
                    // The progress bar is hidden on both success and failure, so the loading state
                    // always ends once a reply is handled.
                    binding.progress.visibility = View.GONE
                    // Cards are shown one per row, other decorations two per row
                    val gridCount = if (index == "user_card") 1 else 2
                    binding.rvDecorate.layoutManager = GridLayoutManager(context, gridCount)
                    // With no context the adapter stays null and the list gets no adapter. A null
                    // response or null data also leaves it null.
                    adapter = context?.takeIf { response?.data != null }?.let { ctx ->
                        DecorateShopAdapter(ctx, response?.data!!.items, object : NeteaseUserCore.ObjectCallback<DecorateShopBean.DecorateShop> {
                            // Buy flow: shows a confirm dialog with the item name and its length
                            // in days. good_duration is divided by 86400, the number of seconds in
                            // a day, so 604800 shows as 7 days.
                            override fun onBack(buy: DecorateShopBean.DecorateShop) {
                                ThreadUtils.runOnUiThread {
                                    SingleChoseDialog(requireContext(),
                                        resources.getString(R.string.tip_buy),
                                        "${buy.name} (${buy.good_duration.div(24 * 60 * 60)} days)",
                                        object : NeteaseUserCore.ObjectCallback<Int> {
                                            // The Int passed back is not read; the purchase starts
                                            // whenever the dialog calls onBack.
                                            override fun onBack(objects: Int) {
                                                Decorate.buyDecorate(buy.good_id, object : ApiCallback<Any> {
                                                    override fun onResponse(response: ApiResponse<Any>?) {
                                                        ThreadUtils.runOnUiThread {
                                                            // A null response fails the == true test and falls
                                                            // into the else branch, which then toasts a null
                                                            // msg.
                                                            if (response?.isSuccess == true) {
                                                                ToastUtils.showShort("Buy success")
                                                                // After a purchase the wallet is refreshed and the
                                                                // static dontFresh flags of HomeFragment and
                                                                // MeFragment are set to false; the send path only
                                                                // refreshes the wallet.
                                                                HomeTabActivity.FreshWallectInfo()
                                                                HomeFragment.dontFresh = false
                                                                MeFragment.dontFresh = false
                                                            } else {
                                                                ToastUtils.showShort(response?.msg)
                                                            }
                                                        }
                                                    }

                                                    // Network failure shows the exception message, or
                                                    // "null" when no exception is given.
                                                    override fun onFailure(request: Request?, e: Exception?) {
                                                        ThreadUtils.runOnUiThread {
                                                            ToastUtils.showShort("Buy fail: ${e?.message}")
                                                        }
                                                    }
                                                })
                                            }
                                        }).show()
                                }
                            }
                        }, object : NeteaseUserCore.ObjectCallback<DecorateShopBean.DecorateShop> {
                            // Send flow: nothing is shown if the fragment has lost its context.
                            // Otherwise a user is picked first and the gift is then confirmed.
                            override fun onBack(send: DecorateShopBean.DecorateShop) {
                                ThreadUtils.runOnUiThread {
                                    context?.let {
                                        // The picked UserInfo supplies the uid for giveDress and
                                        // the nickname for the confirm text.
                                        FindUserDialog(it, object : NeteaseUserCore.ObjectCallback<UserInfo> {
                                            override fun onBack(objects: UserInfo) {
                                                ThreadUtils.runOnUiThread {
                                                    context?.let {
                                                        // send_decorate_text is filled with the item name,
                                                        // the days (good_duration / 86400) and the recipient
                                                        // nickname, in that order, so the string resource
                                                        // must take its arguments in that order.
                                                        SingleChoseDialog(it,
                                                            resources.getString(R.string.tip_send_decorate),
                                                            String.format(resources.getString(R.string.send_decorate_text), send.name, send.good_duration.div(24 * 60 * 60), objects.nickname),
                                                            object : NeteaseUserCore.ObjectCallback<Int> {
                                                                // As with buy, the choice value is not checked
                                                                // before the gift request is sent.
                                                                override fun onBack(choice: Int) {
                                                                    // Gives the chosen item, by good_id, to the picked
                                                                    // user's uid.
                                                                    Decorate.giveDress(objects.uid, send.good_id, object : ApiCallback<Any> {
                                                                        override fun onResponse(response: ApiResponse<Any>?) {
                                                                            ThreadUtils.runOnUiThread {
                                                                                if (response?.isSuccess == true) {
                                                                                    ToastUtils.showShort("Send success")
                                                                                    HomeTabActivity.FreshWallectInfo()
                                                                                } else {
                                                                                    ToastUtils.showShort(response?.msg)
                                                                                }
                                                                            }
                                                                        }

                                                                        // Failure toast for the gift request, built the same
                                                                        // way as the buy failure toast.
                                                                        override fun onFailure(request: Request?, e: Exception?) {
                                                                            ThreadUtils.runOnUiThread {
                                                                                ToastUtils.showShort("Send fail: ${e?.message}")
                                                                            }
                                                                        }
                                                                    })
                                                                }
                                                            }).show()
                                                    }
                                                }
                                            }
                                        }).show()
                                    }
                                }
                            }
                        })
                    }
                    // Assigned even when adapter is null, which leaves the list with no adapter.
                    binding.rvDecorate.adapter = adapter
                }
            }

            // On a failed load only the progress bar is hidden; no adapter or layout manager is
            // set and no message is shown.
            override fun onFailure(request: Request?, e: Exception?) {
                ThreadUtils.runOnUiThread {
                    binding.progress.visibility = View.GONE
                }
            }
        })
    }
}
