/*
 * Holds bus subscriptions in one static CompositeDisposable shared app-wide; remove() disposes the
 * one given, and add and remove ignore null.
 */
package com.sellanor.ludocity.utils.rxbus;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Keeps every live bus subscription; remove() disposes one.
 */
public class RxSubscriptions {
    private static final CompositeDisposable subscriptions = new CompositeDisposable();

    public static void add(Disposable d) {
        if (d != null) {
            subscriptions.add(d);
        }
    }

    public static void remove(Disposable d) {
        if (d != null) {
            subscriptions.remove(d);
        }
    }

    /**
     * Disposes every held subscription; later add() calls still work.
     */
    public static void clear() {
        subscriptions.clear();
    }
}
