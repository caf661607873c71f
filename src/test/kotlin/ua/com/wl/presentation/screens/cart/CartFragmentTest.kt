/*
 * Checks the cart screen that opens from MainActivity's cart bar. It covers the count buttons,
 * removal of the last unit, and the clear menu with its confirmation dialog. It also covers the
 * empty state's link to offers and navigation to an offer and to ordering. openCart seeds
 * cart_offers rows, starts the activity, taps the cart bar and waits for CartFragment. Rows and
 * dialogs are then read straight from the views, and analytics through Robolectric's log under the
 * Analytics tag.
 */
package ua.com.wl.presentation.screens.cart

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.uployal.shoshovegan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.purchases.orders.OrdersFragment
import ua.com.wl.sql
import ua.com.wl.waitFor

@RunWith(RobolectricTestRunner::class)
class CartFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var cart: CartFragment

    /**
     * The last fragment in the child manager of the first top-level fragment, or null when it has
     * none.
     */
    private fun current() = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.lastOrNull()

    /**
     * Each array is one cart_offers row: offer id, shop id, name, price and count. The rows are
     * inserted before the activity starts.
     */
    private fun openCart(vararg offers: Array<Any>) {
        offers.forEach { sql("INSERT INTO cart_offers VALUES (?, ?, ?, ?, ?)", *it) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.cartLayout.performClick()
        waitFor { current() is CartFragment }
        cart = current() as CartFragment
    }

    private fun row(i: Int) = cart.binding!!.recyclerView.getChildAt(i)

    /**
     * Each visible row as "name xcount", for example "Soup x2".
     */
    private fun items() = List(cart.binding!!.recyclerView.childCount) {
        row(it).findViewById<TextView>(R.id.name_text).text.toString() + " x" + row(it).findViewById<TextView>(R.id.count_text).text
    }

    /**
     * Opens the clear dialog from the toolbar menu and presses the given button. It then idles the
     * main looper 30 times with 10 ms pauses so the answer can take effect.
     */
    private fun answerClear(button: Int) {
        cart.binding!!.toolbar.menu.performIdentifierAction(R.id.menu_item_clear, 0)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun tap(row: Int, id: Int) = row(row).findViewById<View>(id).performClick()

    @Test
    fun plusAndMinusChangeCounts() {
        openCart(arrayOf(1, 1, "Soup", 2.5f, 2), arrayOf(2, 1, "Tea", 7.5f, 1))
        waitFor { items() == listOf("Soup x2", "Tea x1") }
        tap(0, R.id.increment_button)
        waitFor { items() == listOf("Soup x3", "Tea x1") }
        tap(0, R.id.decrement_button)
        waitFor { items() == listOf("Soup x2", "Tea x1") }
        // Decrementing Tea from a count of 1 removes its row altogether.
        tap(1, R.id.decrement_button)
        waitFor { items() == listOf("Soup x2") }
        // Only the last Tea's removal is logged (after the cart view), not Soup's decrement.
        assertEquals(listOf("remove_from_cart id=2 name=Tea"), ShadowLog.getLogsForTag("Analytics").map { it.msg }.drop(1))

        // The toolbar's navigation button is found by its "Back" content description.
        val back = ArrayList<View>().apply { cart.binding!!.toolbar.findViewsWithText(this, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        back.single().performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.bookings }
        // Back on the main screen, the bar shows the two remaining Soups at 2.5 each: 2 offers,
        // 5.00 UAH.
        waitFor { activity.binding.cartText.text.toString() == "2 offers - 5.00 UAH" }
    }

    @Test
    fun clearAsksFirstAndTheEmptyCartLeadsToTheOffers() {
        openCart(arrayOf(1, 1, "Soup", 2.5f, 2))
        waitFor { items().size == 1 }
        val clearItem = cart.binding!!.toolbar.menu.findItem(R.id.menu_item_clear)
        // A negative answer must keep both the row and the clear menu item.
        answerClear(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(listOf("Soup x2") to true, items() to clearItem.isVisible)
        answerClear(AlertDialog.BUTTON_POSITIVE)
        waitFor { items().isEmpty() && !clearItem.isVisible }
        val offersButton = cart.binding!!.root.findViewById<View>(R.id.offers_button)
        // The offers button is expected to appear only once the cart is empty.
        waitFor { offersButton.isShown }
        offersButton.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.nav_item_offers }
    }

    @Test
    fun offerAndOrderingOpen() {
        // Seeds shop 3, the shop of the cart row inserted below.
        sql("INSERT INTO shops (id, isFavorite, hasOffers) VALUES (?, ?, ?)", 3, 0, 0)
        openCart(arrayOf(7, 3, "Soup", 2.5f, 1))
        waitFor { items().size == 1 }
        row(0).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.offer }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        // The offer screen must receive the row's offer id 7 and shop id 3.
        assertEquals(7 to 3, args.getInt("offer_id") to args.getInt("shop_id"))

        activity.onBackPressed()
        // Going back must return to the same CartFragment instance, and its view must exist again
        // before the order button is used.
        waitFor { current() === cart && cart.view != null }
        cart.binding!!.orderButton.performClick()
        waitFor { current() is OrdersFragment }
        // Injected through the hand-written OrdersFragmentSubcomponent.
        assertSame(cart.analytics, (current() as OrdersFragment).analytics)
    }
}
