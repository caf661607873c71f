/*
 * Adapts a zzj result callback to one TaskCompletionSource. deliverResult passes the Status and
 * Bundle to TaskUtil, so success makes the Bundle the task result and failure sets an
 * ApiException.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzy extends zzj {

    public final TaskCompletionSource taskCompletionSource;

    public zzy(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void deliverResult(Status status, Bundle bundle) {
        TaskUtil.setResultOrApiException(status, bundle, taskCompletionSource);
    }

}
