package com.lanmenex.smartlife.data;

/**
 * Receives the outcome of a repository call as one ViewState: success, error, loading or progress.
 */
public interface OnViewStateCallback<T> {

    void onCallback(ViewState<T> state);
}
