/*
 * Shows a stored booking by id and fetches a fresh copy from the server on each UI event. The
 * fetched booking reaches the screen through the store observation in booking, so uiState reports
 * only loading, refreshing, success or error.
 */
package ua.com.wl.presentation.screens.bookings.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import ua.com.wl.archetype.mvvm.ObservableViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.domain.interactors.BookingInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.presentation.screens.UiState

class BookingFragmentVM @Inject constructor(
    @JvmField val configurator: Configurator,
    shopsInteractor: ShopsInteractor,
    private val bookingInteractor: BookingInteractor,
) : ObservableViewModel() {

    @JvmField
    val chainEnabled = shopsInteractor.isChainsEnabled()

    val bookingId = MutableLiveData<Int>()

    /**
     * The map widens the type to nullable, so the LiveData can carry a missing booking.
     */
    val booking: LiveData<Booking?> = bookingId.switchMap { id ->
        bookingInteractor.observeBooking(id).map { it as Booking? }.asLiveData()
    }

    val uiEvent = MutableLiveData<UiEvent>()

    /** Each LOAD or REFRESH fetches the booking from the server; the stored one is shown meanwhile on a refresh. */
    val uiState: LiveData<UiState> = uiEvent.switchMap { event ->
        liveData {
            // A REFRESH keeps the screen in its success state with the refresh flag, so the stored
            // booking stays visible; a LOAD shows loading.
            emit(if (event == UiEvent.REFRESH) UiState(isSuccess = true, isRefreshing = true) else UiState(isLoading = true))
            // bookingId must be set before any event, or `!!` throws; a newer event cancels this
            // block through switchMap.
            val error = bookingInteractor.fetchBooking(bookingId.value!!).exceptionOrNull()
            emit(if (error == null) UiState(isSuccess = true) else UiState(isError = true, error = error))
        }
    }
}
