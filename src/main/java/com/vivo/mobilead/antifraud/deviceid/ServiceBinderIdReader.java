/*
 * Binds to a fixed external service, waits for its binder, then makes one raw binder call to fetch
 * an identifier string. The connection callback hands the binder to getId through a one-slot
 * queue, so getId blocks until the service connects or BIND_TIMEOUT_MS passes. The timeout path
 * and every path that received a binder unbind the service, and any failure ends in an empty
 * string.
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

public final class ServiceBinderIdReader extends IdProvider {

    private final Context context;
    /**
     * Capacity is one, so if an earlier binder is still queued, the put in onServiceConnected
     * blocks until that slot is taken.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (InterruptedException interruptedException) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ServiceBinderIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        Intent intent = new Intent();
        intent.setClassName(StringDecryptor.decryptString(new byte[]{}, 134), StringDecryptor.decryptString(new byte[]{}, 229));
        intent.setAction(StringDecoder.decodeString(new byte[]{}, 180));
        String packageName = context.getPackageName();
        intent.putExtra(StringDecryptor.decryptString(new byte[]{}, 52), packageName);

        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // BIND_TIMEOUT_MS is not declared in this class; a null result means the service
                // did not connect in time, so the bind is released at once.
                IBinder binder = binderQueue.poll(BIND_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                if (binder == null) {
                    context.unbindService(connection);
                    return "";
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {

                    // The interface token must match the one the remote side checks; transaction
                    // code 3 with flags 0 is a synchronous call, and readException rethrows any
                    // remote failure into the catch below.
                    data.writeInterfaceToken(StringDecoder.decodeString(new byte[]{}, 247));
                    binder.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Throwable throwable) {
                    return "";
                } finally {
                    data.recycle();
                    reply.recycle();
                    context.unbindService(connection);
                }

                return result;
            } catch (Exception exception) {
            }
        }

        return "";
    }
}
