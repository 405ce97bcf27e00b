/*
 * Carries both ends of a Binder callback for login results: the receiving side extends Stub and
 * implements the three methods, while a sender wraps the remote IBinder with asInterface and calls
 * the methods on the returned Proxy. Each proxy call writes the interface token and its string
 * arguments into a Parcel and waits for the reply. Stub.onTransact checks the token, reads the
 * arguments back in the same order and invokes the matching method. The transaction codes and the
 * argument order are the contract between the two processes.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Login results of an old client app (before the command channel). */
public interface IAccountCallBack extends IInterface {
    void loginResult(String openId, String userName, String loginId) throws RemoteException;

    void loginCancel() throws RemoteException;

    void updateCancel() throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        /**
         * Written first in every call and checked by enforceInterface, so a parcel meant for
         * another interface fails before any argument is read.
         */
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.IAccountCallBack";
        static final int TRANSACTION_loginResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_loginCancel = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateCancel = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process the binder is the Stub itself and is returned directly, which avoids
         * marshalling; across processes a Proxy is built. A null binder yields null.
         */
        public static IAccountCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAccountCallBack) {
                return (IAccountCallBack) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_loginResult:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the three reads match the openId,
                    // userName, loginId order in which Proxy writes them.
                    loginResult(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_loginCancel:
                    data.enforceInterface(DESCRIPTOR);
                    loginCancel();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_updateCancel:
                    data.enforceInterface(DESCRIPTOR);
                    updateCancel();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAccountCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * All three methods share this routine; the cancel calls pass no strings. Flag 0 makes
             * the call wait for the reply, readException rethrows a failure reported by the
             * receiver, and the finally block recycles both parcels either way.
             */
            private void call(int code, String... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String arg : args) {
                        data.writeString(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void loginResult(String openId, String userName, String loginId) throws RemoteException {
                call(TRANSACTION_loginResult, openId, userName, loginId);
            }

            @Override
            public void loginCancel() throws RemoteException {
                call(TRANSACTION_loginCancel);
            }

            @Override
            public void updateCancel() throws RemoteException {
                call(TRANSACTION_updateCancel);
            }
        }
    }
}
