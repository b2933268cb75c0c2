package com.lanmenex.smartlife.data.entity;

/**
 * Fills an app entity from a cloud bean and returns it.
 */
public interface EntityConverter<T, S> {

    T convert(S source);
}
