/*
 * Checks MainActivity's cart bar and barcode button, and the setCart text binding. launch writes
 * barcode_format into the configurator properties before building the activity, so one test can
 * start the activity with two formats. Cart and profile rows are seeded through sql before
 * launching.
 */
package ua.com.wl.presentation.screens.main

import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import io.uployal.shoshovegan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.app
import ua.com.wl.presentation.views.binding.setCart
import ua.com.wl.sql
import ua.com.wl.waitFor

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun launch(format: String): MainActivity {
        app.component.configurator().properties["barcode_format"] = format
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun cartBarShowsCountAndTotalAndTheIconFollowsTheFormat() {
        sql("INSERT INTO cart_offers VALUES (?, ?, ?, ?, ?)", 1, 1, "Soup", 2.5f, 2)
        sql("INSERT INTO cart_offers VALUES (?, ?, ?, ?, ?)", 2, 1, "Tea", 7.5f, 1)
        val binding = launch("QR").binding
        // Two Soups at 2.5 plus one Tea at 7.5 give a count of 3 and a total of 12.50.
        waitFor { binding.cartText.text.toString() == "3 offers - 12.50 UAH" }
        assertEquals(R.drawable.ic_barcode_qr, shadowOf(binding.barcodeButton.drawable).createdFromResId)
        // A second activity started with CODE_128 must show the plain barcode icon.
        assertEquals(R.drawable.ic_barcode, shadowOf(launch("CODE_128").binding.barcodeButton.drawable).createdFromResId)
    }

    @Test
    fun barcodeButtonShowsTheCardNumberAsABitmap() {
        // A stored profile gives the barcode dialog a card number to show.
        sql("INSERT INTO profile VALUES (?, ?, ?, ?)", 1, "4820000000001", "UAH", 10.0)
        launch("CODE_128").binding.barcodeButton.performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        // The image is the first child of the dialog's appcompat custom container.
        val image = (ShadowDialog.getLatestDialog().findViewById<FrameLayout>(androidx.appcompat.R.id.custom)).getChildAt(0) as AppCompatImageView
        waitFor { image.drawable is BitmapDrawable }
        assertNotNull((image.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun pluralFormFollowsTheLastTwoDigits() {
        val view = MaterialTextView(app)
        // Each count is set with price 1, and only the text before " -" is kept. 21 is expected in
        // the singular, while 11, 14 and 112 are expected in the plural.
        val texts = listOf(0, 1, 2, 5, 11, 14, 21, 112).map { view.setCart(1f, it); view.text.toString().substringBefore(" -") }
        assertEquals(listOf("0 offers", "1 offer", "2 offers", "5 offers", "11 offers", "14 offers", "21 offer", "112 offers"), texts)
    }
}
