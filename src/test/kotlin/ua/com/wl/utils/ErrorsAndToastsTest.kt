/*
 * Checks the texts that getLocalizedMessage gives for the database exceptions, and how the toast
 * helpers show toasts and replace earlier ones.
 */
package ua.com.wl.utils

import android.content.res.Resources
import android.view.Gravity
import android.widget.Toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ua.com.wl.app
import ua.com.wl.dlp.domain.exceptions.db.DatabaseException
import ua.com.wl.dlp.domain.exceptions.db.DbRecordException
import ua.com.wl.dlp.domain.exceptions.db.SqLiteQueryException

@RunWith(RobolectricTestRunner::class)
class ErrorsAndToastsTest {

    @Test
    fun databaseErrorTexts() {
        val query = "The data could not be read."
        assertEquals(query, SqLiteQueryException("any").getLocalizedMessage(app))
        assertEquals("The record does not exist.", DbRecordException("ENTITY_IS_NOT_EXISTS").getLocalizedMessage(app))
        assertEquals("The record no longer exists.", DbRecordException("ENTITY_IS_NOT_EXISTS_ANYMORE").getLocalizedMessage(app))
        // An unknown DbRecordException code gets the same read-error text as any
        // SqLiteQueryException.
        assertEquals(query, DbRecordException("OTHER").getLocalizedMessage(app))
        // A DatabaseException takes its text from a DbRecordException cause; with any other cause
        // it falls back to the read-error text.
        assertEquals("The record does not exist.", DatabaseException(DbRecordException("ENTITY_IS_NOT_EXISTS")).getLocalizedMessage(app))
        assertEquals(query, DatabaseException(IllegalStateException("x")).getLocalizedMessage(app))
    }

    @Test
    fun toastsReplaceThePreviousOne() {
        showNetworkErrorToast(app)
        assertEquals(app.getString(io.uployal.shoshovegan.R.string.NETWORK_ERROR), ShadowToast.getTextOfLatestToast())
        // 50 dp converted to pixels, the y offset the short toast is expected to use.
        val offset = (50 * Resources.getSystem().displayMetrics.density).toInt()
        val long = showLongToast(null, app, "long")
        // Passing the long toast in must cancel it before the short one is shown.
        val short = showShortToast(long, app, "short")
        assertTrue(shadowOf(long).isCancelled)
        assertEquals(listOf(Toast.LENGTH_LONG, Toast.LENGTH_SHORT), listOf(long.duration, short.duration))
        assertEquals(listOf(Gravity.BOTTOM or Gravity.CENTER, offset, "short"), listOf(short.gravity, short.yOffset, ShadowToast.getTextOfLatestToast()))
    }
}
