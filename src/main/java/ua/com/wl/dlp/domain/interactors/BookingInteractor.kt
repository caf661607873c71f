/*
 * Declares booking operations for a shop. They are a paged flow of untyped items per shop plus
 * suspending commands keyed by booking id that return only Result<Unit>.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import ua.com.wl.dlp.data.api.requests.booking.BookingRequest

interface BookingInteractor {
    fun getBookingsPaged(shopId: Int, config: PagingConfig): Flow<PagingData<Any>>
    suspend fun createBooking(request: BookingRequest): Result<Unit>
    suspend fun fetchBooking(id: Int): Result<Unit>
    suspend fun updateBookingStatus(id: Int, bookingStatus: Int): Result<Unit>
    suspend fun cancelBooking(id: Int): Result<Unit>
    suspend fun deleteBooking(id: Int): Result<Unit>
    /**
     * Emits null when no booking is available for that id.
     */
    fun observeBooking(id: Int): Flow<Any?>
}
