/*
 * Runs the app under Robolectric against a local backend stub. It renders the main activity's
 * window to a PNG and prints every visible text, then stops the stub.
 */
package ua.com.wl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.stubs.BackendStub

/** The start command (README): the app with the backend stand-in; the screen goes to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val backend = BackendStub().start()
        // Set before the activity is built, so the app's calls go to the stub.
        app.component.configurator().properties["base_url"] = backend.baseUrl
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        var frames = 0
        // Succeeds on the 101st check, after 100 looper passes with 10 ms sleeps, which is about
        // one second; this stays within waitFor's 500-try limit.
        waitFor { ++frames > 100 }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must already exist, or opening the stream throws.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        fun texts(view: View): List<String> = when {
            // Hidden views are skipped along with all their children, and blank texts are left
            // out.
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
        println("Texts on screen:\n" + texts(root).joinToString("\n"))
        backend.stop()
    }
}
