/*
 * Shows a full-screen dialog that lets the current user send a CP request to another user, given
 * as pickUid, pickNick and pickAvatar. The init block wires every view: it loads both avatars,
 * shows the gold balance from HomeTabActivity.walletInfo, and dismisses on taps outside the
 * content panel. The apply button checks that balance before calling User.bindCPApply, and both
 * network callbacks move back to the UI thread before showing toasts or dialogs. When the balance
 * is too low, a SingleChoseDialog opens PTUChargeActivity instead of sending the request.
 */
package com.sellanor.ludocity.ui.user.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogCpApplyBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog

/**
 * 邀请CP app内
 */
class CPApplyDialog(
    context: Context,
    pickUid: String,
    pickNick: String,
    pickAvatar: String,
) : Dialog(context, R.style.progress_dialog) {


    /**
     * Declared before init, so the binding is inflated before setContentView uses it; the null
     * parent is fine because the root becomes the dialog content.
     */
    private val binding = DialogCpApplyBinding.inflate(LayoutInflater.from(context),null,false)
    init {
        setContentView(binding.root)
        initWindow()

        try {
            // Any exception thrown while starting these loads is caught and ignored, so the avatar
            // views stay empty instead of dialog construction failing.
            Glide.with(context).load(SharePreStore.getUserInfo().avatar).into(binding.selfAvatar)
            Glide.with(context).load(pickAvatar).into(binding.otherAvatar)

        }catch (e:Exception){}
        // The balance is read once, at construction, and a null walletInfo shows 0; nothing here
        // updates the label after the charge screen returns.
        binding.jumpStore.text = (HomeTabActivity.walletInfo?.gold ?: 0L).toString()
        binding.jumpStore.setOnClickListener {
            context.startActivity(Intent(context,PTUChargeActivity::class.java))
        }

        // The root fills the whole window (see initWindow), so this works as
        // tap-outside-to-dismiss.
        binding.root.setOnClickListener {
            dismiss()
        }
        // Swallows clicks so tapping the content does not dismiss the dialog
        binding.mainView.setOnClickListener {

        }
        binding.jumpWhat.setOnClickListener {
            val title = context.resources.getString(R.string.cp_apply_what_title)
            val content = context.resources.getString(R.string.cp_apply_what_content)
            NotifyDialog(context,title,content).show()
        }
        binding.apply.setOnClickListener {
            // This uses the same null fallback as the label: with no walletInfo the balance is 0,
            // and 0 >= 45000 is false, so the insufficient-coin branch runs and no request is
            // sent.
            if((HomeTabActivity.walletInfo?.gold ?: 0L) >= 45000L){
                // The response can arrive off the main thread, so each branch posts its UI work to
                // the UI thread.
                User.bindCPApply(pickUid,object : ApiCallback<Any?> {
                    override fun onResponse(arg0: ApiResponse<Any?>?) {
                        ThreadUtils.runOnUiThread{
                            // Only a non-null, successful response closes this dialog; any other
                            // outcome keeps it open, so the user can tap apply again.
                            if(arg0 != null && arg0.isSuccess){
                                ToastUtils.showShort(context.resources.getString(R.string.success))
                                val title = context.resources.getString(R.string.applicaiton_send_success)
                                val content = String.format(context.resources.getString(R.string.cp_apply_success),pickNick)
                                NotifyDialog(context,title,content).show()
                                dismiss()
                            }else{
                                // arg0 can be null here, and then a null msg is passed into the
                                // fail_ format.
                                val str = String.format(context.resources.getString(R.string.fail_),arg0?.msg)
                                ToastUtils.showShort(str)
                            }
                        }
                    }
                    override fun onFailure(arg0: Request?, arg1: Exception?) {
                        ThreadUtils.runOnUiThread{
                            val str = String.format(context.resources.getString(R.string.fail_),arg1?.message)
                            ToastUtils.showShort(str)
                        }
                    }
                })

            }else{

                // The title and the content both use the same insufficient_coin string.
                val title = context.resources.getString(R.string.insufficient_coin)
                val content = context.resources.getString(R.string.insufficient_coin)
                SingleChoseDialog(context, title, content , object : NeteaseUserCore.ObjectCallback<Int>{
                    // The Int from SingleChoseDialog is ignored, so any onBack opens the charge
                    // screen.
                    override fun onBack(objects: Int) {
                        ThreadUtils.runOnUiThread {
                            context.startActivity(Intent(context,PTUChargeActivity::class.java))
                        }
                    }
                }).show()
            }
        }

    }


    /**
     * Makes the window match its parent in both directions with no decor padding, so binding.root
     * covers the screen; cancelable lets the back key dismiss the dialog.
     */
    private fun initWindow() {
        getWindow()?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = getWindow()?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        getWindow()?.attributes = lp
        getWindow()?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
