package ua.com.wl.analytics

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/** Writes the app's analytics events to the log. */
@Singleton
class Analytics @Inject constructor() {
    fun logCartView() = log("cart_view")

    fun logRemoveFromCart(id: Int, name: String) = log("remove_from_cart id=$id name=$name")

    /**
     * Events go only to logcat, at info level with the tag Analytics.
     */
    private fun log(event: String) {
        Log.i("Analytics", event)
    }
}
