/*
 * Outcomes the booking form reports: the created booking's id, an alert with title and message, or
 * deletion.
 */
package ua.com.wl.presentation.screens.bookings.book

sealed class BookUiState {
    data class Created(val bookingId: Int) : BookUiState()
    data class Alert(val title: String, val message: String) : BookUiState()
    object DELETED : BookUiState()
}
