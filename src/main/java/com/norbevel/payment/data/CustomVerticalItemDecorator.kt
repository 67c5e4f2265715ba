/*
 * Turns four dp margins into pixels once, at construction, and gives the same offsets to every
 * item of a RecyclerView, whatever its position.
 */
package com.norbevel.payment.data

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.payment.DP
import com.norbevel.payment.extensions.toPixels

/**
 * Leaves the given space on each side of every item.
 */
class CustomVerticalItemDecorator(top: DP, bottom: DP, left: DP, right: DP, context: Context) :
    RecyclerView.ItemDecoration() {
    private val topPx = top.toPixels(context)
    private val bottomPx = bottom.toPixels(context)
    private val leftPx = left.toPixels(context)
    private val rightPx = right.toPixels(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Rect.set takes left, top, right, bottom in that order, so the fields are passed out of
        // their declaration order.
        outRect.set(leftPx, topPx, rightPx, bottomPx)
    }
}
