/*
 * Client-side Binder proxy for checking whether a remote object is supported and reading its OAID
 * string. Stub.asInterface maps an IBinder to an in-process IOaidProvider when one is registered
 * under the descriptor, and otherwise to a Proxy2 that forwards each call through transact. Both
 * proxy methods follow the same sequence: token, transaction, optional fallback to the static
 * defaultImpl, exception check, then result read. They recycle their parcels afterwards.
 */
package com.vivo.mobilead.oaid.query;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public interface IOaidProvider extends IInterface {

    boolean isSupport() throws RemoteException;

    String getOaid() throws RemoteException;


    public static abstract class Stub extends Binder implements IOaidProvider{


        public static IOaidProvider asInterface(IBinder iBinder) {
            if(iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 176));
                if(localInterface != null && localInterface instanceof IOaidProvider) {
                    return (IOaidProvider)localInterface;
                } else {
                    return new Proxy2(iBinder);
                }
            }
        }

        public static IOaidProvider getDefaultImpl() {
            return Proxy2.defaultImpl;
        }


        public static class Proxy2 implements IOaidProvider {

            private IBinder remote;
            /**
             * Class-wide fallback shared by all proxies, consulted only when transact returns
             * false and it is non-null.
             */
            public static IOaidProvider defaultImpl;


            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean supported;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 17));
                    // Code 2 selects isSupport and code 1 selects getOaid in this interface, and
                    // changing either breaks the match with the remote side.
                    boolean res = this.remote.transact(2, data, reply, 0);
                    if(!res && IOaidProvider.Stub.getDefaultImpl() != null) {
                        return IOaidProvider.Stub.getDefaultImpl().isSupport();
                    }

                    reply.readException();
                    int value = reply.readInt();
                    // Zero reads as unsupported, and any other value, such as 1, reads as
                    // supported.
                    supported = value != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return supported;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String oaid;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 125));
                    boolean res = this.remote.transact(1, data, reply, 0);
                    if(!res && IOaidProvider.Stub.getDefaultImpl() != null) {
                        return IOaidProvider.Stub.getDefaultImpl().getOaid();
                    }

                    // Rethrows a remote-side exception carried in the reply before the string is
                    // read.
                    reply.readException();
                    oaid = reply.readString();
                } finally {
                    // In finally, so both parcels are recycled on every path, including the early
                    // fallback return.
                    reply.recycle();
                    data.recycle();
                }

                return oaid;
            }
        }

    }
}
