/*
 * Serves a list of fragments as ViewPager pages, where page i is the fragment at index i of the
 * list.
 */
package com.lanmenex.smartlife.user.share.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the sharing screen, one fragment each, in list order.
 */
public class UserShareFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public UserShareFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the page on screen reaches the resumed state; the other pages
        // stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept by reference and not copied, so getItem and getCount read whatever it
        // holds at the time.
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
