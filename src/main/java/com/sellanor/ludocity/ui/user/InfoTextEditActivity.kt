/*
 * Edits either the user's bio or the nickname on one screen, chosen by the int extra "type": 1
 * selects bio mode, and any other value selects nickname mode (0 if the extra is absent). initView
 * fills the visible field from SharePreStore, keeps a character counter in textNum updated by a
 * TextWatcher on each field, and wires the save button. Saving shows a progress dialog and calls
 * User.UserInfoUpdate with only the edited value filled in. The callbacks switch to the UI thread,
 * dismiss the dialog, and then either finish with a success toast or show an update-failure toast.
 */
package com.sellanor.ludocity.ui.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityInfoTextEditBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment
import com.sellanor.ludocity.ui.home.Hfragment.MeFragment

class InfoTextEditActivity : BaseActivity() {
    lateinit var binding: ActivityInfoTextEditBinding
    /**
     * Mode selector read once in initView and checked again on save; only 1 means bio mode.
     */
    private var type: Int = 0

    override fun initView() {
        binding = ActivityInfoTextEditBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            binding.textNum.text = "0/300"
            binding.title.text = resources.getString(R.string.bio)
            // In bio mode the nickname field is hidden and the bio field shown; in nickname mode
            // these views keep whatever the layout sets.
            binding.etNickname.visibility = View.GONE
            binding.etProfile.visibility = View.VISIBLE
        }

        // In bio mode the stored bio is loaded and the counter shows its length; otherwise the
        // nickname is loaded. For example, a 5-character nickname shows "5/300".
        if (type == 1) {
            binding.etProfile.setText(SharePreStore.getUserInfo().bio)
            binding.textNum.text = binding.etProfile.text.toString().length.toString() + "/300"
        } else {
            binding.etNickname.setText(SharePreStore.getUserInfo().nickname)
            binding.textNum.text = SharePreStore.getUserInfo().nickname.length.toString() + "/300"
        }

        binding.back.setOnClickListener {
            finish()
        }

        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                //禁止输入%
                if (charSequence.toString().contains("%")) {
                    binding.etNickname.setText(
                        binding.etNickname.text.toString().replace("%", "")
                    )
                }
                // The nickname counter shows length over 32, while the bio counter and the initial
                // nickname counter use 300; e.g. typing "abc" shows "3/32".
                binding.textNum.text = charSequence.toString().length.toString() + "/32"
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.etProfile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Counter follows the bio length on each change, e.g. 120 characters shows
                // "120/300".
                binding.textNum.text = charSequence.toString().length.toString() + "/300"
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        binding.save.setOnClickListener {
            // The dialog opened here is dismissed on every callback path: success, unsuccessful
            // response or failure.
            showProgressDialog()
            if (type == 1) {
                // Bio mode sends the edited bio as the third argument, with empty strings and 0L
                // for the others.
                User.UserInfoUpdate(
                    "",
                    "",
                    binding.etProfile.text.toString(),
                    0L,
                    "",
                    object : ApiCallback<Any?> {
                        override fun onResponse(apiResponse: ApiResponse<Any?>?) {
                            ThreadUtils.runOnUiThread {
                                dissmissProgressDialog()
                                // A null response is handled the same way as an unsuccessful one.
                                if (apiResponse != null && apiResponse.isSuccess) {
                                    val userInfo = SharePreStore.getUserInfo()
                                    userInfo.bio = binding.etProfile.text.toString()
                                    ToastUtils.showShort(resources.getString(R.string.success))
                                    // Both static dontFresh flags are cleared only on success,
                                    // before the activity finishes; failures leave them as they
                                    // were.
                                    HomeFragment.dontFresh = false
                                    MeFragment.dontFresh = false
                                    finish()
                                } else {
                                    ThreadUtils.runOnUiThread {
                                        ToastUtils.showShort(
                                            resources.getString(
                                                R.string.update_fail
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // A request failure also dismisses the dialog and keeps the screen open,
                        // with no stored data changed.
                        override fun onFailure(request: Request?, e: Exception?) {
                            ThreadUtils.runOnUiThread {
                                dissmissProgressDialog()
                                ToastUtils.showShort(
                                    resources.getString(
                                        R.string.update_fail
                                    )
                                )
                            }
                        }
                    })
            } else {
                // Nickname mode sends the nickname as the first argument and leaves the bio
                // argument empty.
                User.UserInfoUpdate(
                    binding.etNickname.text.toString(),
                    "",
                    "",
                    0L,
                    "",
                    object : ApiCallback<Any?> {
                        override fun onResponse(apiResponse: ApiResponse<Any?>?) {
                            ThreadUtils.runOnUiThread {
                                dissmissProgressDialog()
                                if (apiResponse != null && apiResponse.isSuccess) {
                                    val userInfo = SharePreStore.getUserInfo()
                                    // The text is read from the field again when the response
                                    // arrives, so it is whatever the field holds at that moment.
                                    userInfo.nickname = binding.etNickname.text.toString()
                                    ToastUtils.showShort(resources.getString(R.string.success))
                                    HomeFragment.dontFresh = false
                                    MeFragment.dontFresh = false
                                    finish()
                                } else {
                                    ThreadUtils.runOnUiThread {
                                        ToastUtils.showShort(
                                            resources.getString(
                                                R.string.update_fail
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        override fun onFailure(request: Request?, e: Exception?) {
                            ThreadUtils.runOnUiThread {
                                dissmissProgressDialog()
                                ToastUtils.showShort(
                                    resources.getString(
                                        R.string.update_fail
                                    )
                                )
                            }
                        }
                    })
            }
        }
    }
}
