/*
 * Builds the action from the booking form to the booking destination, with to_home always true.
 * Only the reservation id varies. Because toHome is a body property, a data class's generated
 * equals, hashCode and toString would leave it out. The hand-written versions include it.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.shoshovegan.R

class BookFragmentDirections {

  companion object

  data class Booking(
    val tableReservationId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.booking

    val toHome: Boolean = true

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("table_reservation_id", this.tableReservationId)
        result.putBoolean("to_home", this.toHome)
        return result
      }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Booking) return false
        if (tableReservationId != other.tableReservationId) return false
        if (toHome != other.toHome) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tableReservationId
        // 1231 and 1237 are the hash codes Java's Boolean uses for true and false. Example: id 5
        // with toHome true gives 31*5+1231 = 1386.
        result = 31 * result + (if (toHome) 1231 else 1237)
        return result
    }

    override fun toString(): String {
        return "Booking(tableReservationId=$tableReservationId, toHome=$toHome)"
    }
  }
}
