/*
 * Binds to a fixed service component, then waits on a one-slot queue for the binder that the
 * connection callback hands over. It sends one transaction and reads a string from the reply.
 * getId blocks for up to BIND_TIMEOUT_MS, and onServiceConnected is normally delivered on the main
 * thread, so calling getId there only ends by timeout. It returns an empty string on bind failure,
 * timeout or a failed transaction.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * Reads an id from a bound service through a binder transaction.
 */
public final class ServiceIdReader extends IdProvider {

    private Context context;
    /**
     * Capacity one: it carries the single binder from the callback to the waiting getId.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    public ServiceIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, 59));
        intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 71),
                StringDecryptor.decrypt(new byte[]{}, 179)));
        String result = "";

        if (this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            try {
                // waits up to BIND_TIMEOUT_MS for the service connection to deliver its binder
                IBinder binder = binderQueue.poll(BIND_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                // On timeout no binder arrived, so it unbinds and returns the empty result.
                if (binder == null) {
                    context.unbindService(serviceConnection);
                    return result;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[]{}, 86));
                    // Transaction code 3 with flags 0 is a synchronous call that waits for the
                    // reply.
                    binder.transact(3, data, reply, 0);
                    // This rethrows an exception the service wrote to the reply; the catch then
                    // leaves the result empty.
                    reply.readException();
                    result = reply.readString();
                    context.unbindService(serviceConnection);
                } catch (Throwable ignored) {
                }

                // The parcels go back to the pool whether or not the transaction succeeded.
                data.recycle();
                reply.recycle();
            } catch (Exception ignored) {
            }
        }

        return result;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                // This wakes the poll in getId.
                ServiceIdReader.this.binderQueue.put(binder);
            } catch (Exception ignored) {
            }

        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };
}
