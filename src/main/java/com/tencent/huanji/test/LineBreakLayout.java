/*
 * Flow layout that places children left to right and starts a new row when the next child would
 * pass the width. onMeasure sums the tallest child of each row to get the height, and onLayout
 * repeats the same wrapping to place the children. The gap constant and the literal zero gaps add
 * nothing.
 */
package com.tencent.huanji.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LineBreakLayout extends ViewGroup {
    public static final int MARGIN_NODE_PX = 0;

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineBreakLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int offsetX = 0;
        int offsetY = 0;
        int sumHeight = 0;
        int maxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // measure(0, 0) passes UNSPECIFIED specs, so each child takes its natural size and a
            // child wider than the row is not shrunk.
            child.measure(0, 0);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Example with width 100 and children 60x20, 50x30 and 30x10: the second overflows
            // (110 > 100), so the first row closes at 20; the third fits (80); the height is 20 +
            // 30 = 50.
            if ((offsetX + width) + 0 > maxWidth) {
                offsetY += 0;
                maxHeight += sumHeight;
                sumHeight = height;
                offsetX = 0;
            }
            if (height > sumHeight) {
                sumHeight = height;
            }
            offsetX += width + 0;
        }
        // The measured height is the finished rows plus the open row, kept in the parent's height
        // mode; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight + (offsetY + sumHeight), MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Wrapping here must match onMeasure, or children fall outside the measured height.
        // Children are placed in this view's own coordinates, starting at 0.
        int x = 0;
        int y = 0;
        int sumHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Breaks when the child would pass this view's width, as in onMeasure.
            if ((x + width) + 0 > right - left) {
                // y moves down by the finished row's tallest height, matching how onMeasure adds
                // sumHeight to maxHeight.
                y += sumHeight + 0;
                x = 0;
                sumHeight = height;
            }
            if (height > sumHeight) {
                sumHeight = height;
            }
            child.layout(x, y, x + width, y + height);
            x += width + 0;
        }
    }
}
