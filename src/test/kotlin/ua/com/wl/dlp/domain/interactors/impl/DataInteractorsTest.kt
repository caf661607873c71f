/*
 * Drives BookingInteractorImpl and ShopsInteractorImpl against the local HTTP server that
 * BackendStub runs and a Room in-memory database. It checks both what the interactors return and
 * what they keep in the database. Each test seeds the server with addShop or addBooking, then
 * calls the interactors. It reads stored rows back through the observe flows and failures through
 * Result. The items helper turns paged flows into plain lists by driving a PagingDataPresenter
 * until the last page has loaded. tearDown stops the server and closes the database after each
 * test.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.room.Room
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.com.wl.core.di.modules.DataModule
import ua.com.wl.dlp.data.api.requests.booking.BookingRequest
import ua.com.wl.dlp.data.db.Database
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus
import ua.com.wl.dlp.data.db.entities.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.store.BusinessInfoStore
import ua.com.wl.dlp.domain.exceptions.db.DatabaseException
import ua.com.wl.dlp.domain.exceptions.db.DbRecordException
import ua.com.wl.stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
class DataInteractorsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * start returns the same BackendStub after starting its server, so the server is already
     * listening when api is built from baseUrl.
     */
    private val stub = BackendStub().start()
    /**
     * In memory, so each test instance starts with empty tables, which are dropped on close.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).build()
    private val api = DataModule.createApi(stub.baseUrl)
    private val bookings = BookingInteractorImpl(api, db)
    private val shops = ShopsInteractorImpl(api, db, BusinessInfoStore(app))
    private val green = Shop(1, "Green", chain = Chain(3, "Vegan"))

    @After
    fun tearDown() {
        stub.stop()
        db.close()
    }

    /**
     * Takes only the first value the observe flow emits; the cast lets a missing row reach
     * assertNull as null.
     */
    private suspend fun booking(id: Int) = bookings.observeBooking(id).first() as Booking?

    @Test
    fun bookingIsCreatedChangedAndDeleted() = runBlocking {
        stub.addShop(green)
        // The server numbers new bookings from 1, so this is booking 1. It joins the request's
        // date and time as date + "T" + time + ":00", which is the stored value the next line
        // expects.
        bookings.createBooking(BookingRequest(1, "2030-01-02", "19:30", 2, "window")).getOrThrow()
        assertEquals("2030-01-02T19:30:00", booking(1)?.dateOfBooking)
        bookings.updateBookingStatus(1, BookingStatus.CONFIRMED.value).getOrThrow()
        assertEquals(BookingStatus.CONFIRMED.value, booking(1)?.status)
        bookings.cancelBooking(1).getOrThrow()
        // Fetching after the cancel reads back the status the server set, REJECTED_BY_CONSUMER,
        // before the stored row is checked.
        bookings.fetchBooking(1).getOrThrow()
        assertEquals(BookingStatus.REJECTED_BY_CONSUMER.value, booking(1)?.status)
        bookings.deleteBooking(1).getOrThrow()
        assertNull(booking(1))
        // With the booking gone from both server and database, fetchBooking must fail with a
        // DatabaseException caused by DbRecordException.
        val error = bookings.fetchBooking(1).exceptionOrNull()
        assertTrue(error is DatabaseException && error.cause is DbRecordException)
    }

    @Test
    fun listsArePagedAndFiltered() = runBlocking {
        stub.addShop(green)
        stub.addShop(Shop(2, "Grill", isFavorite = true))
        (1..5).forEach { stub.addBooking(Booking(it, shop = if (it == 3) null else green)) }
        // Booking 3 has no shop, so it is the one left out when listing for shop 1. The rest keep
        // their insertion order.
        assertEquals(listOf(1, 2, 4, 5), bookings.getBookingsPaged(1, PagingConfig(2)).items().map { (it as Booking).id })
        // The server matches "gr" against names without regard to case, so it finds Green and
        // Grill. isFavorite then narrows the result to Grill, id 2.
        val favorite = shops.getShopsPaged(name = "gr", isFavorite = true, hasOffers = false, config = PagingConfig(1))
        assertEquals(listOf(2), favorite.items().map { it.id })
    }

    @Test
    fun shopIsStoredWithItsFormAndFailuresAreReported() = runBlocking {
        stub.addShop(green)
        // The stored copy carries a booking form, and the check below needs that form to still be
        // there after the favorite toggle that follows.
        shops.updateShop(green.copy(bookingParams = BookingParams(guests = "2")))
        shops.favoriteShop(1).getOrThrow()
        val stored = shops.observeShopFavorite(1).first()
        assertTrue(stored!!.isFavorite && stored.bookingParams?.guests == "2")
        assertEquals("Vegan", shops.getShopChain(1)?.name)
        shops.deleteShop(1)
        // A second delete of the same shop must fail with a DatabaseException caused by
        // DbRecordException.
        val error = runCatching { shops.deleteShop(1) }.exceptionOrNull()
        assertTrue(error is DatabaseException && error.cause is DbRecordException)
        // Once the server is stopped the connection fails, so fetchShop must report an
        // IOException.
        stub.stop()
        assertTrue(shops.fetchShop(1).exceptionOrNull() is IOException)
    }

    /**
     * Gathers every page of the first PagingData the flow emits into one list. The presenter
     * ignores paging events because only its snapshot is read.
     */
    private suspend fun <T : Any> Flow<PagingData<T>>.items(): List<T> = coroutineScope {
        val presenter = object : PagingDataPresenter<T>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        // Collection runs in a child job, and coroutineScope waits for its children. Without the
        // cancel below, items would never return.
        val job = launch { presenter.collectFrom(first()) }
        // Throws a TimeoutCancellationException if the end of the list is not reached within ten
        // seconds.
        withTimeout(10_000) {
            // reading the last item asks for the next page
            while (presenter.loadStateFlow.value?.append?.endOfPaginationReached != true) {
                if (presenter.size > 0) presenter[presenter.size - 1]
                delay(20)
            }
        }
        job.cancel()
        // By now the snapshot holds every loaded item, which is the whole list.
        presenter.snapshot().items
    }
}
