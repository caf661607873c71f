/*
 * Client-side proxy base for a Binder interface: it holds the remote binder and the interface
 * descriptor, builds request parcels that start with that descriptor, and sends them one way.
 * Callers obtain a parcel, write their arguments after the token, then hand it to transactOneway.
 * transactOneway recycles the parcel even when the transaction throws, so callers must not touch
 * it afterwards.
 */
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

class zza implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected zza(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel obtainAndWriteInterfaceToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transactOneway(Parcel parcel, int code) throws RemoteException {
        try {
            this.remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
