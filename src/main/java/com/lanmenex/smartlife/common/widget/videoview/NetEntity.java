package com.lanmenex.smartlife.common.widget.videoview;

/**
 * A task result: its id, a text and a cached value.
 */
public class NetEntity<T> {
    private String taskId;
    private String resultString;
    private Object cacheData;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
    }

    public void setCacheData(Object cacheData) {
        this.cacheData = cacheData;
    }
}
