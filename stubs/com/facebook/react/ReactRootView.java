// Stand-in for React Native's com.facebook.react.ReactRootView (React Native is not served and its
// JS engine cannot run on the JVM). Started with an instance manager, a module name and props, it
// loads the manager's bundle file and, as React Native would, reports a bundle it cannot load or
// that does not register the module; otherwise, instead of the JS component, it shows the module
// name and the props it was started with.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeSet;

public class ReactRootView extends FrameLayout {
    private static final String ASSETS_PREFIX = "assets://";

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      Bundle initialProperties) {
        StringBuilder text = new StringBuilder();
        String bundleFile = reactInstanceManager.getJSBundleFile();
        String script = readScript(bundleFile);
        if (script == null) {
            text.append("Unable to load script ").append(bundleFile);
        } else if (moduleName == null || !script.contains("registerComponent('" + moduleName + "'")) {
            text.append("Invariant Violation: \"").append(moduleName).append("\" has not been registered.");
        } else {
            text.append(moduleName);
            if (initialProperties != null) {
                for (String key : new TreeSet<>(initialProperties.keySet())) {
                    text.append('\n').append(key).append(": ").append(initialProperties.get(key));
                }
            }
        }
        removeAllViews();
        TextView view = new TextView(getContext());
        view.setText(text);
        addView(view);
    }

    public void unmountReactApplication() {
        removeAllViews();
    }

    private String readScript(String bundleFile) {
        if (bundleFile == null) {
            return null;
        }
        try (InputStream in = bundleFile.startsWith(ASSETS_PREFIX)
                ? getContext().getAssets().open(bundleFile.substring(ASSETS_PREFIX.length()))
                : new FileInputStream(new File(bundleFile))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
