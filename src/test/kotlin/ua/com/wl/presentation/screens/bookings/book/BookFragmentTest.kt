/*
 * Tests the booking form BookFragment and the PickerSyncListener that keeps its date and time
 * pickers consistent. open seeds a shop on the local server, points base_url at it and sets the
 * chains flag. It then navigates MainActivity to the book destination and waits until the shop
 * name is shown. The form tests drive the view model with events, the guests dialog and the
 * Compose comment field. They use settle to wait until the binding reflects each change.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions.SetText
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import io.uployal.shoshovegan.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.app
import ua.com.wl.dlp.data.db.entities.shop.*
import ua.com.wl.dlp.databinding.FragmentBookBindingImpl
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
class BookFragmentTest {
    private val stub = BackendStub().start()
    private lateinit var main: MainActivity
    private lateinit var f: BookFragment
    /**
     * Read through f on every use, so it always gives the binding the fragment holds at that
     * moment.
     */
    private val b get() = f.binding as FragmentBookBindingImpl

    /**
     * Advances the main looper 20 ms at a time, up to 300 times, checking done after each step. It
     * sleeps 5 ms between steps so work on other threads can progress, and fails if done never
     * holds.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)).also { if (done()) return; Thread.sleep(5) } }
        fail("timed out")
    }

    private fun open(shop: Shop, chains: Boolean) {
        // commit writes synchronously, so the chains flag is stored before the activity is built.
        app.getSharedPreferences("business_info", 0).edit().putBoolean("chains_enabled", chains).commit()
        app.component.configurator().properties["base_url"] = stub.apply { addShop(shop) }.baseUrl
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navController.navigate(R.id.book)
        settle { true }
        // The book screen sits one level down, as the first child of the primary navigation
        // fragment.
        f = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as BookFragment
        settle { b.shopNameText.text == shop.name }
    }
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * The dialog's custom view is the first child of appcompat's custom container; for the guests
     * dialog it is an EditText.
     */
    private fun custom() = dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0)
    private fun ok() = dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    /**
     * Finds the first semantics node in the Compose comment view that offers SetText and invokes
     * that action with the text, as typing would.
     */
    private fun type(text: String) = (b.commentView.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        .first { SetText in it.config }.config[SetText].action!!(AnnotatedString(text))

    @After fun stop() = stub.stop()

    @Test
    fun validFormOnly() {
        open(Shop(1, "Green", chain = Chain(3), defaultTag = "Soups", tags = listOf("")), true)
        assertTrue(b.chainLayout.isVisible)
        assertEquals("Soups", b.shopFlipper.adapter.getItem(0))
        f.viewModel!!.onEvent(BookUiEvent.DateAndTimeFrom("2030-01-02", "19:30"))
        // With date and time already set, "abc" guests must leave the book button disabled and "2"
        // must enable it.
        for ((guests, enabled) in listOf("abc" to false, "2" to true)) {
            b.guestsText.performClick()
            (custom() as EditText).setText(guests)
            ok()
            settle { "${b.guestsText.text}" == guests && b.bookButton.isEnabled == enabled }
        }
        type("Hi")
        settle { f.viewModel!!.comment == "Hi" }
        // A 256-character comment must disable the button, while the short "Hi" was accepted.
        type("x".repeat(256))
        settle { !b.bookButton.isEnabled }
    }

    @Test
    fun todayWithAPastTimeMovesToTheFirstLaterSlot() {
        // The listeners need only an activity and pickers, so a plain FragmentActivity hosts them.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dates = arrayOf("2030-01-01", "2030-01-02")
        val times = arrayOf("10:00", "12:00", "14:00", "16:00")
        // Two dates and four times; maxValue is the last index of each list.
        val date = NumberPicker(activity).apply { maxValue = 1 }
        val time = NumberPicker(activity).apply { maxValue = 3 }
        val config = app.component.configurator()
        // The date listener moves the time picker, and the time listener can also move the date
        // picker. dates[0] and "13:00" play today and the current time.
        val onDate = PickerSyncListener(activity, dates, dates[0], times, time, config, "13:00")
        val onTime = PickerSyncListener(activity, dates, date, dates[0], times, config, "13:00")
        // The date moves to index 0, today, so the time jumps to 14:00 (index 2), the first slot
        // after 13:00.
        onDate.onValueChange(date, 1, 0)
        val afterDate = time.value
        time.value = 0
        // Choosing the past 10:00 today also moves the time to index 2.
        onTime.onValueChange(time, 1, 0)
        val afterTime = time.value
        time.value = 3
        // 16:00 is after 13:00, so the time stays at index 3.
        onTime.onValueChange(time, 2, 3)
        val later = time.value
        date.value = 1
        time.value = 0
        // On dates[1] no slot is past, so 10:00 (index 0) is kept.
        onTime.onValueChange(time, 1, 0)
        assertEquals(listOf(2, 2, 3, 0), listOf(afterDate, afterTime, later, time.value))
        // No slot later than now: today gives way to the next date.
        date.value = 0
        // At 17:00 no slot today is later, so choosing today moves the date to index 1.
        PickerSyncListener(activity, dates, dates[0], times, time, config, "17:00").onValueChange(date, 1, 0)
        val dateAfterDate = date.value
        date.value = 0
        // The same happens through the time picker: the date moves to 1 and the time stays at
        // index 0.
        PickerSyncListener(activity, dates, date, dates[0], times, config, "17:00").onValueChange(time, 1, 0)
        assertEquals(listOf(1, 1, 0), listOf(dateAfterDate, date.value, time.value))
    }

    @Test
    fun submitOpensBooking() {
        open(Shop(2, "Blue", chain = Chain(3)), false)
        assertFalse(b.chainLayout.isVisible)
        f.viewModel!!.onEvent(BookUiEvent.DateAndTimeFrom("2030-01-02", "19:30"))
        f.viewModel!!.onEvent(BookUiEvent.GuestsCount("2"))
        // Waits until the button is enabled and the date text shows the chosen day and month.
        settle { b.bookButton.isEnabled && "${b.dateText.text}" == "02/01" }
        b.bookButton.performClick()
        // The server numbers bookings from 1, so the booking screen must receive id 1 together
        // with to_home true.
        settle { main.navController.currentDestination?.id == R.id.booking }
        val args = main.navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf(1, true), listOf(args.getInt("table_reservation_id"), args.getBoolean("to_home")))
    }
}
