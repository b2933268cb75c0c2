// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.bean;

import com.worthcloud.avlib.basemedia.MediaControl;

/** Position of a playing file or clip, in ms from its start. */
public class PlaybackProgress {
    private final MediaControl.AgreementType agreementType;
    private final long playTime;

    public PlaybackProgress(MediaControl.AgreementType agreementType, long playTime) {
        this.agreementType = agreementType;
        this.playTime = playTime;
    }

    public MediaControl.AgreementType getAgreementType() {
        return agreementType;
    }

    public long getPlayTime() {
        return playTime;
    }
}
