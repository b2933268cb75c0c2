// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler (React
// Native is not served): the host's own back handling, called when JS does not take a back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
