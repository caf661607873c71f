/*
 * Callback base whose onResult forwards the status and bundle unchanged to deliverResult, which
 * subclasses implement.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

abstract class zzj extends zzb {

    zzj() {
        super("com.google.android.gms.auth.account.data.IAuthCallbackJ");
    }

    @Override
    final void onResult(Status status, Bundle bundle) {
        deliverResult(status, bundle);
    }

    public abstract void deliverResult(Status status, Bundle bundle);
}
