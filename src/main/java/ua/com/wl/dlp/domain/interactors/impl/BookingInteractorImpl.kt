/*
 * Booking pages come straight from the API and are not stored. Each single-booking call runs its
 * server call and its upsert inside apiCall, so the upsert happens only when the server answers,
 * and failures come back as Result.failure.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.ApiPagingSource
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.data.api.requests.booking.BookingRequest
import ua.com.wl.dlp.data.db.Database
import ua.com.wl.dlp.domain.interactors.BookingInteractor

/**
 * Bookings come from the server; each one fetched or changed is stored, so observeBooking emits it.
 */
class BookingInteractorImpl @Inject constructor(
    private val api: DlpApi,
    database: Database,
) : BookingInteractor {
    private val bookingsDao = database.bookingsDao()

    override fun getBookingsPaged(shopId: Int, config: PagingConfig): Flow<PagingData<Any>> =
        Pager(config) {
            // Pages start at 1 and use the config's page size.
            ApiPagingSource<Any>(1, config.pageSize) { page, size -> api.getBookings(shopId, page, size) }
        }.flow

    override suspend fun createBooking(request: BookingRequest): Result<Unit> =
        apiCall { bookingsDao.upsert(api.createBooking(request)) }

    override suspend fun fetchBooking(id: Int): Result<Unit> =
        apiCall { bookingsDao.upsert(api.getBooking(id)) }

    /**
     * The status goes as a one-entry body, e.g. {status=2}, and the returned booking replaces the
     * stored one.
     */
    override suspend fun updateBookingStatus(id: Int, bookingStatus: Int): Result<Unit> =
        apiCall { bookingsDao.upsert(api.updateBookingStatus(id, mapOf("status" to bookingStatus))) }

    override suspend fun cancelBooking(id: Int): Result<Unit> =
        apiCall { bookingsDao.upsert(api.cancelBooking(id)) }

    override suspend fun deleteBooking(id: Int): Result<Unit> = apiCall {
        // The server delete runs first; the local row is removed only after it succeeds, so a
        // failed call keeps the cached booking.
        api.deleteBooking(id)
        bookingsDao.delete(id)
    }

    override fun observeBooking(id: Int): Flow<Any?> = bookingsDao.observeBooking(id).dbErrors()
}
