// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.listener;

/** Receives the messages of the app's topic and the state of the topic connection. */
public interface OnTopicListener {
    void onTopicMessage(String msg);

    void onConnectActive(boolean isActive);
}
