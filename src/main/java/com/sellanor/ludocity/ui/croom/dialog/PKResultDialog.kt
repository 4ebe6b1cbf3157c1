/*
 * Shows the result of a finished PK round as a full-screen dialog, choosing one of three layouts
 * from the winner string in the RoomPKBean. A tie hides the result body and fireworks, paints the
 * tie text with a vertical two-color gradient, and closes itself after three seconds. A group1 or
 * group2 win sets the matching background and headline, then fills two vertical lists from that
 * group's ranking and top-sender data through RoomPKAdapter.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.pk.RoomPKBean
import com.sellanor.ludocity.databinding.DialogPkResultBinding
import com.sellanor.ludocity.ui.croom.adapter.RoomPKAdapter

class PKResultDialog(context: Context, bean: RoomPKBean) : Dialog(context, R.style.progress_dialog) {

    /**
     * Inflated with no parent so the root can be handed straight to setContentView in init.
     */
    private val binding: DialogPkResultBinding = DialogPkResultBinding.inflate(
        LayoutInflater.from(context), null, false
    )

    init {
        setContentView(binding.root)
        initWindow()
        binding.close.setOnClickListener {
            dismiss()
        }

        // Both lists get a layout manager whatever the outcome, but only the win branches attach
        // adapters, so in the tie case they stay empty.
        binding.rvMember.layoutManager = LinearLayoutManager(context)
        binding.rvSupport.layoutManager = LinearLayoutManager(context)

        // The winner is matched against exact strings. Any value other than "tie", "group1" or
        // "group2" leaves the layout as inflated, with no adapters and no auto-close.
        if (bean.winner == "tie"){
            binding.llBody.visibility = View.GONE
            binding.firework.visibility = View.GONE
            binding.rlTie.visibility = View.VISIBLE
            val colors = intArrayOf(Color.parseColor("#e9c107"), Color.parseColor("#18ebdf"))
            // The gradient runs from y=0 to y=160 in the text's paint coordinates and REPEAT
            // restarts it below that. A glyph pixel at y=200 therefore gets the same color as one
            // at y=40.
            val shader: Shader = LinearGradient(
                0f,
                0f,
                0f,
                160f,
                colors[0],
                colors[1],
                Shader.TileMode.REPEAT
            )
            binding.tieText.paint.shader = shader
            // The no-argument Handler posts to the looper of the constructing thread. The
            // runOnUiThread wrapper keeps dismiss on the UI thread either way.
            Handler().postDelayed({
                ThreadUtils.runOnUiThread {
                    dismiss()
                }
            }, 3000)
        }else if (bean.winner == "group1"){
            binding.llBody.setBackgroundResource(R.drawable.bg_pk_result_red)
            binding.resultText.text = context.resources.getString(R.string.red_win_text)
            // The third argument is the adapter's mode flag: 0 for the member ranking list and 1
            // for the supporter list. The group2 branch uses the same flags.
            binding.rvMember.adapter = RoomPKAdapter(context,bean.group1_rank,0)
            binding.rvSupport.adapter = RoomPKAdapter(context,bean.group1_top_sender,1)
        }else if (bean.winner == "group2"){
            binding.llBody.setBackgroundResource(R.drawable.bg_pk_result_blue)
            binding.resultText.text = context.resources.getString(R.string.blue_win_text)
            binding.rvMember.adapter = RoomPKAdapter(context,bean.group2_rank,0)
            binding.rvSupport.adapter = RoomPKAdapter(context,bean.group2_top_sender,1)
        }
    }

    /**
     * Makes the window fill the screen with no decor padding, anchors it to the top, and lets back
     * dismiss it.
     */
    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setGravity(Gravity.TOP)
        setCancelable(true)
    }
}
