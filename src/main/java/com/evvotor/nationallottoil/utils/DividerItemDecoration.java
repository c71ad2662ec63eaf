/*
 * Draws a drawable between consecutive RecyclerView children of a LinearLayoutManager list, with
 * none after the last one. getItemOffsets opens a gap the size of the drawable before every item
 * except adapter position 0, and also records the list orientation. onDraw reads that orientation
 * to paint the dividers into those gaps. The layout manager must be a LinearLayoutManager, since
 * getItemOffsets casts to it.
 */
package com.evvotor.nationallottoil.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    /**
     * Left at the default 0, which equals LinearLayoutManager.HORIZONTAL, until getItemOffsets
     * sees an item other than position 0.
     */
    private int mOrientation;

    public DividerItemDecoration(final Drawable aDivider) {
        mDivider = aDivider;
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontalDividers(c, parent);
        }
        else if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVerticalDividers(c, parent);
        }
    }

    @Override
    public void getItemOffsets(final Rect aOutRect, final View aView, final RecyclerView aParent, final RecyclerView.State aState) {
        super.getItemOffsets(aOutRect, aView, aParent, aState);
        // The first adapter item gets no gap because no divider comes before it; orientation is
        // not read for it either.
        if (aParent.getChildAdapterPosition(aView) == 0) {
            return;
        }
        mOrientation = ((LinearLayoutManager) aParent.getLayoutManager()).getOrientation();

        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            aOutRect.left = mDivider.getIntrinsicWidth();
        }
        else if (mOrientation == LinearLayoutManager.VERTICAL) {
            aOutRect.top = mDivider.getIntrinsicHeight();
        }
    }

    private void drawHorizontalDividers(final Canvas aCanvas, final RecyclerView aParent) {
        final int top = aParent.getPaddingTop();
        final int bottom = aParent.getHeight() - aParent.getPaddingBottom();

        final int itemCount = aParent.getChildCount();
        // -1 because we don't want divider after last item
        for (int i = 0; i < itemCount - 1; i++) {
            final View item = aParent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
            // Each divider starts at the child's right edge plus its margin, is one drawable width
            // wide, and spans the parent's height inside its padding.
            final int left = item.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(aCanvas);
        }
    }

    private void drawVerticalDividers(final Canvas aCanvas, final RecyclerView aParent) {
        final int left = aParent.getPaddingLeft();
        final int right = aParent.getWidth() - aParent.getPaddingRight();

        final int itemCount = aParent.getChildCount();
        // -1 because we don't want divider after last item
        for (int i = 0; i < itemCount - 1; i++) {
            final View item = aParent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
            // Each divider starts below the child's bottom margin, is one drawable height tall,
            // and spans the parent's width inside its padding.
            final int top = item.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(aCanvas);
        }
    }
}
