package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzy extends zzj {

    public final TaskCompletionSource q;

    public zzy(TaskCompletionSource taskCompletionSource) {
        this.q = taskCompletionSource;
    }

    @Override
    public final void y5(Status status, Bundle bundle) {
        zzab.i(status, bundle, q);
    }

}
