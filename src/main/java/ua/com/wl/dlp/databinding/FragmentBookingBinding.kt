/*
 * Abstract data binding for one booking's details layout. The card, status, number, date, time and
 * address views, the shop image and the swipe-refresh container are public fields, and
 * ViewDataBinding is told of 3 local observable slots.
 */
package ua.com.wl.dlp.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.bookings.booking.BookingFragmentVM

abstract class FragmentBookingBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val bookingCard: MaterialCardView,
    @JvmField val detailsLayout: LinearLayoutCompat,
    @JvmField val timeText: MaterialTextView,
    @JvmField val statusIcon: AppCompatImageView,
    @JvmField val numberText: MaterialTextView,
    @JvmField val timeIcon: AppCompatImageView,
    @JvmField val dateIcon: AppCompatImageView,
    @JvmField val addressLayout: LinearLayoutCompat,
    @JvmField val statusContainer: LinearLayoutCompat,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val shopImage: AppCompatImageView,
    @JvmField val dateText: MaterialTextView,
) : ViewDataBinding(bindingComponent, root, 3) {
    @JvmField
    protected var mViewModel: BookingFragmentVM? = null
}
