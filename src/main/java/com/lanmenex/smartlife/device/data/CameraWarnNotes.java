/*
 * A serializable bean that pairs a text string with an int image resource id, exposed through
 * plain getters and setters with no checks.
 */
package com.lanmenex.smartlife.device.data;

import java.io.Serializable;

public class CameraWarnNotes implements Serializable {
    String notesText;
    int imgRes;

    public String getNotesText() {
        return notesText;
    }

    public void setNotesText(String notesText) {
        this.notesText = notesText;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
