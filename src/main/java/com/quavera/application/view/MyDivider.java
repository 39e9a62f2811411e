/*
 * Reserves a strip of size pixels after each child through item offsets, then paints that strip in
 * onDraw, below each child for vertical lists and to its right otherwise.
 */
package com.quavera.application.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1px light grey line between the rows of a list; orientation is RecyclerView.VERTICAL
 * (lines under the rows) or HORIZONTAL (lines right of the rows).
 */
public class MyDivider extends RecyclerView.ItemDecoration {

    public int orientation;
    public int size = 1;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyDivider(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.parseColor("#E0E0E0"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            // Only the bottom offset grows, so the strip drawn in onDraw lands in this reserved
            // gap under the child.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // Spans the parent's width inside its padding, from the child's bottom edge down
                // by size pixels; for example, bottom 120 with size 1 fills 120 to 121.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                // The same strip turned sideways: it runs from the child's right edge over the
                // parent's height inside its top and bottom padding.
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
