/*
 * Parcel helpers for nullable values. Each typed object is preceded by an int flag, 0 for null and
 * 1 for present, so readTypedObject reads back exactly what writeTypedObject wrote.
 */
package com.google.android.gms.internal.auth;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

final class zzc {

    private zzc() {
    }

    static Parcelable readTypedObject(Parcel parcel, Parcelable.Creator creator) {
        // On a 0 flag nothing more is consumed, so the next read starts at the following value.
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    static void writeTypedObject(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
    }

    static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
