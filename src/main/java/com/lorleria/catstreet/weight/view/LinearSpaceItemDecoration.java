/*
 * Spreads a horizontal spacing across the columns of a grid so that every gap between cells comes
 * out equal, and adds vertical space per row. includeEdge chooses whether the outer edges also get
 * the full spacing.
 */
package com.lorleria.catstreet.weight.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    private boolean includeEdge;
    private int topSpace;

    public LinearSpaceItemDecoration(int spanCount, int spacing, int topSpace, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With spacing 12 and spanCount 3, the columns get left/right of 12/4, 8/8 and 4/12,
            // so each inner gap is 4 + 8 = 12 and both edges are 12. Integer division can lose a
            // pixel when spacing is not divisible by spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = topSpace;
            }
            outRect.bottom = topSpace;
        } else {
            // The same example without edges gives 0/8, 4/4 and 8/0: 12 between cells and nothing
            // at the sides.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = topSpace;
            }
        }
    }
}
