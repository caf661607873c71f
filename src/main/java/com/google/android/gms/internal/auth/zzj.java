package com.google.android.gms.internal.auth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

abstract class zzj extends Binder implements IInterface {

    zzj() {
        attachInterface(this, "com.google.android.gms.auth.account.data.IAuthCallbackJ");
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
        parcel.enforceInterface("com.google.android.gms.auth.account.data.IAuthCallbackJ");
        y5((Status) zzc.a(parcel, Status.CREATOR), (Bundle) zzc.a(parcel, Bundle.CREATOR));
        return true;
    }

    public abstract void y5(Status status, Bundle bundle);
}
