/*
 * Nav host whose fragment destinations are handled by MainTabFragmentNavigator instead of the
 * stock FragmentNavigator.
 */
package com.lanmenex.smartlife.main;

import androidx.annotation.NonNull;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Nav host of main_activity: its fragment destinations go through MainTabFragmentNavigator.
 */
public class MainNavHostFragment extends NavHostFragment {

    @NonNull
    @Override
    protected Navigator<? extends FragmentNavigator.Destination> createFragmentNavigator() {
        // Uses the child fragment manager and this fragment's id as container, so destination
        // fragments are placed inside this host.
        return new MainTabFragmentNavigator(requireContext(), getChildFragmentManager(), getId());
    }
}
