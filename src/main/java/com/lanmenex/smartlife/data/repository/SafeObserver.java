package com.lanmenex.smartlife.data.repository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose subclasses only handle items and errors; subscription and completion need no
 * code.
 */
public abstract class SafeObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
