package com.lorleria.catstreet.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorleria.catstreet.adapter.newadapter.ComFragmentAdapter;

import java.util.List;

/**
 * Pages of the street tabs (HomeFragment); ComFragmentAdapter does the work.
 */
public class RadioPagerAdapter extends ComFragmentAdapter {

    public RadioPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
