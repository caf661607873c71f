package ua.com.wl.core.extensions.widgets

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Ignores taps within [intervalMs] of the last handled one; with [disable] the view is disabled meanwhile. */
fun View.setOnDebouncedClickListener(intervalMs: Long, disable: Boolean, scope: CoroutineScope, action: () -> Unit) {
    var locked = false
    setOnClickListener {
        // Taps during the interval are dropped, not queued.
        if (locked) return@setOnClickListener
        locked = true
        if (disable) isEnabled = false
        // Also unlocks when the scope is cancelled, so a kept view isn't left locked.
        scope.launch { delay(intervalMs) }.invokeOnCompletion { locked = false; if (disable) isEnabled = true }
        // Runs after locking, so a tap made inside action is ignored.
        action()
    }
}

fun View.setOnSafeClickListener(intervalMs: Long, disable: Boolean, scope: CoroutineScope, action: () -> Unit) =
    setOnDebouncedClickListener(intervalMs, disable, scope, action)
