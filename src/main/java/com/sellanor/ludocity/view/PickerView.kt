package com.sellanor.ludocity.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Vertical scroll picker: shows the selected item in the middle and two neighbours on each side.
 * Dragging moves the list an item at a time and settles on the nearest one; a tap on a
 * neighbour selects it. The listener hears each settled change.
 */
class PickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun interface OnSelectListener {
        fun onSelect(view: PickerView, selected: Int)
    }

    private var dataList: List<String> = ArrayList()
    var selectedIndex = 0
        private set
    private var canScrollLoop = true
    private var listener: OnSelectListener? = null

    private var offset = 0f
    private var lastY = 0f
    private var downY = 0f
    private var downIndex = 0
    private var settle: ValueAnimator? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val maxTextSize = sp(18f)
    private val minTextSize = sp(13f)
    private val touchSlop = sp(6f)

    fun setDataList(list: List<String>) {
        dataList = ArrayList(list)
        selectedIndex = selectedIndex.coerceIn(0, (dataList.size - 1).coerceAtLeast(0))
        offset = 0f
        invalidate()
    }

    fun setSelected(index: Int) {
        if (dataList.isEmpty()) return
        selectedIndex = index.coerceIn(0, dataList.size - 1)
        offset = 0f
        invalidate()
    }

    fun getSelectedItem(): String? = dataList.getOrNull(selectedIndex)

    fun setCanScrollLoop(loop: Boolean) {
        canScrollLoop = loop
        invalidate()
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    /** Looping only makes sense when the list is longer than what is shown. */
    private fun loops(): Boolean = canScrollLoop && dataList.size > VISIBLE

    private fun itemHeight(): Float = height.toFloat() / VISIBLE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantH = (maxTextSize * 2.2f * VISIBLE).toInt() + paddingTop + paddingBottom
        val wantW = (maxTextSize * 4).toInt() + paddingLeft + paddingRight
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dataList.isEmpty()) return
        val itemH = itemHeight()
        val cx = width / 2f
        val cy = height / 2f
        val half = VISIBLE / 2 + 1
        for (d in -half..half) {
            var i = selectedIndex + d
            if (loops()) {
                i = Math.floorMod(i, dataList.size)
            } else if (i !in dataList.indices) {
                continue
            }
            val y = cy + d * itemH + offset
            // 0 in the middle, 1 one item away, and so on.
            val dist = (abs(y - cy) / itemH).coerceAtMost(VISIBLE / 2f)
            val scale = 1f - dist / (VISIBLE / 2f)
            paint.textSize = minTextSize + (maxTextSize - minTextSize) * scale
            paint.color = if (d == 0 && abs(offset) < itemH / 2) SELECTED_COLOR else NORMAL_COLOR
            paint.alpha = (80 + 175 * scale).toInt()
            canvas.drawText(dataList[i], cx, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dataList.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                settle?.cancel()
                parent?.requestDisallowInterceptTouchEvent(true)
                lastY = event.y
                downY = event.y
                downIndex = selectedIndex
            }
            MotionEvent.ACTION_MOVE -> {
                moveBy(event.y - lastY)
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if (abs(event.y - downY) < touchSlop) {
                    // A tap: the row under the finger becomes the selection.
                    val rows = Math.round((event.y - height / 2f) / itemHeight())
                    moveBy(-rows * itemHeight())
                }
                settleToCenter()
            }
            MotionEvent.ACTION_CANCEL -> settleToCenter()
        }
        return true
    }

    private fun moveBy(dy: Float) {
        val itemH = itemHeight()
        if (itemH <= 0f) return
        offset += dy
        while (offset > itemH / 2) {
            if (!loops() && selectedIndex == 0) {
                offset = offset.coerceAtMost(itemH / 2)
                break
            }
            selectedIndex = if (selectedIndex == 0) dataList.size - 1 else selectedIndex - 1
            offset -= itemH
        }
        while (offset < -itemH / 2) {
            if (!loops() && selectedIndex == dataList.size - 1) {
                offset = offset.coerceAtLeast(-itemH / 2)
                break
            }
            selectedIndex = if (selectedIndex == dataList.size - 1) 0 else selectedIndex + 1
            offset += itemH
        }
        invalidate()
    }

    private fun settleToCenter() {
        val from = offset
        settle = ValueAnimator.ofFloat(from, 0f).apply {
            duration = 150
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        if (selectedIndex != downIndex) {
            listener?.onSelect(this, selectedIndex)
        }
    }

    override fun onDetachedFromWindow() {
        settle?.cancel()
        super.onDetachedFromWindow()
    }

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    companion object {
        private const val VISIBLE = 5
        private val SELECTED_COLOR = Color.parseColor("#333333")
        private val NORMAL_COLOR = Color.parseColor("#999999")
    }
}
