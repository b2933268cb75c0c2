// Stand-in for React Native's com.facebook.react.shell.MainReactPackage, the core package every
// React Native app registers first (React Native is not served; see ReactPackage).
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
