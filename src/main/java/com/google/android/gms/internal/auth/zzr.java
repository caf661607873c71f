/*
 * Sends one request with transaction code 6 to the service of the zzi client, and ties its outcome
 * to the caller's TaskCompletionSource through a zzaa callback. accept returns before any result
 * exists.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzr implements RemoteCall<Api.Client, Object> {
    public zzr() {
    }

    @Override
    public final void accept(Api.Client client, Object obj) throws RemoteException {
        BaseGmsClient authClient = (zzi) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        zza authService = (zzp) authClient.getService();
        zzaa resultCallback = new zzaa(taskCompletionSource);
        // A Parcel is read back in write order, so the token, the callback binder and the null
        // object must stay in this sequence.
        Parcel parcel = authService.obtainAndWriteInterfaceToken();
        zzc.writeStrongInterface(parcel, resultCallback);
        zzc.writeTypedObject(parcel, null);
        authService.transactOneway(parcel, 6);
    }
}
