package com.lorleria.catstreet.weight.view;

/**
 * Same spacing as LinearSpaceItemDecoration (equal-width cells); kept under the name the list
 * screens use.
 */
public class SpaceItemDecoration extends LinearSpaceItemDecoration {

    public SpaceItemDecoration(int spanCount, int spacing, int topSpace, boolean includeEdge) {
        super(spanCount, spacing, topSpace, includeEdge);
    }
}
