/*
 * Pairs a list of fragments with a list of tab titles for a ViewPager: page i shows the i-th
 * fragment under the i-th title. The page count follows the fragment list alone, so the title list
 * needs at least as many entries. The constructor replaces both default empty lists.
 */
package com.lorleria.catstreet.adapter.newadapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentRadio extends FragmentPagerAdapter {
    private List<Fragment> mfragments =new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public FragmentRadio(FragmentManager fm, List<Fragment> mfragments, List<String> mTitles) {
        super(fm);
        this.mfragments = mfragments;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int i) {
        return mfragments.get(i);
    }

    @Override
    public int getCount() {
        return mfragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
