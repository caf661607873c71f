/*
 * Shows bottom-centred toasts: a fixed network-error message, or caller-supplied text that first
 * cancels the caller's previous toast and returns the new one, so passing it back next time keeps
 * one toast per caller on screen.
 */
package ua.com.wl.utils

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.widget.Toast
import io.uployal.shoshovegan.R

fun showNetworkErrorToast(context: Context) {
  val toast =
    Toast.makeText(context, context.getString(R.string.NETWORK_ERROR), Toast.LENGTH_SHORT).apply {
      setGravity(
        Gravity.BOTTOM or Gravity.CENTER,
        0, 0
      )
    }
  toast.show()
}

fun showLongToast(toast: Toast?, context: Context?, message: String?): Toast {
  // Cancelling first stops messages from queueing behind an earlier one.
  toast?.cancel()
  val newToast = Toast.makeText(context, message, Toast.LENGTH_LONG).apply {
    // Lifts the toast 50 dp, converted with the system density: at density 2.0 that is 100 px.
    setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, (50 * Resources.getSystem().displayMetrics.density).toInt())
  }
  newToast.show()
  return newToast
}

fun showShortToast(toast: Toast?, context: Context?, message: String?): Toast {
  toast?.cancel()
  val newToast = Toast.makeText(context, message, Toast.LENGTH_SHORT).apply {
    setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, (50 * Resources.getSystem().displayMetrics.density).toInt())
  }
  newToast.show()
  return newToast
}
