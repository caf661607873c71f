package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

abstract class zzj extends zzb {

    zzj() {
        super("com.google.android.gms.auth.account.data.IAuthCallbackJ");
    }

    @Override
    final void b(Status status, Bundle bundle) {
        y5(status, bundle);
    }

    public abstract void y5(Status status, Bundle bundle);
}
