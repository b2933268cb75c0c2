// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.listener;

import com.worthcloud.avlib.bean.EventMessage;

/** Events of one VideoPlayView. */
public interface OnVideoViewListener {
    /** A stream was asked for and no frame has arrived yet. */
    void onLoading();

    /** The first frame of the stream of uuid (the player id) is shown. */
    void onHideLoading(String uuid);

    void onPlayComplete();

    void onVideoMessage(EventMessage message);
}
