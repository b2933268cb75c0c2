package com.lanmenex.smartlife.rn.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The React Native packages the device panels are linked with: the core package and the gesture
 * handler that ReactActivity's root view needs.
 */
public class PackageList {

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.asList(
                new MainReactPackage(),
                new RNGestureHandlerPackage()));
    }
}
