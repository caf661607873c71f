/*
 * Builds the action to the booking destination. It passes the table reservation id and a to_home
 * flag that the caller chooses as Bundle arguments.
 */
package ua.com.wl.presentation.screens.bookings

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.shoshovegan.R

class BookingsFragmentDirections {

  companion object

  data class Booking(
    val tableReservationId: Int,
    val toHome: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.booking

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("table_reservation_id", this.tableReservationId)
        result.putBoolean("to_home", this.toHome)
        return result
      }
  }
}
