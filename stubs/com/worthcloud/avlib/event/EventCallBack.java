// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.event;

import android.os.Handler;
import android.os.Looper;

import com.worthcloud.avlib.bean.EventMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's global event bus: every player event is also posted here, on the main thread. */
public class EventCallBack extends BaseEventCallback {
    private static final EventCallBack INSTANCE = new EventCallBack();
    private final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventCallBack getInstance() {
        return INSTANCE;
    }

    public void addCallbackListener(OnEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallbackListener(OnEventListener listener) {
        listeners.remove(listener);
    }

    public void post(EventMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnEventListener listener : listeners) {
                listener.onEventMessage(message);
            }
        });
    }
}
