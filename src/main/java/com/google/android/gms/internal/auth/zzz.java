package com.google.android.gms.internal.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

final class zzz extends zzl {

    public final TaskCompletionSource q;

    public zzz(TaskCompletionSource taskCompletionSource) {
        this.q = taskCompletionSource;
    }

}
