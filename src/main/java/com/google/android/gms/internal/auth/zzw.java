package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzw extends zzn {

    public final TaskCompletionSource q;

    public zzw(TaskCompletionSource taskCompletionSource) {
        this.q = taskCompletionSource;
    }

    @Override
    final void b(Status status, Bundle bundle) {
        zzab.i(status, bundle, q);
    }

}
