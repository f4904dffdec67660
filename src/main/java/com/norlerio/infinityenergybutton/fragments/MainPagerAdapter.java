/*
 * Feeds a ViewPager from two parallel arrays, where position i returns fragments[i] as the page
 * and titles[i] as its title. The page count comes from the titles array alone, so both arrays
 * must be at least that long.
 */
package com.norlerio.infinityenergybutton.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private BaseFragment[] fragments;

    public MainPagerAdapter(FragmentManager fm, String[] titles, BaseFragment[] fragments, int behavior) {
        super(fm, behavior);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance the caller built, not a new one.
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // A null titles array yields zero pages instead of an exception.
        if (titles == null) return 0;
        else return titles.length;
    }
}
