package com.lorleria.catstreet.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorleria.catstreet.adapter.newadapter.ComFragmentAdapter;

import java.util.List;

/**
 * Pages of the bottom tabs (HomeActivity) and of the radio tabs (RadioFragment); ComFragmentAdapter does the work.
 */
public class HomeAdapter extends ComFragmentAdapter {

    public HomeAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
