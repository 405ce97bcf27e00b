/*
 * Reads a device id from a vendor service over its binder. getId resolves the service that answers
 * the action, makes the intent explicit, binds it, and waits up to BIND_TIMEOUT_MS for
 * onServiceConnected to put the binder into a one-slot queue. It then hands the binder to the
 * subclass's readId and unbinds in finally. Every failure, from a null context to a timeout or a
 * thrown error, gives "" rather than null or an exception. The connection callback arrives on the
 * main thread, so calling getId on the main thread can only end by timing out.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Base of the vendor readers that bind the vendor's id service and ask it through its AIDL
 * interface. The service is the one that answers the interface's name as intent action.
 */
abstract class BinderIdProvider extends IdProvider {
    private final Context context;
    private final String action;
    /**
     * Capacity one: the callback's offer hands the binder from the main thread to the thread
     * waiting in poll.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                binderQueue.offer(service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    BinderIdProvider(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    abstract String readId(IBinder binder) throws Exception;

    @Override
    public final String getId() {
        if (context == null) {
            return "";
        }
        Intent intent = new Intent(action);
        // Set only when bindService returns true, so finally unbinds only a connection that was
        // actually made.
        boolean bound = false;
        try {
            // a service intent must be explicit: take the service that answers the action
            ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
            if (service == null || service.serviceInfo == null) {
                return "";
            }
            intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                return "";
            }
            IBinder binder = binderQueue.poll(BIND_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            if (binder == null) {
                return "";
            }
            String id = readId(binder);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        } finally {
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
