/*
 * Runtime exception whose subclasses build a user-facing message from a Context.
 */
package ua.com.wl.dlp.domain.exceptions

import android.content.Context

abstract class CoreRuntimeException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    abstract fun getLocalizedMessage(context: Context): String
}
