/*
 * Proxy for the auth service binder that tags each request with its descriptor.
 */
package com.google.android.gms.internal.auth;

import android.os.IBinder;

final class zzp extends zza {

    zzp(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.account.data.IGoogleAuthService");
    }
}
