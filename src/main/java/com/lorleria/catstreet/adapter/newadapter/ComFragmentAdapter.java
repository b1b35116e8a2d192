/*
 * Serves fragments to a ViewPager from a list the caller owns: page i is the i-th fragment. A null
 * list counts as zero pages rather than failing, though getItem still needs a non-null list.
 */
package com.lorleria.catstreet.adapter.newadapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ComFragmentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public ComFragmentAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments!=null?fragments.size():0;
    }
}
