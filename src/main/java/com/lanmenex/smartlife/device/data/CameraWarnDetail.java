package com.lanmenex.smartlife.device.data;

import java.io.Serializable;

/**
 * One alarm row: when it happened ("HH:mm:ss"), how long it lasted ("mm:ss") and its kind.
 */
public class CameraWarnDetail implements Serializable {
    String date;
    String time;
    String noteText;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }
}
