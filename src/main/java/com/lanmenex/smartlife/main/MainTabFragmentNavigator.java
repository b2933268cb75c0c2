package com.lanmenex.smartlife.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

/**
 * Navigator of the main tabs (the nav graph's fragment destinations). Besides navigating as
 * FragmentNavigator does, it gives the fragment of the tab now shown.
 */
@Navigator.Name("fragment")
public class MainTabFragmentNavigator extends FragmentNavigator {

    private final FragmentManager mFragmentManager;

    public MainTabFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        mFragmentManager = manager;
    }

    /**
     * Each navigation makes the tab's fragment the primary navigation fragment of the host.
     */
    public Fragment getPrimaryNavigationFragment() {
        return mFragmentManager.getPrimaryNavigationFragment();
    }
}
