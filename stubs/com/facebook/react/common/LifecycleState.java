// Stand-in for React Native's com.facebook.react.common.LifecycleState (React Native is not
// served): where the host activity of a ReactInstanceManager is in its life.
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
