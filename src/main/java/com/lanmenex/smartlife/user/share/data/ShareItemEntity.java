package com.lanmenex.smartlife.user.share.data;

import java.util.List;

/**
 * One section of a share list: a name shown over the section and the items under it.
 */
public class ShareItemEntity<T> {

    private final String name;
    private final List<T> shareInfoList;

    public ShareItemEntity(String name, List<T> shareInfoList) {
        this.name = name;
        this.shareInfoList = shareInfoList;
    }

    public String getName() {
        return name;
    }

    public List<T> getShareInfoList() {
        return shareInfoList;
    }
}
