/*
 * Turns each balance change into one BalanceChanged event and hands it to every registered
 * consumer in list order, synchronously on the caller's thread.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import javax.inject.Inject
import javax.inject.Singleton
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.db.Database
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.domain.interactors.events.BalanceEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

/** Applies balance changes and publishes them to its subscribers. */
@Singleton
class BalanceAssistant @Inject constructor(val database: Database) {

    /**
     * Consumers are added to this list directly; a consumer added twice gets each event twice.
     */
    val consumers = mutableListOf<EventsConsumer<BalanceEvents>>()

    fun applyBalanceChange(profile: Profile, changeResponse: BalanceChangeResponse) {
        val event = BalanceEvents.BalanceChanged(profile, changeResponse)
        consumers.forEach { it.consume(event) }
    }
}
