/*
 * Registers a Disposable with RxSubscriptions as soon as it is constructed, and hands it to
 * RxSubscriptions.remove when release is called.
 */
package com.sellanor.ludocity.utils.rxbus;

import io.reactivex.rxjava3.disposables.Disposable;

public class Observer {

    private final Disposable disposable;

    Observer(Disposable disposable) {
        RxSubscriptions.add(disposable);
        this.disposable = disposable;
    }

    public void release() {
        RxSubscriptions.remove(this.disposable);
    }
}
