/*
 * Serves a list of fragments, supplied by the caller, to a pager by position. The list is kept by
 * reference, so the page count and order follow whatever that list holds.
 */
package com.lanmenex.smartlife.device.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The playback pages (card, cloud) in list order.
 */
public class CameraPlayBackFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mList;

    public CameraPlayBackFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
