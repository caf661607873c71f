/*
 * Binds a zzn result callback to one TaskCompletionSource. onResult hands the Status and Bundle to
 * TaskUtil, which sets the Bundle as the task result on a successful status and otherwise fails
 * the task with an ApiException.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzw extends zzn {

    public final TaskCompletionSource taskCompletionSource;

    public zzw(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    final void onResult(Status status, Bundle bundle) {
        TaskUtil.setResultOrApiException(status, bundle, taskCompletionSource);
    }

}
