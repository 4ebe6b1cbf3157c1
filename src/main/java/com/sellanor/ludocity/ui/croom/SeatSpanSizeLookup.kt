package com.sellanor.ludocity.ui.croom

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Seat grid spans. In the 4-column layouts the host seat (position 0) takes a row of its own and
 * the guest seats fill the rows below; in the other layouts every seat takes one column.
 */
class SeatSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0 && spanCount == 4) spanCount else 1
    }
}
