/*
 * Callback base that only fixes its interface descriptor; subclasses supply onResult.
 */
package com.google.android.gms.internal.auth;

abstract class zzl extends zzb {

    zzl() {
        super("com.google.android.gms.auth.account.data.IAuthCallbackL");
    }
}
