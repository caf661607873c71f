/*
 * The base query error, whose localized message defaults to one generic string resource unless a
 * subclass overrides it.
 */
package ua.com.wl.dlp.domain.exceptions.db

import android.content.Context

import io.uployal.shoshovegan.R

open class SqLiteQueryException(message: String? = null) : Exception(message, null) {
    open fun getLocalizedMessage(context: Context): String = context.getString(R.string.dlp_error_db_query)
}
