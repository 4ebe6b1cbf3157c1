/*
 * Shows one page-by-page list of users for the uid passed in the launching intent, with the list
 * kind and title chosen from its "type" extra. initView reads the extras, sets index and the
 * title, then calls getData, which asks User.getFollowList for page 1, fills mlist and attaches
 * the adapter. If the server reports more pages, a scroll listener calls loadMore at the bottom of
 * the list. loadMore fetches the next page, appends it to the same mlist and tells the adapter
 * which range was added. Each callback wraps its work in ThreadUtils.runOnUiThread before touching
 * views or the fields mlist and loading.
 */
package com.sellanor.ludocity.ui.user

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityUserListBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.ui.user.adapter.UserListAdapter

class UserListActivity : BaseActivity() {
    lateinit var binding: ActivityUserListBinding

    companion object {
        /**
         * Both extras are read back in initView; a type other than "follow" or "follower" falls
         * through to the third list kind.
         */
        fun start(context: Context, type: String, uid: String) {
            val intent = Intent(context, UserListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    private var uid: String? = null
    /**
     * List kind sent to getFollowList: 1 for "follow", 2 for "follower", 3 for any other or
     * missing type.
     */
    private var index = 1
    /**
     * Last page number asked for. getData always asks for page 1 without changing it, and loadMore
     * pre-increments it, so the first loadMore asks for page 2.
     */
    private var page = 1
    /**
     * Backing list handed to the adapter; loadMore appends to this same instance and reports the
     * inserted range instead of replacing the adapter.
     */
    private val mlist = ArrayList<UserInfo>()
    /**
     * True while a loadMore request is pending.
     */
    private var loading = false
    override fun initView() {
        binding = ActivityUserListBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }
        uid = intent.getStringExtra("uid")
        val type = intent.getStringExtra("type")
        // "follow".equals(type) does not throw on null, so a missing extra takes the else branch.
        if ("follow".equals(type)) {
            index = 1
            binding.title.text = resources.getString(R.string.my_follow)
        } else if ("follower".equals(type)) {
            index = 2
            binding.title.text = resources.getString(R.string.my_fans)
        } else {
            index = 3
            binding.title.text = resources.getString(R.string.my_friend)
        }


        getData()
    }

    private fun getData() {
        User.getFollowList(1, uid, index, object : ApiCallback<BaseListBean<UserInfo>> {
            override fun onResponse(p0: ApiResponse<BaseListBean<UserInfo>>?) {
                ThreadUtils.runOnUiThread {
                    if (p0 != null && p0.isSuccess) {
                        // An empty first page shows the placeholder and sets no adapter or scroll
                        // listener, so loadMore can never run.
                        if (p0.data.items.size == 0) {
                            binding.nodata.visibility = View.VISIBLE
                        } else {
                            binding.nodata.visibility = View.GONE
                            mlist.addAll(p0.data.items)
                            binding.rvUser.layoutManager = LinearLayoutManager(this@UserListActivity)
                            val adapter = UserListAdapter(this@UserListActivity, mlist)
                            binding.rvUser.adapter = adapter
                            // The paging listener is installed only when more pages exist;
                            // otherwise the list stays at its first page.
                            if (p0.data.isHas_more) {
                                binding.rvUser.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                                    override fun onScrollChange(
                                        v: View?,
                                        scrollX: Int,
                                        scrollY: Int,
                                        oldScrollX: Int,
                                        oldScrollY: Int
                                    ) {
                                        // canScrollVertically(1) is false once the bottom is
                                        // reached, and this can fire on many scroll events there;
                                        // the loading flag drops the repeats.
                                        if (!binding.rvUser.canScrollVertically(1)) {
                                            loadMore()
                                        }
                                    }
                                })
                            }
                        }
                    } else {
                        binding.nodata.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(p0: Request?, p1: Exception) {
                ThreadUtils.runOnUiThread {
                    binding.nodata.visibility = View.VISIBLE
                }
            }
        })
    }

    internal fun loadMore() {
        // Stops overlapping page requests; both callbacks clear the flag.
        if (loading) return
        loading = true
        // page is not reset after a failure or an empty reply, so the next bottom scroll asks for
        // the page after it.
        User.getFollowList(++page, uid, index, object : ApiCallback<BaseListBean<UserInfo>> {
            override fun onResponse(p0: ApiResponse<BaseListBean<UserInfo>>?) {
                ThreadUtils.runOnUiThread {
                    loading = false
                    // On an empty or unsuccessful reply only the loading flag is cleared, and the
                    // paging listener stays in place.
                    if (p0 != null && p0.isSuccess && p0.data.items.size != 0) {
                        binding.nodata.visibility = View.GONE
                        // Example: with 20 rows shown and 10 new items, the adapter is told of 10
                        // rows inserted at position 20.
                        val start = mlist.size
                        mlist.addAll(p0.data.items)
                        binding.rvUser.adapter?.notifyItemRangeInserted(start, p0.data.items.size)
                        if (!p0.data.isHas_more) {
                            // No more pages: replace the paging listener with a no-op one
                            binding.rvUser.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                                override fun onScrollChange(
                                    v: View?,
                                    scrollX: Int,
                                    scrollY: Int,
                                    oldScrollX: Int,
                                    oldScrollY: Int
                                ) {
                                }
                            })
                        }
                    }
                }
            }

            override fun onFailure(p0: Request?, p1: Exception) {
                ThreadUtils.runOnUiThread {
                    loading = false
                    // The placeholder appears only if no rows were ever loaded, so a failed later
                    // page keeps the rows already on screen.
                    if (mlist.isEmpty()) {
                        binding.nodata.visibility = View.VISIBLE
                    }
                }
            }
        })
    }
}
