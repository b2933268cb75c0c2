package com.lanmenex.smartlife.common.widget.videoview;

import android.content.Context;

/**
 * Holds the VideoView it was made for; the view keeps it as its controller.
 */
public class VideoViewControl {
    private final VideoView mVideoView;
    private final Context mContext;

    public VideoViewControl(VideoView videoView, Context context) {
        mVideoView = videoView;
        mContext = context;
    }
}
