package com.sellanor.ludocity.utils.rxbus;

import android.util.Log;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * App-wide event bus. post() hands the event to every current subscriber at once, on the posting
 * thread; each subscriber checks the event code itself. A subscriber that throws is logged and
 * stays subscribed. subscribe() returns an Observer whose release() ends the subscription.
 */
public class RxBus {
    private static final String TAG = "RxBus";
    private static volatile RxBus defaultBus;

    private final Subject<MessageEvent<?>> bus = PublishSubject.<MessageEvent<?>>create().toSerialized();

    public static RxBus getDefault() {
        if (defaultBus == null) {
            synchronized (RxBus.class) {
                if (defaultBus == null) {
                    defaultBus = new RxBus();
                }
            }
        }
        return defaultBus;
    }

    public void post(MessageEvent<?> event) {
        if (event != null) {
            bus.onNext(event);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Observer subscribe(final ISubcribe<T> subscriber) {
        Disposable disposable = bus.subscribe(event -> {
            try {
                subscriber.onEvent((MessageEvent<T>) event);
            } catch (Exception e) {
                Log.e(TAG, "subscriber failed on event " + event.getEventCode(), e);
            }
        }, error -> Log.e(TAG, "bus error", error));
        return new Observer(disposable);
    }
}
