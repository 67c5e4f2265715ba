/*
 * Adds one fixed dp gap, converted to pixels once, under each RecyclerView item.
 */
package com.norbevel.payment.data

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.payment.DP
import com.norbevel.payment.extensions.toPixels

/**
 * Leaves space below every item of a vertical list.
 */
class VerticalItemDecorator(space: DP, context: Context) : RecyclerView.ItemDecoration() {
    private val spacePx = space.toPixels(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is set, so the last item also gets the gap.
        outRect.bottom = spacePx
    }
}
