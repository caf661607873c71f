/*
 * Maps a booking's status to its label, icon, tint and visibility for data-bound views. Each
 * helper compares item.status with BookingStatus values, and a null item is handled the same way
 * as an unmatched status.
 */
package ua.com.wl.presentation.views.binding

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import io.uployal.shoshovegan.R
import ua.com.wl.core.extensions.android.getColorCompat
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus

object AttrsBooking
{
	@BindingAdapter("item")
	@JvmStatic
	fun setStatusText(view: MaterialTextView, item: Booking?)
	{
		// A null item or unknown status sets the text to null, which clears any previous label.
		val text: String? = when(item?.status)
		{
			BookingStatus.OPENED.value -> view.context.getString(R.string.RESERVATION_OPENED)
			BookingStatus.CONFIRMED.value -> view.context.getString(R.string.RESERVATION_CONFIRMED)
			BookingStatus.REJECTED.value -> view.context.getString(R.string.RESERVATION_REJECTED)
			BookingStatus.REJECTED_BY_CONSUMER.value -> view.context.getString(R.string.RESERVATION_REJECTED_BY_CONSUMER)
			else -> null
		}

		view.text = text
	}

	@BindingAdapter("item")
	@JvmStatic
	fun setStatusIcon(view: AppCompatImageView, item: Booking?)
	{
		val id: Int? = when(item?.status)
		{
			BookingStatus.OPENED.value -> R.drawable.ic_status_opened
			BookingStatus.CONFIRMED.value -> R.drawable.ic_status_confirmed
			// Both rejection kinds share one icon. For an unmatched status no image is set, so the
			// view keeps its previous drawable.
			BookingStatus.REJECTED.value, BookingStatus.REJECTED_BY_CONSUMER.value -> R.drawable.ic_status_rejected
			else -> null
		}

		id?.let()
		{
			view.setImageResource(it)
		}
	}

	@JvmStatic
	fun setStatusTint(view: AppCompatImageView, item: Booking?)
	{
		// An unknown status returns early and leaves the existing tint. Unlike the icon, each
		// rejection kind has its own colour.
		val id: Int = when(item?.status)
		{
			BookingStatus.OPENED.value -> R.color.color_booking_opened
			BookingStatus.CONFIRMED.value -> R.color.color_booking_confirmed
			BookingStatus.REJECTED.value -> R.color.color_booking_rejected
			BookingStatus.REJECTED_BY_CONSUMER.value -> R.color.color_booking_rejected_by_consumer
			else -> return
		}

		ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(view.context.getColorCompat(id)))
	}

	@BindingAdapter("itemVisibility")
	@JvmStatic
	fun AppCompatImageView.setStatusVisibility(item: Booking?)
	{
		// Only the two rejected statuses hide the view. Any other value, including a null item,
		// makes it visible.
		visibility = when(item?.status)
		{
			BookingStatus.REJECTED.value, BookingStatus.REJECTED_BY_CONSUMER.value -> View.GONE
			else -> View.VISIBLE
		}
	}
}
