// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.event;

import com.worthcloud.avlib.bean.EventMessage;

/** Base of the SDK's event bus. */
public class BaseEventCallback {
    public interface OnEventListener {
        void onEventMessage(EventMessage message);
    }
}
