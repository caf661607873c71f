package com.google.android.gms.internal.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

final class zzw extends zzn {

    public final TaskCompletionSource q;

    public zzw(TaskCompletionSource taskCompletionSource) {
        this.q = taskCompletionSource;
    }

}
