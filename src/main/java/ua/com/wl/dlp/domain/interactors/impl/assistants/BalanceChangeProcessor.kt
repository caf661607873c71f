/*
 * Writes the currency and balance from a balance change response into the stored consumer profile,
 * then passes the unchanged profile and the response to applyBalanceChange.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile

internal suspend fun BalanceAssistant.processBalanceChangeResponse(
        changeResponse: BalanceChangeResponse
) {
    // If no profile is stored, nothing is written and applyBalanceChange is not called.
    val profile = database.consumerDao().getProfile() ?: return

    val updatedProfile = profile.copy(
            currency = changeResponse.currency,
            balance = changeResponse.balance
    )
    database.consumerDao().updateProfile(updatedProfile)

    // Receives the profile as it was before the update
    applyBalanceChange(profile, changeResponse)
}
