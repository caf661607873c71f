/*
 * Binder callback that completes a task from the result of a remote auth call.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzaa extends zzb {

    public final TaskCompletionSource taskCompletionSource;

    zzaa(TaskCompletionSource taskCompletionSource) {
        super("com.google.android.gms.auth.account.data.IAuthCallbackAA");
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    final void onResult(Status status, Bundle bundle) {
        // Sets the bundle as the task's result when the status is a success, otherwise fails the
        // task with an API exception built from the status.
        TaskUtil.setResultOrApiException(status, bundle, taskCompletionSource);
    }
}
