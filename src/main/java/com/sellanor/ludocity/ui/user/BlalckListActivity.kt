/*
 * Fetches the user's block list once, when the view is built, and shows it in a vertical list. A
 * progress dialog opens before the request, and both callback paths dismiss it on the UI thread. A
 * successful response with items gets a UserBlackListAdapter. A successful response with zero
 * items reveals the empty-state view. A null or unsuccessful response shows a formatted failure
 * toast.
 */
package com.sellanor.ludocity.ui.user

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityBlalckListBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.ui.user.adapter.UserBlackListAdapter

class BlalckListActivity : BaseActivity() {
    private lateinit var binding: ActivityBlalckListBinding
    override fun initView() {
        binding = ActivityBlalckListBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        binding.rvUser.layoutManager = LinearLayoutManager(this)
        showProgressDialog()
        User.blockList(object :
            ApiCallback<BaseListBean<UserInfo>> {
            override fun onResponse(p0: ApiResponse<BaseListBean<UserInfo>>?) {
                ThreadUtils.runOnUiThread(Runnable {
                    dissmissProgressDialog()
                    // A null response falls into the else branch, so it is reported the same way
                    // as a server-side failure.
                    if (p0 != null && p0.isSuccess) {
                        if (p0.data.items.size >0){
                            var adapter = UserBlackListAdapter(
                                this@BlalckListActivity,
                                p0.data.items
                            )
                            binding.rvUser.adapter = adapter
                        }else{
                            binding.nodata.visibility = View.VISIBLE
                        }
                    }else{
                        var failstr: String = resources.getString(R.string.fail_)
                        // The response message fills the placeholder in the fail_ string; when the
                        // response itself is null, the argument passed is null.
                        ToastUtils.showShort(failstr.format(p0?.msg));
                    }
                })
            }

            // A transport failure only closes the dialog, leaving the list blank with no empty
            // view and no toast.
            override fun onFailure(p0: Request?, p1: Exception?) {
                ThreadUtils.runOnUiThread(Runnable {
                    dissmissProgressDialog()
                })
            }
        })
    }
}
