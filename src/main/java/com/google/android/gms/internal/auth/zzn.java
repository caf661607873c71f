/*
 * Callback base that fixes just its descriptor, leaving onResult to subclasses.
 */
package com.google.android.gms.internal.auth;

abstract class zzn extends zzb {

    zzn() {
        super("com.google.android.gms.auth.account.data.IAuthCallbackN");
    }
}
