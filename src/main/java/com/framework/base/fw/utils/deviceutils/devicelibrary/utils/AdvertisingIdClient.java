/*
 * Fetches the Google advertising id by binding to the Play services id service and talking to it
 * over a raw binder transaction. getGoogleAdId checks the thread and that the package is
 * installed, then binds with a Connection. The Connection hands the binder to the waiting caller
 * through a one-slot queue. readId then sends a single transaction and reads the id string from
 * the reply, and the service is unbound whether or not the read succeeds.
 */
package com.framework.base.fw.utils.deviceutils.devicelibrary.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the Google advertising id from Google Play services over its binder interface. Blocks, so
 * it must not run on the main thread; throws when Play services are missing or do not answer.
 */
public class AdvertisingIdClient {
    private static final String SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String SERVICE_PACKAGE = "com.google.android.gms";
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public static String getGoogleAdId(Context context) throws Exception {
        // ServiceConnection callbacks arrive on the main thread, so waiting on the queue from
        // there would block the very callback that fills it until the timeout.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        // Throws NameNotFoundException when Play services are not installed.
        context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
        Connection connection = new Connection();
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        // When binding fails there is nothing to unbind, so this throws before the try whose
        // finally calls unbindService.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Google Play services not available");
        }
        try {
            // Waits at most 10 seconds; null means onServiceConnected did not deliver a binder in
            // time.
            IBinder binder = connection.queue.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                throw new IOException("Google Play services did not connect");
            }
            return readId(binder);
        } finally {
            context.unbindService(connection);
        }
    }

    private static String readId(IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The interface token must match the descriptor the service checks; readException
            // rethrows any exception the service wrote before the string is read.
            binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private static final class Connection implements ServiceConnection {
        /**
         * Capacity 1: the first binder is kept, and offer on a full queue returns false instead of
         * blocking the main thread.
         */
        final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(1);

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                queue.offer(service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
