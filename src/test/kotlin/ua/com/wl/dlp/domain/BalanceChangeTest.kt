/*
 * Checks that processBalanceChangeResponse, called on the injected balance assistant, writes the
 * response's currency and balance over a stored profile. In that case it must also publish exactly
 * one BalanceChanged event that holds the profile as it was before the change. With no stored
 * profile it must store and publish nothing. Published events reach the test through a consumer
 * that is added to the assistant's consumers when the field is built.
 */
package ua.com.wl.dlp.domain

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.app
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.domain.interactors.events.BalanceEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer
import ua.com.wl.dlp.domain.interactors.impl.assistants.processBalanceChangeResponse
import ua.com.wl.sql

@RunWith(RobolectricTestRunner::class)
class BalanceChangeTest {

    /**
     * Receives every event the consumer below gets, in order. JUnit builds a new test instance for
     * each test, so each test starts with a new list.
     */
    private val events = mutableListOf<BalanceEvents>()

    private val assistant = app.component.balanceAssistant().apply {
        consumers += object : EventsConsumer<BalanceEvents> {
            override fun consume(event: BalanceEvents) {
                events += event
            }
        }
    }

    private val response = BalanceChangeResponse("USD", 42.0)

    @Test
    fun storedProfileTakesTheChangeAndTheEventCarriesTheOldOne() = runBlocking {
        sql("INSERT INTO profile VALUES (?, ?, ?, ?)", 1, "card", "UAH", 10.0)
        assistant.processBalanceChangeResponse(response)
        // Same values as the inserted row, so the expected stored profile is this one with
        // currency USD and balance 42.0 taken from the response.
        val old = Profile(1, "card", "UAH", 10.0)
        assertEquals(old.copy(currency = "USD", balance = 42.0), assistant.database.consumerDao().getProfile())
        assertEquals(listOf(BalanceEvents.BalanceChanged(old, response)), events)
    }

    @Test
    fun withoutAProfileNothingIsStoredOrPublished() = runBlocking {
        assistant.processBalanceChangeResponse(response)
        assertNull(assistant.database.consumerDao().getProfile())
        assertEquals(emptyList<BalanceEvents>(), events)
    }
}
