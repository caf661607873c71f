/*
 * Lists the inputs the booking form can send: field edits that carry their new value, and the
 * commands SUBMIT, DELETE and CANCEL, which carry nothing. Most field events can be built without
 * a value: strings default to null, the child count to 0 and the smoking flag to false.
 * DateAndTimeFrom requires both its date and its time.
 */
package ua.com.wl.presentation.screens.bookings.book

sealed class BookUiEvent {

    data class Date(
        val date: String? = null
    ) : BookUiEvent()

    data class DateAndTimeFrom(
        val date: String,
        val time: String
    ) : BookUiEvent()

    data class TimeFrom(
        val time: String? = null
    ) : BookUiEvent()

    data class TimeUntil(
        val time: String? = null
    ) : BookUiEvent()

    data class GuestsCount(
        val count: String? = null
    ) : BookUiEvent()

    data class ChildGuestsCount(
        val count: Int = 0
    ) : BookUiEvent()

    data class SmokingPlace(
        val isNeeds: Boolean = false
    ) : BookUiEvent()

    data class Comment(
        val comment: String?
    ) : BookUiEvent()

    object SUBMIT : BookUiEvent()
    object DELETE : BookUiEvent()
    object CANCEL : BookUiEvent()
}
