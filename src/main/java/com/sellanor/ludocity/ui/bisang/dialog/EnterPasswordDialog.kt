/*
 * Shows a full-screen, bottom-anchored dialog that collects a six-digit PIN from an on-screen
 * number pad. Digits tapped in NumPanAdapter are appended to the chouxiang text field. A
 * TextWatcher on that field reveals one dot image per entered character. When the sixth character
 * arrives, the watcher hands the string to the caller's callback and clears the field, which hides
 * the dots again. Close clears the field and dismisses; forgot opens BindPhoneActivity and
 * finishes the host activity.
 */
package com.sellanor.ludocity.ui.bisang.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogEnterPasswordBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.bisang.BindPhoneActivity
import com.sellanor.ludocity.ui.bisang.adapter.NumPanAdapter
import de.hdodenhof.circleimageview.CircleImageView

class EnterPasswordDialog(context: Activity, private val callback: NeteaseUserCore.ObjectCallback<String>) :
    Dialog(context, R.style.progress_dialog) {


    /**
     * Held as an Activity so the forgot handler can start another screen and call finish on it.
     */
    private val activity: Activity = context

    /**
     * Position i matches digit i, so a dot is visible when the text has more than i characters.
     */
    val passList = arrayListOf<CircleImageView>()

    private val binding = DialogEnterPasswordBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        initWindow()


        // Three columns lay the pad out as a keypad grid.
        binding.rvNum.layoutManager = GridLayoutManager(activity, 3)
        val adapter = NumPanAdapter(activity, object : NeteaseUserCore.ObjectCallback<Int> {
            override fun onBack(objects: Int) {
                // Each tap appends, for example "12" plus 3 gives "123", which fires the watcher
                // below.
                binding.chouxiang.setText(binding.chouxiang.text.toString() + "$objects")
            }
        })
        binding.rvNum.adapter = adapter
        binding.close.setOnClickListener {
            // Clearing before dismissing runs the watcher with empty text, so all dots are hidden.
            binding.chouxiang.setText("")
            dismiss()
        }
        binding.forgot.setOnClickListener {
            val intent = Intent(activity, BindPhoneActivity::class.java)
            intent.putExtra("type", 1)
            activity.startActivity(intent)
            dismiss()
            // The host activity is finished as well as the dialog, so it is removed from the back
            // stack.
            activity.finish()
        }
        // The order of these adds sets which dot stands for which digit position.
        passList.add(binding.pass1)
        passList.add(binding.pass2)
        passList.add(binding.pass3)
        passList.add(binding.pass4)
        passList.add(binding.pass5)
        passList.add(binding.pass6)
        binding.chouxiang.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ThreadUtils.runOnUiThread {
                    // This branch also runs after a submit or a close clears the field.
                    if (s.toString().isEmpty()) {
                        passList.forEach {
                            it.visibility = View.GONE
                        }
                        return@runOnUiThread
                    }
                    // For example, "123" makes pass1 through pass3 visible.
                    for (i in 0 until s.toString().length) {
                        val imageView = passList[i]
                        imageView.visibility = View.VISIBLE
                    }
                    // The PIN reaches the callback before the clear, and the clear then re-enters
                    // this watcher on the empty branch.
                    if (s.toString().length == 6) {
                        callback.onBack(s.toString())
                        binding.chouxiang.setText("")
                    }

                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }


    private fun initWindow() {
        val window = window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        // Together with the zero decor padding, these settings let the window fill the screen,
        // while the bottom gravity anchors it.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
        // Back cancels without clearing the field, unlike the close button.
        setCancelable(true)
    }

}
