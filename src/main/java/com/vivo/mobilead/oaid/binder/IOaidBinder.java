/*
 * Client-side Binder proxy that asks a remote object whether it is supported and fetches its OAID
 * string. Stub.asInterface returns an in-process IOaidBinder when the binder holds one under the
 * descriptor, and otherwise a Proxy2 wrapper. Each Proxy2 call writes the interface token, sends a
 * numbered transaction and reads the reply. When the remote does not handle the code, the call
 * falls back to the shared static defaultImpl instead.
 */
package com.vivo.mobilead.oaid.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public interface IOaidBinder extends IInterface {

    boolean isSupport() throws RemoteException;

    String getOAID() throws RemoteException;


    public static abstract class Stub extends Binder implements IOaidBinder{


        /**
         * A null binder yields null, so callers must check the result before use.
         */
        public static IOaidBinder asInterface(IBinder iBinder) {
            if(iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 107));
                if(localInterface != null && localInterface instanceof IOaidBinder) {
                    return (IOaidBinder)localInterface;
                } else {
                    return new Proxy2(iBinder);
                }
            }
        }

        public static IOaidBinder getDefaultImpl() {
            return Proxy2.defaultImpl;
        }


        public static class Proxy2 implements IOaidBinder {

            private IBinder remote;
            /**
             * Shared by every Proxy2 and null unless it is assigned elsewhere.
             */
            public static IOaidBinder defaultImpl;


            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String oaid;
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 227));
                    // Code 1 selects getOAID here and 3 selects isSupport, and both must match the
                    // remote side's numbering.
                    boolean res = this.remote.transact(1, data, reply, 0);
                    // transact returns false when the remote did not handle the code. Returning
                    // inside try still runs finally, so both parcels are recycled.
                    if(!res && IOaidBinder.Stub.getDefaultImpl() != null) {
                        return IOaidBinder.Stub.getDefaultImpl().getOAID();
                    }

                    // Rethrows any exception the remote wrote into the reply before the result is
                    // read.
                    reply.readException();
                    oaid = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return oaid;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean supported;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{25,118,27,53,79,58,83,125,25,124,10,99,0,101,12,104,27,126,12,122,19,112,21,59,114,54,83,37,76,47,74,35,71,14,96,20,113,3,101,4,103,2}, 122));
                    boolean res = this.remote.transact(3, data, reply, 0);
                    if(!res && IOaidBinder.Stub.getDefaultImpl() != null) {
                        return IOaidBinder.Stub.getDefaultImpl().isSupport();
                    }

                    reply.readException();
                    int value = reply.readInt();
                    // Any nonzero int counts as supported, so 1 gives true and 0 gives false.
                    supported = value != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return supported;
            }
        }

    }
}
