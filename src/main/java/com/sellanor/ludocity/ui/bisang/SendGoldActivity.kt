/*
 * Lets the user send gold coins to another user, whose uid, nickname, avatar and pretty id arrive
 * as intent extras set by start. initView fills the header and shows the balance from
 * HomeTabActivity.walletInfo. The submit button checks the entered amount against that balance and
 * a 15000 minimum before EnterPasswordDialog opens. The password from the dialog goes to verify,
 * which sends the transfer through User.giveGold and, on success, refreshes the shared wallet and
 * closes the screen.
 */
package com.sellanor.ludocity.ui.bisang

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivitySendGoldBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.tools.TextSpan
import com.sellanor.ludocity.ui.bisang.dialog.EnterPasswordDialog
import com.sellanor.ludocity.ui.home.HomeTabActivity
import java.util.Locale

class SendGoldActivity :BaseActivity() {
    private lateinit var binding: ActivitySendGoldBinding
    private var dialog: EnterPasswordDialog?=null
    private var uid:String=""
    private var nickname:String=""
    private var avatar:String=""
    private var pretty=""
    override fun initView() {
        binding= ActivitySendGoldBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        // getStringExtra returns null for a missing key, and toString on that gives the text
        // "null", so these fields are never null.
        uid=intent.getStringExtra("uid").toString()
        nickname=intent.getStringExtra("nickname").toString()
        avatar=intent.getStringExtra("avatar").toString()
        pretty=intent.getStringExtra("pretty").toString()
        binding.back.setOnClickListener { finish() }
        try{
            // Any exception from Glide is swallowed here, so a bad avatar leaves the placeholder
            // image in place.
            Glide.with(this).load(avatar).placeholder(R.mipmap.icon_default_img).into(binding.avatar)

        }catch (e:java.lang.Exception){}
        binding.nickname.setText(nickname)
        binding.idText.setText("UID:$pretty")
        val s:String = String.format(Locale.ENGLISH,resources.getString(R.string.coins_balance_),HomeTabActivity.walletInfo?.gold)
        val str: SpannableString = SpannableString(s)
        try{
        val span: TextSpan = TextSpan("#149F7F")
        // Colours the last occurrence of the balance digits in the formatted text; with a gold of
        // 20000 the span covers the five characters where "20000" last appears. If the digits are
        // not found, lastIndexOf gives -1, setSpan throws, and the catch leaves the text
        // uncoloured.
        str.setSpan(span,s.lastIndexOf(HomeTabActivity.walletInfo?.gold.toString()), s.lastIndexOf(HomeTabActivity.walletInfo?.gold.toString())+
                HomeTabActivity.walletInfo?.gold.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }catch (e:java.lang.Exception){}
        binding.coinsNum.setText(str)
        // The dialog hands back the entered password, which goes straight to verify.
        dialog=EnterPasswordDialog(this, object : NeteaseUserCore.ObjectCallback<String>{
            override fun onBack(objects: String) {
             verify(objects)
            }
        })
        binding.submit.setOnClickListener{
            hidSoft()
            // Empty input does nothing; otherwise the amount must not exceed the balance (0 when
            // walletInfo is null) and must be at least 15000. With a balance of 20000, an amount
            // of 16000 opens the dialog, 10000 shows the minimum toast, and 25000 shows the
            // not-enough toast.
            if(!binding.etUser.text.toString().isNullOrEmpty()){
            if(binding.etUser.text.toString().toLong()<=(HomeTabActivity.walletInfo?.gold ?: 0L)){
                if(binding.etUser.text.toString().toLong()>=15000){
                dialog?.show()
            }
            else{
                ToastUtils.showShort("Must more than 15000")
            }
            }
            else{
            ToastUtils.showShort("Not enough coins")
            }
            }

        }

    }
    private fun verify(pass:String){
        showProgressDialog()
        // The amount is read from the input again here, so it uses whatever the field holds when
        // the password is confirmed.
        User.giveGold(uid,binding.etUser.text.toString().toLong(),pass,object:ApiCallback<Any?>{
            override fun onFailure(request: Request?, e: java.lang.Exception?) {
                // Both callbacks switch to the UI thread before touching views, and they close the
                // dialog and the progress indicator whatever the outcome.
                ThreadUtils.runOnUiThread {
                    dialog?.dismiss()
                    dissmissProgressDialog()
                    var msg= String.format(resources.getString(R.string.fail_),e?.message)
                    ToastUtils.showShort(msg)
                }

            }

            override fun onResponse(response: ApiResponse<Any?>?) {
                ThreadUtils.runOnUiThread {
                    dialog?.dismiss()
                    dissmissProgressDialog()
                    if(response!=null&&response!!.isSuccess){
                        ToastUtils.showShort(resources.getString(R.string.success))
                        // Refreshes the shared wallet before this screen closes, so other screens
                        // see the new balance.
                        HomeTabActivity.FreshWallectInfo()
                        finish()
                    }
                    else{
                        var msg= String.format(resources.getString(R.string.fail_),response?.msg)
                        ToastUtils.showShort(msg)
                    }
                }

            }

        })
    }
    private fun hidSoft() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.etUser.clearFocus()
        imm.hideSoftInputFromWindow(binding.etUser.windowToken, 0)
    }
    companion object{
        /**
         * These extra keys must match the ones initView reads.
         */
        fun start(context:Context,uid:String,nick:String,avatar:String,pretty:String){
            val intent=Intent(context,SendGoldActivity::class.java)
            intent.putExtra("uid",uid)
            intent.putExtra("nickname",nick)
            intent.putExtra("avatar",avatar)
            intent.putExtra("pretty",pretty)
            context.startActivity(intent)
        }
    }
}
