/*
 * Adapts a no-argument Listener to View.OnClickListener, ignoring which view was clicked.
 */
package ua.com.wl.dlp.generated.callback

import android.view.View

class OnClickListener(private val listener: Listener) : View.OnClickListener {
    override fun onClick(view: View?) = listener.onClick()

    interface Listener {
        fun onClick()
    }
}
