package com.google.android.gms.internal.auth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

abstract class zzb extends Binder implements IInterface {

    private final String a;

    zzb(String str) {
        this.a = str;
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    protected final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        parcel.enforceInterface(this.a);
        b((Status) zzc.a(parcel, Status.CREATOR), (Bundle) zzc.a(parcel, Bundle.CREATOR));
        return true;
    }

    abstract void b(Status status, Bundle bundle);
}
