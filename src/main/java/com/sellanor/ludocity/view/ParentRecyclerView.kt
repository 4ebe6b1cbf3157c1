package com.sellanor.ludocity.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that hands touches on its empty area to its parent: a press that starts on no
 * item is not consumed, so the layout behind the seats still gets its click.
 */
class ParentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var passToParent = false

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            passToParent = findChildViewUnder(e.x, e.y) == null
        }
        if (passToParent) {
            // Scrolling still works once the list can move, so only a still list lets go.
            if (!canScrollVertically(1) && !canScrollVertically(-1)
                && !canScrollHorizontally(1) && !canScrollHorizontally(-1)) {
                return false
            }
        }
        return super.onTouchEvent(e)
    }
}
