package com.lanmenex.smartlife.common.widget.videoview;

import android.view.View;

import com.worthcloud.avlib.bean.PlaybackProgress;

/**
 * Events of a VideoPlayer (and of a VideoView, which passes them on) to the screen hosting it.
 */
public interface VideoPlayerListener {
    void changeScream(boolean isFullScream);

    /**
     * type 1 = started, 2 = saved (recordFilePath is the message), else an error code.
     */
    void recordCallBack(int type, String recordFilePath);

    void uploadImage(String fileId, String imgUrl);

    void saveScreenshot();

    void Screenshot(String filePath);

    /**
     * 0 down, 1 up, 2 right, 3 left, -1 stop.
     */
    void cloudTerraceCtrl(int code);

    void updateProgress(PlaybackProgress progress);

    void onLoading();

    void onPlaying();

    void onPlayComplete();

    /**
     * 0 = loading timed out, 8201 = device stream lost, 12306 = player error.
     */
    void videoError(int error);

    void onAudioStatus(boolean isMute);

    void videoFpsInfo(int originFps, int currentFps);

    void onVideoPlayerClick(View v);
}
