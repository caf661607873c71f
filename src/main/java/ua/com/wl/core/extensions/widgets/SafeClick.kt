package ua.com.wl.core.extensions.widgets

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Acts on a tap and ignores taps within [intervalMs]; [debounce] acts only once taps pause that long. */
fun View.setOnSafeClickListener(intervalMs: Long, debounce: Boolean, scope: CoroutineScope, action: () -> Unit) {
    var job: Job? = null
    setOnClickListener {
        if (debounce) {
            job?.cancel()
            job = scope.launch { delay(intervalMs); action() }
        } else if (job?.isActive != true) {
            job = scope.launch { action(); delay(intervalMs) }
        }
    }
}
