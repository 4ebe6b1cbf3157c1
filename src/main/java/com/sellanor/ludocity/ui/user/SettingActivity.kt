/*
 * A settings screen where each row opens another screen, and the logout row ends the session.
 * Logout leaves the voice channel and quits the room while the login is still stored. It then
 * overwrites the stored user info and login result with empty objects and resets the shared room
 * state on BaseRoomActivity. Finally it restarts at the login screen in a fresh task.
 */
package com.sellanor.ludocity.ui.user

import android.content.Intent
import com.sellanor.ludocity.R
import com.sellanor.ludocity.UriProvider
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.LoginResult
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivitySettingBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.RoomViewModel
import com.sellanor.ludocity.ui.login.LoginActivity
import com.sellanor.ludocity.ui.login.LoginPasswordActivity
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.AgoraUtil

class SettingActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingBinding

    override fun initView() {
        // Inflated with no parent and not attached; setContentView then makes the root the screen
        // content.
        binding = ActivitySettingBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        binding.tvLogout.setOnClickListener {
            // The room is left while the login is still stored: mic_down and room/out send its uid and token.
            AgoraUtil().getInstance().leaveChannel()
            BaseRoomActivity.roomVM.quitRoom()
            //清除数据
            SharePreStore.saveUserInfo(UserInfo())
            SharePreStore.saveLoginResult(LoginResult())
            // quitRoom has already run on the old instance, so the next session starts from a new,
            // empty RoomViewModel.
            BaseRoomActivity.roomVM = RoomViewModel()
            BaseRoomActivity.cacheRoomInfo = null
            val intent = Intent(this, LoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK finishes every activity in the task, this one included, so
            // Back cannot return to settings after logout.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        binding.tvAbout.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        binding.tvLanguage.setOnClickListener {
            startActivity(Intent(this, SelectLanguageActivity::class.java))
        }
        binding.tvDelete.setOnClickListener {
            startActivity(Intent(this, DeleteActivity::class.java))
        }
        binding.tvPolicy.setOnClickListener {
            // The page title comes from string resources, so it follows the selected language.
            WebViewActivity.start(
                this,
                UriProvider.agreementUrl,
                resources.getString(R.string.privacy_policy)
            )
        }
        binding.tvTerm.setOnClickListener {
            WebViewActivity.start(
                this,
                UriProvider.serviceUrl,
                resources.getString(R.string.term_service)
            )
        }
        binding.tvIdLogin.setOnClickListener {
            startActivity(Intent(this, LoginPasswordActivity::class.java))
        }
        binding.tvBlack.setOnClickListener {
            startActivity(Intent(this, BlalckListActivity::class.java))
        }
    }
}
