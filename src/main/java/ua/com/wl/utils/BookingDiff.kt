/*
 * Matches bookings by id for list diffing and counts a booking as unchanged only when it is equal
 * as a whole object.
 */
package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import ua.com.wl.dlp.data.db.entities.booking.Booking

object BookingDiff : DiffUtil.ItemCallback<Booking>() {
    override fun areItemsTheSame(oldItem: Booking, newItem: Booking) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Booking, newItem: Booking) = oldItem == newItem
}
