package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzx extends IStatusCallback.Stub {

    public final TaskCompletionSource q;

    public zzx(TaskCompletionSource taskCompletionSource) {
        this.q = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        zzab.i(status, null, q);
    }

}
