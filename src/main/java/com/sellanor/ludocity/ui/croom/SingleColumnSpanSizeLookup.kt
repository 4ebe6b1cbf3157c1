package com.sellanor.ludocity.ui.croom

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Plain grid: every seat takes one column of the spanCount columns.
 */
class SingleColumnSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
