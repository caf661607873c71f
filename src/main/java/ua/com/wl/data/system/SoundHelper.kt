package ua.com.wl.data.system

import android.content.Context
import android.os.Vibrator

object SoundHelper {
    /** A short vibration of [ms] milliseconds, when [vibrate] is set. */
    @Suppress("DEPRECATION")
    fun playFeedback(context: Context, ms: Long, vibrate: Boolean) {
        // Does nothing when no Vibrator service is returned.
        if (vibrate) (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(ms)
    }
}
