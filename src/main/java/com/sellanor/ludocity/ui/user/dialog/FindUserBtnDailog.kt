/*
 * Shows a full-screen, bottom-aligned dialog that searches users by the typed text and passes the
 * picked UserInfo to callback. Tapping search with non-empty text hides the keyboard and calls
 * User.SearchUser with the type "user". A successful response builds a new FindUserBtnAdapter over
 * the result items, and btnText labels each row's button. When a row's button fires, the chosen
 * user goes to callback and the dialog is dismissed; failures only show a toast.
 */
package com.sellanor.ludocity.ui.user.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.DialogFindUserButtonBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.user.adapter.FindUserBtnAdapter
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 查找用户
 */
class FindUserBtnDailog(
    private val context: Context,
    private val btnText:String,
    private var callback:NeteaseUserCore.ObjectCallback<UserInfo>
    ) : Dialog(context, R.style.progress_dialog) {


    private val binding = DialogFindUserButtonBinding.inflate(LayoutInflater.from(context),null,false)
    /**
     * This stays null until the first successful search, and each later success replaces it with a
     * new adapter.
     */
    private var  adapter : FindUserBtnAdapter? = null
    init {
        setContentView(binding.root)
        initWindow()

        binding.back.setOnClickListener {
            dismiss()
        }
        binding.search.setOnClickListener {
            // Empty input sends no request; the text is not trimmed, so input made only of spaces
            // is still searched.
            if(binding.etSearch.text.toString().isNotEmpty()){
                hidSoft()
                User.SearchUser( "user" ,binding.etSearch.text.toString(),object : ApiCallback<BaseListBean<UserInfo>> {
                    override fun onResponse(arg0: ApiResponse<BaseListBean<UserInfo>>?) {
                        ThreadUtils.runOnUiThread{
                            if(arg0 != null && arg0.isSuccess){
                                // Each success sets a new layout manager and a new adapter, so the
                                // new results fully replace the old list.
                                binding.rvUser.layoutManager = LinearLayoutManager(context)
                                adapter = FindUserBtnAdapter(context,arg0.data.items,btnText,object : NeteaseUserCore.ObjectCallback<UserInfo> {
                                    override fun onBack(objects: UserInfo) {
                                        // The pick is posted to the UI thread, so both
                                        // callback.onBack and dismiss run on the main thread.
                                        ThreadUtils.runOnUiThread{
                                            callback.onBack(objects)
                                            dismiss()
                                        }
                                    }
                                })
                                binding.rvUser.adapter = adapter
                            }else{
                                // A failed response and a transport failure show the same
                                // cant_find_user toast, and the results from an earlier search
                                // stay in the list.
                                ToastUtils.showShort(context.resources.getString(R.string.cant_find_user))
                            }
                        }
                    }
                    override fun onFailure(arg0: Request?, arg1: Exception?) {
                        ThreadUtils.runOnUiThread{
                            ToastUtils.showShort(context.resources.getString(R.string.cant_find_user))
                        }
                    }
                })
            }
        }


    }

    /**
     * Clears focus from the search field, then asks the input method manager to hide the keyboard
     * for that field's window; flag 0 asks for no special hide behaviour.
     */
    private fun hidSoft(){
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.etSearch.clearFocus()
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    /**
     * Makes the window match its parent with no decor padding and BOTTOM gravity; the non-null
     * assertions expect the dialog to have a window at construction.
     */
    private fun initWindow() {
        getWindow()!!.decorView.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams = getWindow()!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        getWindow()!!.attributes = lp
        getWindow()!!.setGravity(Gravity.BOTTOM)
        setCancelable(true)
    }
}
