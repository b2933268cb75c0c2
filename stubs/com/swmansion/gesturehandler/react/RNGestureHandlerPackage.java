// Stand-in for react-native-gesture-handler 1.x's RNGestureHandlerPackage (served only as npm
// source, not as a library): the package that registers the gesture handler with React Native.
package com.swmansion.gesturehandler.react;

import com.facebook.react.ReactPackage;

public class RNGestureHandlerPackage implements ReactPackage {
}
