/*
 * Carries one clip to play: its URL, the media library's play type and a display name. All three
 * are fixed at construction and read back through the getters.
 */
package com.lanmenex.smartlife.common.widget.videoview;

import com.worthcloud.avlib.basemedia.MediaControl;

/**
 * A clip played by URL (cloud recording or alarm clip).
 */
public class PlayVideo {
    private final String url;
    private final MediaControl.PlayType playType;
    private final String videoName;

    public PlayVideo(String url, MediaControl.PlayType playType, String videoName) {
        this.url = url;
        this.playType = playType;
        this.videoName = videoName;
    }

    public String getUrl() {
        return url;
    }

    public MediaControl.PlayType getPlayType() {
        return playType;
    }

    public String getVideoName() {
        return videoName;
    }
}
