/*
 * Client-side Binder proxy with a single call that fetches an OAID string from a remote object.
 * Stub.asInterface returns an in-process IOaidQuery when the binder has one under the descriptor,
 * and otherwise a Proxy2 that marshals the call through transact. The static defaultImpl answers
 * only when the remote does not handle the transaction.
 */
package com.vivo.mobilead.oaid.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public interface IOaidQuery extends IInterface {

    String getOAID() throws RemoteException;


    /**
     * Stub，供客户端通过asInterface获取IOaidQuery对象
     */
    public abstract static class Stub extends Binder implements IOaidQuery {


        public Stub() {

        }

        /**
         * 将传入的参数obj,转化成IOaidQuery接口。
         * 本进程内有实现时直接返回该实现，否则返回包装obj的Proxy2代理对象。
         */
        public static IOaidQuery asInterface(IBinder obj) {
            if ((obj == null))
                return null;
            // Binder.queryLocalInterface：按接口描述符查询本进程内的实现，若匹配，则代表不跨进程
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, 72));
            if (((iin != null) && (iin instanceof IOaidQuery))) {
                return ((IOaidQuery) iin);
            }
            return new Proxy2(obj);
        }

        public static IOaidQuery getDefaultImpl() {
            return Proxy2.defaultImpl;
        }


        /**
         * 代理类
         * Proxy2的全称为：IOaidQuery.Stub.Proxy2。是Stub的一个内部类
         * 最终调用的是IBinder的transact
         */
        public static class Proxy2 implements IOaidQuery {
            private IBinder remote;

            /**
             * Shared by every Proxy2 and null unless set elsewhere, and it is used only as a
             * fallback.
             */
            public static IOaidQuery defaultImpl;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 118));
                    // Code 1 is the only code this proxy sends, and it must match the remote's
                    // numbering for getOAID.
                    boolean res = this.remote.transact(1, data, reply, 0);
                    if (!res && IOaidQuery.Stub.getDefaultImpl() != null) {
                        return getDefaultImpl().getOAID();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Runs on every exit, including the fallback return and a thrown
                    // RemoteException, and returns both parcels to the pool.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
