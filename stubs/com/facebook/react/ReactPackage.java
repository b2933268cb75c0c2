// Stand-in for React Native's com.facebook.react.ReactPackage (React Native is not served and its
// JS engine cannot run on the JVM). A package of native modules and view managers handed to the
// instance manager; no JS runs here, so a package contributes nothing beyond being registered.
package com.facebook.react;

public interface ReactPackage {
}
