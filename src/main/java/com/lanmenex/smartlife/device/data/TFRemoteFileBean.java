/*
 * Holds one recording's file name, type and start and end times. The times arrive as strings and
 * are parsed into longs by the setters.
 */
package com.lanmenex.smartlife.device.data;

/**
 * One recording on the camera's SD (TF) card; start and end are epoch seconds.
 */
public class TFRemoteFileBean {
    private String fileName;
    private String recordType;
    private long startTime;
    private long endTime;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Long.parseLong throws NumberFormatException on null, empty or non-numeric text, and the old
     * value is kept.
     */
    public void setStartTime(String startTime) {
        this.startTime = Long.parseLong(startTime);
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = Long.parseLong(endTime);
    }
}
