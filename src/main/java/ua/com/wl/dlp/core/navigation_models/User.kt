/*
 * Parcelable that carries the chosen city id between screens.
 */
package ua.com.wl.dlp.core.navigation_models

import android.os.Parcel
import android.os.Parcelable

/** The sign-up data handed on from the sign-up screen. */
data class User(val cityId: Int) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(cityId)

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the platform finds it by that field name; it reads back the single int that
     * writeToParcel writes.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(source: Parcel): User = User(source.readInt())

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
