/*
 * Client-side Binder proxy that asks a remote object whether it is supported and fetches its OAID
 * string. Stub.asInterface resolves an IBinder either to an in-process IOaidService or to a Proxy2
 * wrapper. Each Proxy2 method obtains two parcels, writes the interface token and sends one
 * transaction. It then either delegates to the shared static defaultImpl when the remote rejects
 * the code, or reads the result from the reply.
 */
package com.vivo.mobilead.oaid.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public interface IOaidService extends IInterface {
    boolean isSupport() throws RemoteException;

    String getOAID() throws RemoteException;


    /**
     * Stub.
     */
    public abstract static class Stub extends Binder implements IOaidService {


        public Stub() {

        }

        /**
         * 将传入的参数obj,转化成IOaidService接口。
         * 本进程内有实现时直接返回该实现，否则返回包装obj的Proxy2代理对象。
         */
        public static IOaidService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must handle the missing
            // service.
            if ((obj == null))
                return null;
            // Binder.queryLocalInterface：按接口描述符查询本进程内的实现，若匹配，则代表不跨进程
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, 93));
            if (((iin != null) && (iin instanceof IOaidService))) {
                return ((IOaidService) iin);
            }
            return new IOaidService.Stub.Proxy2(obj);
        }

        public static IOaidService getDefaultImpl() {
            return IOaidService.Stub.Proxy2.defaultImpl;
        }


        /**
         * 代理类
         * Proxy2的全称为：IOaidService.Stub.Proxy2。是Stub的一个内部类
         * 最终调用的是IBinder的transact
         */
        public static class Proxy2 implements IOaidService {
            private IBinder remote;
            public static IOaidService defaultImpl;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean supported;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{21, 122, 23, 57, 88, 43, 94, 45, 3, 110, 29, 124, 82, 1, 116, 4, 116, 24, 125, 16, 117, 27, 111, 14, 124, 5, 65, 8, 76, 98, 43, 111, 6, 98, 35, 74, 46, 66, 11, 101, 17, 116, 6, 96, 1, 98, 7}, 118));
                    // Here code 1 is isSupport and 3 is getOAID, the reverse of IOaidBinder, where
                    // 1 is getOAID. The codes must match this service's numbering.
                    boolean res = this.remote.transact(1, data, reply, 0);
                    if (!res && IOaidService.Stub.getDefaultImpl() != null) {
                        return IOaidService.Stub.getDefaultImpl().isSupport();
                    }
                    // Rethrows an exception the remote wrote into the reply, so a remote failure
                    // surfaces here as an exception and not as a false result.
                    reply.readException();
                    int value = reply.readInt();
                    // Nonzero means supported, so a reply int of 1 gives true and 0 gives false.
                    supported = value != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return supported;
            }

            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 75));
                    boolean res = this.remote.transact(3, data, reply, 0);
                    if (!res && IOaidService.Stub.getDefaultImpl() != null) {
                        return getDefaultImpl().getOAID();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycling happens in finally, so the parcels return to the pool even after a
                    // fallback return or an exception.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
