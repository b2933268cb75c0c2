// Stand-in for react-native-gesture-handler 1.x's RNGestureHandlerEnabledRootView (served only as
// npm source): a ReactRootView whose touches go through the gesture handler. Without JS there are
// no gesture handlers, so it is the plain root view of the React Native stand-in.
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {

    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
