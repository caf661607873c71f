package ua.com.wl.dlp.domain.interactors.impl

import android.database.SQLException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import retrofit2.HttpException
import ua.com.wl.dlp.domain.exceptions.db.DatabaseException
import ua.com.wl.dlp.domain.exceptions.db.DbRecordException
import ua.com.wl.dlp.domain.exceptions.db.SqLiteQueryException

/**
 * The one failure used both for a 404 in apiCall and for a missing row in deleteShop.
 */
internal fun notExists() = DatabaseException(DbRecordException("ENTITY_IS_NOT_EXISTS"))

/**
 * Runs a server call and its storing: a record the server doesn't have (404) fails with
 * notExists(), a database failure with a SqLiteQueryException cause, a network failure with its
 * IOException.
 */
internal suspend fun <T> apiCall(block: suspend () -> T): Result<T> = try {
    Result.success(db(block))
} catch (e: CancellationException) {
    // Rethrown so coroutine cancellation is never turned into a failed Result.
    throw e
} catch (e: HttpException) {
    // HTTP codes other than 404 fail with the HttpException itself.
    Result.failure(if (e.code() == 404) notExists() else e)
} catch (e: Exception) {
    Result.failure(e)
}

internal suspend fun <T> db(block: suspend () -> T): T = try {
    block()
} catch (e: SQLException) {
    // Callers see DatabaseException; only the SQLException's message is carried over.
    throw DatabaseException(SqLiteQueryException(e.message))
}

internal fun <T> Flow<T>.dbErrors(): Flow<T> =
    catch { throw if (it is SQLException) DatabaseException(SqLiteQueryException(it.message)) else it }
