/*
 * Base for Binder callbacks that the remote side calls with a status and a bundle. The constructor
 * attaches the descriptor, so local interface queries resolve to this object. onTransact unpacks
 * only transaction code 1 and hands both values to the subclass's onResult; other codes go to
 * Binder's default handling.
 */
package com.google.android.gms.internal.auth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

abstract class zzb extends Binder implements IInterface {

    private final String descriptor;

    zzb(String str) {
        this.descriptor = str;
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Rejects a parcel whose interface token differs from this callback's descriptor before
        // anything is read.
        data.enforceInterface(this.descriptor);
        // Either value may arrive null, because each is read behind a presence flag.
        onResult((Status) zzc.readTypedObject(data, Status.CREATOR), (Bundle) zzc.readTypedObject(data, Bundle.CREATOR));
        return true;
    }

    abstract void onResult(Status status, Bundle bundle);
}
