/*
 * A query exception whose message code selects a specific string resource.
 */
package ua.com.wl.dlp.domain.exceptions.db

import android.content.Context

import io.uployal.shoshovegan.R

class DbRecordException(message: String) : SqLiteQueryException(message) {
    override fun getLocalizedMessage(context: Context): String {
        return context.getString(
        when (message) {
            "ENTITY_IS_NOT_EXISTS" -> R.string.dlp_error_db_entity_is_not_exists
            "ENTITY_IS_NOT_EXISTS_ANYMORE" -> R.string.dlp_error_db_entity_is_not_exists_anymore
            else -> return super.getLocalizedMessage(context)
        }
    )
    }
}
