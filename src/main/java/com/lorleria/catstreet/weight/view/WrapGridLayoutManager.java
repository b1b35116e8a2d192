package com.lorleria.catstreet.weight.view;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Vertical grid that needs no Context and wraps its content when the RecyclerView is
 * wrap_content (e.g. the album grid inside a scrolling page).
 */
public class WrapGridLayoutManager extends StaggeredGridLayoutManager {

    public WrapGridLayoutManager(int spanCount) {
        super(spanCount, VERTICAL);
    }
}
