package com.lanmenex.smartlife.data.entity;

/**
 * A list item of a sectioned list: either a header with its title, or an item holding one bean.
 */
public class SectionEntity<T> implements com.chad.library.adapter.base.entity.SectionEntity {

    public boolean isHeader;
    public String header;
    public T t;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
