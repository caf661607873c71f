package ua.com.wl.dlp.domain.interactors.events

import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile

/**
 * Sealed, so a when over BalanceEvents needs no else branch.
 */
sealed class BalanceEvents {
    /** [oldProfile] is the profile as it was before the change. */
    data class BalanceChanged(val oldProfile: Profile, val changeResponse: BalanceChangeResponse) : BalanceEvents()
}

open class AuthEvents

open class GeneralEvent
