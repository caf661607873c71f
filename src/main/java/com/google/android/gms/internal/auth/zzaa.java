package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzaa extends zzb {

    public final TaskCompletionSource q;

    zzaa(TaskCompletionSource taskCompletionSource) {
        super("com.google.android.gms.auth.account.data.IAuthCallbackAA");
        this.q = taskCompletionSource;
    }

    @Override
    final void b(Status status, Bundle bundle) {
        zzab.i(status, bundle, q);
    }
}
