/*
 * Keeps a booking form in the stored record of one shop, found by asking for a single shop with no
 * filters. Each UI event becomes an edit that reads that shop from the store, changes its booking
 * params and writes the shop back. The screen sees the result through bookingShop, which follows
 * the stored shop by id, not through the view model's own fields. SUBMIT sends the stored params
 * as a booking request and DELETE clears them; both report through uiState. Edits are dropped
 * until init has set selectedShop.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import io.uployal.shoshovegan.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ua.com.wl.archetype.mvvm.ObservableViewModel
import ua.com.wl.dlp.data.api.requests.booking.BookingRequest
import ua.com.wl.dlp.data.db.Database
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.store.BusinessInfoStore
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.dlp.domain.interactors.BookingInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.dlp.data.db.entities.shop.BookingParams as Params

/** The booking form of the first shop; its values are stored with the shop as they change. */
class BookFragmentVM @Inject constructor(
    private val app: Application,
    private val shops: ShopsInteractor,
    private val bookings: BookingInteractor,
    private val database: Database,
    businessInfoStore: BusinessInfoStore,
) : ObservableViewModel() {
    val selectedShop = MutableLiveData<Shop?>()
    /**
     * switchMap drops the previous shop's observation whenever the selection changes; a null
     * selection observes id 0.
     */
    val bookingShop: LiveData<Shop?> = selectedShop.switchMap { shops.observeShopFavorite(it?.id ?: 0).asLiveData() }
    val chain: LiveData<Chain?> = bookingShop.map { it?.chain }
    val businessInfo: LiveData<BusinessInfoPrefs> = businessInfoStore.businessInfo
    val commentFlow = MutableStateFlow("")
    var comment = ""
        set(value) {
            // Only a changed value is sent as a Comment event, so setting the same text again does
            // not write the shop again.
            if (field != value) onEvent(BookUiEvent.Comment(value))
            field = value
        }

    /** Set back to null once the screen has acted on it. */
    val uiState = MutableLiveData<BookUiState?>()
    /**
     * Serialises the read-modify-write inside edit, so two quick events cannot both read the same
     * old params and lose one change.
     */
    private val mutex = Mutex()

    init {
        viewModelScope.launch {
            // A failed query, a result that is not a list, an empty list or a first item that is
            // not a Shop leaves selectedShop null, and the form then ignores every edit.
            val found = shops.getShopsFiltered(isFavorite = false, pageSize = 1, name = "", sort = "", addr = "", hasOffers = false)
            val shop = (found.getOrNull() as? List<*>)?.firstOrNull() as? Shop ?: return@launch
            // The shop's info is loaded before it is selected, so bookingShop starts observing
            // only after this call has returned.
            shops.loadShopInfo(shop.id)
            selectedShop.value = shop
        }
    }

    fun onEvent(event: BookUiEvent) {
        when (event) {
            is BookUiEvent.Date -> edit { it?.copy(date = event.date) }
            is BookUiEvent.DateAndTimeFrom -> edit { it?.copy(date = event.date, time = event.time) }
            is BookUiEvent.TimeFrom -> edit { it?.copy(time = event.time) }
            is BookUiEvent.GuestsCount -> edit { it?.copy(guests = event.count) }
            is BookUiEvent.Comment -> edit { it?.copy(comment = event.comment) }
            BookUiEvent.SUBMIT -> submit()
            // join waits until the params are written as null, so DELETED is reported only after
            // the form is cleared in the store.
            BookUiEvent.DELETE -> viewModelScope.launch {
                edit { null }.join()
                commentFlow.value = ""
                uiState.value = BookUiState.DELETED
            }
            // The form has no end time, children or smoking place; CANCEL leaves the form as stored.
            else -> Unit
        }
    }

    /** One change at a time, each on the stored shop, so none is lost. */
    private fun edit(change: (Params?) -> Params?) = viewModelScope.launch {
        mutex.withLock {
            // The shop is read from the store rather than from bookingShop, so this edit sees
            // whatever the edit before it wrote; with no selection or no stored shop, nothing is
            // written.
            val shop = shops.observeShopFavorite(selectedShop.value?.id ?: return@launch).first() ?: return@launch
            // Missing params become a default Params() before the change, so `it?.copy` always
            // applies: a GuestsCount("3") event on a shop with no params stores Params() with
            // guests "3".
            shops.updateShop(shop.copy(bookingParams = change(shop.bookingParams ?: Params())))
        }
    }

    private fun submit() = viewModelScope.launch {
        val shop = bookingShop.value ?: return@launch
        val params = shop.bookingParams ?: return@launch
        // Guests are stored as text; " 4 " is sent as 4, while blank or non-numeric text ends the
        // submit without any uiState.
        val guests = params.guests?.trim()?.toIntOrNull() ?: return@launch
        // A missing date or time also ends the submit silently. On success the newest stored
        // booking id is reported (0 when there is none); on failure the error's message, or the
        // network text when it has none.
        bookings.createBooking(BookingRequest(shop.id, params.date ?: return@launch, params.time ?: return@launch, guests, params.comment))
            .onSuccess { uiState.value = BookUiState.Created(database.bookingsDao().newestId() ?: 0) }
            .onFailure { uiState.value = BookUiState.Alert(app.getString(R.string.book_error_title), it.message ?: app.getString(R.string.NETWORK_ERROR)) }
    }
}
