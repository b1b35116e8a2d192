package com.lorleria.catstreet.weight.view.newweight;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout manager for the ranking list.
 */
public class RecclerLinearLayout extends LinearLayoutManager {

    public RecclerLinearLayout(Context context) {
        super(context);
    }
}
