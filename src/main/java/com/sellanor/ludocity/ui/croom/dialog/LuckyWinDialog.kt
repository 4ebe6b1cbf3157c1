/*
 * Shows a full-screen win animation for the value num. num is drawn as up to three digit images,
 * then a shake animation plays on luckyView. When the shake ends, setLucky drops coin images into
 * coinAnim, and the dialog dismisses itself 3000 ms later. The constructor does all of this, so
 * the animation starts as soon as the dialog is built. initWindow runs after setContentView so the
 * window is stretched over the whole screen with top gravity.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogLuckyWinBinding
import com.sellanor.ludocity.utils.DimensionConvert

class LuckyWinDialog(context: Context, val num: Int) : Dialog(context, R.style.progress_dialog) {
    private val context: Context
    val binding: DialogLuckyWinBinding
    /**
     * Digit images indexed by value, so numberList[d] is the picture for digit d; an index outside
     * 0..9 throws.
     */
    val numberList = arrayListOf(
        R.mipmap.icon_txt_0,
        R.mipmap.icon_txt_1,
        R.mipmap.icon_txt_2,
        R.mipmap.icon_txt_3,
        R.mipmap.icon_txt_4,
        R.mipmap.icon_txt_5,
        R.mipmap.icon_txt_6,
        R.mipmap.icon_txt_7,
        R.mipmap.icon_txt_8,
        R.mipmap.icon_txt_9
    )
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    init {
        this.context = context
        binding = DialogLuckyWinBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding!!.root)
        initWindow()
        var luckyWinAnim = R.anim.lucky_win
        // Values of 1000 or more are all shown as 999. For num = 254 the next branch gives first =
        // 254/100%100 = 2, second = 254/10%10 = 5 and third = 254%10 = 4.
        if (num >= 1000) {
            binding.second.setVisibility(View.VISIBLE)
            binding.third.setVisibility(View.VISIBLE)
            binding.first.setImageResource(R.mipmap.icon_txt_9)
            binding.second.setImageResource(R.mipmap.icon_txt_9)
            binding.third.setImageResource(R.mipmap.icon_txt_9)
        } else if (num >= 100) {
            binding.second.setVisibility(View.VISIBLE)
            binding.third.setVisibility(View.VISIBLE)
            binding.first.setImageResource(numberList[num / 100 % 100])
            binding.second.setImageResource(numberList[num / 10 % 10])
            binding.third.setImageResource(numberList[num % 10])
        } else if (num >= 10) {
            binding.second.setVisibility(View.VISIBLE)
            binding.third.setVisibility(View.GONE)
            binding.first.setImageResource(numberList[num / 10 % 10])
            binding.second.setImageResource(numberList[num % 10])
        } else {
            binding.third.setVisibility(View.GONE)
            binding.second.setVisibility(View.GONE)
            binding.first.setImageResource(numberList[num])
        }
        // Every value up to 10 clears the bigWin image and plays lucky_win_big instead of
        // lucky_win, and that includes the two-digit value 10.
        if (num <= 10) {
            binding.bigWin.setImageResource(0)
            luckyWinAnim = R.anim.lucky_win_big
        }
        val shake = AnimationUtils.loadAnimation(context, luckyWinAnim)
        shake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                Log.e("ytm", "动画开始")
            }

            // Coins start falling first, then after 3000 ms the shake is cancelled and the dialog
            // dismissed. The last coin starts 1500 ms after setLucky, so it begins within that
            // window.
            override fun onAnimationEnd(animation: Animation?) {
                Log.e("ytm", "动画结束")
                ThreadUtils.runOnUiThread { this@LuckyWinDialog.setLucky() }
                val handler = Handler()
                handler.postDelayed({
                    ThreadUtils.runOnUiThread {
                        shake.cancel()
                        dismiss()
                    }
                }, 3000)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.luckyView.startAnimation(shake)
    }

    // Drops 16 coin images, each starting its animation 100 ms after the previous one.
    private fun setLucky() {
        for (i in 0..15) {
            val imageView = ImageView(context)
            imageView.setLayoutParams(
                RelativeLayout.LayoutParams(
                    DimensionConvert.dip2px(context, 60f),
                    DimensionConvert.dip2px(context, 60f)
                )
            )
            // Both layout directions place each 60 dp coin at the left edge, 70 dp above the
            // bottom of coinAnim. coinAnim must already be laid out, because before layout its
            // height is 0 and y becomes negative.
            if (context.resources.configuration.layoutDirection == 1) {
                imageView.setX(0f)
                imageView.setY((binding.coinAnim.height - DimensionConvert.dip2px(context, 70f)).toFloat())
            } else {
                imageView.setX(0f)
                imageView.setY((binding.coinAnim.height - DimensionConvert.dip2px(context, 70f)).toFloat())
            }
            // Coin views are added at once but stay empty until their delayed runnable sets the
            // coin image.
            binding.coinAnim.addView(imageView)
            val anim = AnimationUtils.loadAnimation(context, R.anim.lucky_win_bg)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                // When a coin's animation ends, its image is cleared through Glide, with
                // exceptions ignored, and the animation is cancelled; the view itself stays in
                // coinAnim.
                override fun onAnimationEnd(animation: Animation?) {
                    ThreadUtils.runOnUiThread({
                        try {
                            Glide.with(context).clear(imageView)
                        } catch (ignored: Exception) {
                        }
                        if (animation != null) {
                            animation.cancel();
                        }
                    })
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            val handler = Handler()
            // Each coin starts after i*100 ms, so coin 0 starts at once and coin 15 at 1500 ms.
            handler.postDelayed(Runnable {
                com.framework.base.fw.utils.miscutils.ThreadUtils.runOnUiThread {
                    imageView.setImageResource(R.mipmap.icon_coin)
                    imageView.startAnimation(anim)
                }
            }, (i * 100).toLong())
        }
    }

    /**
     * Zero decor padding and MATCH_PARENT in both dimensions make the dialog cover the screen;
     * setCancelable(true) lets the back key close it.
     */
    private fun initWindow() {
        val window = getWindow()
        if (window != null) {
            val view = window!!.getDecorView()
            view?.setPadding(0, 0, 0, 0)
        }
        val lp = if (window != null) window!!.getAttributes() else null
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        if (window != null) {
            window.setAttributes(lp)
        }
        val w = getWindow()
        if (w != null) {
            w.setGravity(Gravity.TOP)
        }
        setCancelable(true)
    }
}
