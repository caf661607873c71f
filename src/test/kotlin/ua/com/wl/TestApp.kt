package ua.com.wl

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

val app: App get() = RuntimeEnvironment.getApplication() as App

/**
 * Runs directly on the app's Room database. The args are bound in order to the ? marks.
 */
fun sql(query: String, vararg args: Any?) = app.component.database().openHelper.writableDatabase.execSQL(query, args)

/** Runs the main looper until [done] holds: Room and the stand-ins answer on other threads. */
fun waitFor(done: () -> Boolean) {
    // Gives up after about 5 s, 500 passes of 10 ms. Posted work is idled before each check.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}
