/*
 * Wraps a database failure and picks its user-facing text, reusing a query exception cause's own
 * localized message, else a generic query error.
 */
package ua.com.wl.dlp.domain.exceptions.db

import android.content.Context

import io.uployal.shoshovegan.R

import ua.com.wl.dlp.domain.exceptions.CoreRuntimeException

class DatabaseException(cause: Throwable) : CoreRuntimeException(null, cause) {
    override fun getLocalizedMessage(context: Context): String =
        (cause as? SqLiteQueryException)?.getLocalizedMessage(context)
            ?: context.getString(R.string.dlp_error_db_query)
}
