/*
 * Binder status callback that completes one TaskCompletionSource. Since no Bundle comes with this
 * reply, a successful Status sets a null result and any other Status fails the task with an
 * ApiException.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzx extends IStatusCallback.Stub {

    public final TaskCompletionSource taskCompletionSource;

    public zzx(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, null, taskCompletionSource);
    }

}
