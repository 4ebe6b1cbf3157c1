/*
 * Draws a column of letters spread evenly over the view's height and reports which one the finger
 * is on. A touch maps its y position to an index by dividing by the row height; the chosen index
 * is highlighted in onDraw and passed to the listener, while setShowLetter moves the highlight
 * from outside without reporting. With the toast attribute set, a HintDrawable showing the letter
 * sits in the root view's overlay during the touch and is removed on release, cancel or detach.
 */
package com.sellanor.ludocity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.sellanor.ludocity.R

/**
 * Vertical index bar that draws its letters itself (A–Z and # until setLetters gives others).
 * Touching or sliding over it reports the letter under the finger; with isDisplayChosenToast the
 * chosen letter is also shown large in the middle of the screen while the finger is down.
 */
class LetterSlideBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnTouchLetterChangeListener {
        fun onLetterChange(letter: String?)
    }

    /**
     * Default of 27 entries, A to Z and then #.
     */
    private var letters: ArrayList<String> = ArrayList<String>().apply {
        for (c in 'A'..'Z') add(c.toString())
        add("#")
    }
    /**
     * Index of the highlighted letter in letters, -1 for none.
     */
    private var chosen = -1
    private var listener: OnTouchLetterChangeListener? = null

    private val textColor: Int
    private val chooseTextColor: Int
    private val textSize: Float
    private val hintTextSize: Float
    private val displayChosenToast: Boolean

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hint = HintDrawable()
    /**
     * Whether hint is in the overlay, so it is added only once per touch and removed only when
     * present.
     */
    private var hintShown = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LetterSlideBar)
        textColor = a.getColor(R.styleable.LetterSlideBar_textColor, Color.GRAY)
        chooseTextColor = a.getColor(R.styleable.LetterSlideBar_chooseTextColor, Color.BLACK)
        // Sizes default in sp, e.g. 12 sp on a display with a font scale of 3 gives 36 px.
        textSize = a.getDimension(R.styleable.LetterSlideBar_textSize, sp(12f))
        hintTextSize = a.getDimension(R.styleable.LetterSlideBar_hintTextSize, sp(40f))
        displayChosenToast = a.getBoolean(R.styleable.LetterSlideBar_isDisplayChosenToast, false)
        a.recycle()
        paint.textAlign = Paint.Align.CENTER
    }

    fun setOnTouchLetterChangeListener(listener: OnTouchLetterChangeListener?) {
        this.listener = listener
    }

    fun setLetters(letters: ArrayList<String>) {
        // The caller's list is kept, not copied; requestLayout because the wanted height depends
        // on the letter count.
        this.letters = letters
        chosen = -1
        requestLayout()
        invalidate()
    }

    /**
     * Marks letter as the current one without calling the listener (the list scrolled to it).
     */
    fun setShowLetter(letter: String?) {
        // A letter not in the list gives -1, which clears the highlight.
        val index = letters.indexOf(letter)
        if (index != chosen) {
            chosen = index
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        paint.textSize = textSize
        // Wants twice the width of "W" and 1.6 text sizes per letter; 36 px text with 27 letters
        // wants 1555 px plus padding, which resolveSize may cap.
        val wantW = (paint.measureText("W") * 2).toInt() + paddingLeft + paddingRight
        val wantH = (textSize * 1.6f * letters.size).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return
        val itemH = itemHeight()
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        paint.textSize = textSize
        for (i in letters.indices) {
            paint.color = if (i == chosen) chooseTextColor else textColor
            paint.isFakeBoldText = i == chosen
            val cy = paddingTop + itemH * i + itemH / 2
            // Shifting the baseline by half of descent plus ascent, ascent being negative, centres
            // the glyphs vertically on cy.
            canvas.drawText(letters[i], cx, cy - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking the gesture while the finger is on the bar.
                parent?.requestDisallowInterceptTouchEvent(true)
                // toInt truncates toward zero, so a y up to one row above the top padding still
                // maps to row 0; a y below the last row gives an index past the end and is
                // ignored.
                val index = ((event.y - paddingTop) / itemHeight()).toInt()
                // A press always reports its letter; a slide reports only a change of letter.
                val down = event.actionMasked == MotionEvent.ACTION_DOWN
                if (index in letters.indices && (down || index != chosen)) {
                    chosen = index
                    listener?.onLetterChange(letters[index])
                    invalidate()
                }
                if (displayChosenToast && chosen in letters.indices) showHint(letters[chosen])
                // Returning true on the down keeps the following move and up events coming to this
                // view.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                hideHint()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        // Takes the hint out of the root overlay so it does not stay on screen once the bar leaves
        // the window.
        hideHint()
        super.onDetachedFromWindow()
    }

    /**
     * coerceAtLeast(1) avoids dividing by zero when the list is empty.
     */
    private fun itemHeight(): Float =
        (height - paddingTop - paddingBottom).toFloat() / letters.size.coerceAtLeast(1)

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    private fun showHint(letter: String) {
        val root = rootView
        hint.letter = letter
        // A square twice the hint text size, centred in the root view.
        val size = (hintTextSize * 2).toInt()
        val left = (root.width - size) / 2
        val top = (root.height - size) / 2
        hint.setBounds(left, top, left + size, top + size)
        if (!hintShown) {
            root.overlay.add(hint)
            hintShown = true
        }
        hint.invalidateSelf()
        root.invalidate()
    }

    private fun hideHint() {
        if (hintShown) {
            rootView.overlay.remove(hint)
            hintShown = false
        }
    }

    /**
     * The chosen letter on a dark rounded square, drawn in the window's overlay.
     */
    private inner class HintDrawable : Drawable() {
        var letter = ""
        private val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            val r = b.width() / 6f
            canvas.drawRoundRect(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(),
                b.bottom.toFloat(), r, r, bg)
            text.textSize = hintTextSize
            canvas.drawText(letter, b.exactCenterX(), b.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
        }

        /**
         * Alpha reaches both paints, while a colour filter reaches only the letter.
         */
        override fun setAlpha(alpha: Int) {
            bg.alpha = alpha
            text.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            text.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
