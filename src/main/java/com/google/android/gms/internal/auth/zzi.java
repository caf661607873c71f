/*
 * GmsClient that binds to the auth service through its start action and interface descriptor. Once
 * connected, it wraps the returned binder in a zzp proxy. The looper, client settings and
 * connection callbacks pass straight through to the base client, which drives the connection
 * lifecycle.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

final class zzi extends GmsClient<zzp> {

    zzi(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 224, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.account.data.IGoogleAuthService";
    }

    @Override
    protected final zzp createServiceInterface(IBinder iBinder) {
        // Called by the base client with the connected service's binder; each call builds a new
        // proxy around it.
        return new zzp(iBinder);
    }
}
