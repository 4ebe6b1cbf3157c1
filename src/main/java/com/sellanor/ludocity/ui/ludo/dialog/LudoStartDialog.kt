/*
 * Shows a full-screen, cancelable dialog where the player picks one of four colours to start a
 * game against the AI. Each colour click stores the colour in pickColor and calls startGame.
 * startGame logs an event and launches InstantAppActivity with the colour, the type number and the
 * signed-in user's details, then dismisses the dialog.
 */
package com.sellanor.ludocity.ui.ludo.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.WindowManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogLudoStartBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.utils.AppsFlyerEventUtil
import java.util.Locale
import org.cocos2dx.javascript.InstantAppActivity

class LudoStartDialog(private val activity: Activity, type: Int) :
    Dialog(activity, R.style.progress_dialog) {

    private val binding = DialogLudoStartBinding.inflate(layoutInflater, null, false)
    /**
     * Overwritten with an upper-case colour name before every launch, since startGame is reached
     * only through the colour clicks.
     */
    private var pickColor = "red"
    private val mtype = type

    init {
        setContentView(binding.root)
        initWindow()

        binding.btnLudoClose.setOnClickListener {
            dismiss()
        }

        binding.rlPickRed.setOnClickListener {
            pickColor = "RED"
            startGame()
        }
        binding.rlPickBlue.setOnClickListener {
            pickColor = "BLUE"
            startGame()
        }
        binding.rlPickGreen.setOnClickListener {
            pickColor = "GREEN"
            startGame()
        }
        binding.rlPickYellow.setOnClickListener {
            pickColor = "YELLOW"
            startGame()
        }
    }

    private fun startGame() {
        //点击启动游戏按钮
        AppsFlyerEventUtil.writeCustomEvent(context, "click_ludo_${mtype}", mapOf())
        val intent = Intent(activity, InstantAppActivity::class.java)
        intent.putExtra("type", "ai")
        // The constructor's type travels as the "num" extra, alongside the fixed mode "ai".
        intent.putExtra("num", mtype)
        intent.putExtra("color", pickColor)
        intent.putExtra("uid", SharePreStore.getLoginResult().uid)
        intent.putExtra("coin", HomeTabActivity.walletInfo?.gold)
        intent.putExtra("avatar", SharePreStore.getUserInfo().avatar)
        intent.putExtra("nickname", SharePreStore.getUserInfo().nickname)
        // Passes the device locale's country code.
        intent.putExtra("cou", Locale.getDefault().country)
        activity.startActivity(intent)
        dismiss()
    }

    private fun initWindow() {
        // Zero decor padding plus MATCH_PARENT width and height let the content cover the whole
        // window.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        window!!.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
