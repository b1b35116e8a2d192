/*
 * Gives grid cells uneven padding: the first row gets double top space, later rows get double
 * bottom space and the first column gets double left space, while every cell keeps single right
 * space.
 */
package com.lorleria.catstreet.weight.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int topSpace;
    private int spanCount;
    private boolean includeEdge;

    public HorSpaceItemDecoration(int spanCount, int spacing, int topSpace, boolean includeEdge) {

        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (position < spanCount) {
            outRect.top = topSpace * 2;
        } else {
            outRect.top = topSpace;
        }
        // With spacing 10, topSpace 5 and spanCount 3, position 3 is column 0 of the second row,
        // giving left 20, right 10, top 5 and bottom 10.
        if (column == 0) {
            outRect.left = spacing * 2;
        } else {
            outRect.left = spacing;
        }
        if (position >= spanCount) {
            outRect.bottom = topSpace * 2;
        } else {
            outRect.bottom = topSpace;
        }
        outRect.right = spacing;
    }
}
