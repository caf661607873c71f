/*
 * Exercises MainActivity's bookings list and its single-booking screen against the local HTTP
 * server that BackendStub runs. The server's address goes into the configurator properties before
 * the activity is built. The list test checks the time format, shop and chain names, and that
 * tapping a row opens that booking. The booking test walks through four statuses and then an id
 * the server lacks. It checks the error page, retry, swipe refresh and the network toast shown
 * once the server is gone. The server is stopped after each test.
 */
package ua.com.wl.presentation.screens.bookings

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil.getBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.uployal.shoshovegan.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ua.com.wl.app
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.store.BusinessInfoStore
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.dlp.databinding.ItemBookingBinding
import ua.com.wl.dlp.databinding.LayoutStubErrorPageBinding
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.stubs.BackendStub
import ua.com.wl.waitFor

@RunWith(RobolectricTestRunner::class)
class BookingsTest {
    private val stub = BackendStub().start()
    private val shop = Shop(0, "Green", "Main st. 1", chain = Chain(1, "Vegan"))

    @After
    fun stop() = stub.stop()

    /**
     * Writes base_url and time_format_12h into the configurator properties, with h12 as the text
     * "true" or "false", and then builds and starts MainActivity.
     */
    private fun launch(h12: Boolean): MainActivity {
        app.component.configurator().properties.putAll(mapOf("base_url" to stub.baseUrl, "time_format_12h" to "$h12"))
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Every booking shares the time 19:30, which reads 07:30 PM in 12-hour format. The second
     * field is the id as text and the status defaults to 0.
     */
    private fun booking(id: Int, status: Int = 0, shop: Shop = this.shop) = Booking(id, "$id", status, "2030-01-02T19:30:00", shop)

    /**
     * Navigates to the booking screen for the given id, runs the pending fragment transactions at
     * once and returns the BookingFragment's binding.
     */
    private fun MainActivity.open(id: Int) = supportFragmentManager.findFragmentById(R.id.main_host_fragment)!!.childFragmentManager.run {
        navController.navigate(R.id.booking, bundleOf("table_reservation_id" to id))
        executePendingTransactions()
        (primaryNavigationFragment as BookingFragment).binding!!
    }

    @Test
    fun listShowsTimesShopsAndChainsAndOpensABooking() {
        stub.addBooking(booking(1))
        // Grill's chain has an empty name, so its row is expected to show empty chain text with
        // the chain view hidden.
        stub.addBooking(booking(2, shop = shop.copy(name = "Grill", chain = Chain(2, ""))))
        for (on in listOf(false, true)) {
            // BusinessInfoPrefs gets the same flag as the time format, and Green's chain name is
            // expected to be visible only when that flag is true.
            BusinessInfoStore(app).set(BusinessInfoPrefs(on))
            val activity = launch(on)
            val list = activity.findViewById<RecyclerView>(R.id.bookings_list)
            waitFor { list.childCount == 2 }
            val items = (0..1).map { getBinding<ItemBookingBinding>(list.getChildAt(it))!! }
            val time = if (on) "07:30 PM" else "19:30"
            // With on false the expected rows are "19:30 Green Vegan false" and "19:30 Grill
            // false". The double space is Grill's empty chain name.
            assertEquals(listOf("$time Green Vegan $on", "$time Grill  false"), items.map { "${it.bookingTime.text} ${it.shopName.text} ${it.chainName.text} ${it.chainName.isVisible}" })
            // Tapping the second row must put its id, 2, into table_reservation_id of the new back
            // stack entry.
            items[1].contentView.performClick()
            assertEquals(2, activity.navController.currentBackStackEntry?.arguments?.getInt("table_reservation_id"))
        }
    }

    @Test
    fun bookingShowsStatusDateTimeAndAddressOrErrorPageWithRetryAndRefresh() {
        (0..3).forEach { stub.addBooking(booking(it + 1, it, if (it == 3) shop.copy(address = null) else shop)) }
        val activity = launch(false)
        // Booking i+1 has status i, so the four entries pair statuses 0 to 3 with their text, icon
        // and tint. Booking 4's shop has no address, which is why the address visibility expected
        // is i < 3.
        listOf(
            Triple("Awaiting confirmation", R.drawable.ic_status_opened, R.color.color_booking_opened),
            Triple("Confirmed", R.drawable.ic_status_confirmed, R.color.color_booking_confirmed),
            Triple("Rejected", R.drawable.ic_status_rejected, R.color.color_booking_rejected),
            Triple("Cancelled by you", R.drawable.ic_status_rejected, R.color.color_booking_rejected_by_consumer),
        ).forEachIndexed { i, (text, icon, color) ->
            app.component.configurator().properties["time_format_12h"] = "${i > 1}"
            // The format is switched between screens without restarting the activity: bookings 3
            // and 4 (i > 1) expect 07:30 PM.
            val b = activity.open(i + 1)
            val image = b.statusContainer.getChildAt(0) as ImageView
            // The status image arrives later, and its drawable must exist before its resource id
            // can be read.
            waitFor { image.drawable != null }
            assertEquals("$text ${if (i > 1) "07:30 PM" else "19:30"} 02 January 2030 $icon ${app.getColor(color)} ${i < 3}",
                "${(b.statusContainer.getChildAt(1) as TextView).text} ${b.timeText.text} ${b.dateText.text} " +
                    "${shadowOf(image.drawable).createdFromResId} ${b.statusIcon.imageTintList?.defaultColor} ${b.addressLayout.isVisible}")
        }
        // The server has no booking 7 yet, so the screen must show the error page instead of the
        // booking card.
        val b = activity.open(7)
        // The error page is the second child of the booking card's parent.
        val page = getBinding<LayoutStubErrorPageBinding>((b.bookingCard.parent as ViewGroup).getChildAt(1))!!
        waitFor { page.root.isVisible && !b.bookingCard.isVisible }
        assertEquals("The record does not exist.", page.errorText.text.toString())
        stub.addBooking(booking(7))
        // Once booking 7 exists, retry must bring the card back and hide the error page.
        page.retryButton.performClick()
        waitFor { b.bookingCard.isVisible && !page.root.isVisible }
        stub.addBooking(booking(7, 1))
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection lets the test start a refresh without a swipe gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(b.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener
        refresh.onRefresh()
        // The refresh picks up booking 7's new status 1, which shows the confirmed tint.
        waitFor { b.statusIcon.imageTintList?.defaultColor == app.getColor(R.color.color_booking_confirmed) }
        stub.stop()
        // With the server stopped, the refresh must end in the network error toast.
        refresh.onRefresh()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.NETWORK_ERROR) }
    }
}
