/*
 * Binds paged Booking records to list rows. The adapter reads the chains setting once and hands
 * it, with the Configurator, to each view holder it creates. Each bind formats the booking time in
 * 12- or 24-hour form and decides whether the chain name shows. It sets the shop name's font to
 * match and sends row taps to itemClickListener.
 */
package ua.com.wl.presentation.screens.bookings

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.uployal.shoshovegan.R
import ua.com.wl.core.extensions.android.inflate
import ua.com.wl.core.extensions.widgets.setOnSafeClickListener
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.databinding.ItemBookingBinding
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.views.adapters.RecyclerViewPagingAdapter
import ua.com.wl.presentation.views.holders.LifecycleBindingViewHolder
import ua.com.wl.utils.BookingDiff
import ua.com.wl.utils.formatDateTime

class BookingsAdapter(
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor
) : RecyclerViewPagingAdapter<Booking, BookingsAdapter.BookingItemViewHolder>(BookingDiff){

    /**
     * This is read once, when the adapter is built. A later change in the interactor's setting
     * does not reach the rows of this adapter.
     */
    private val chainsEnabled = shopsInteractor.isChainsEnabled()

    /**
     * The owning screen sets this. While it is null, row taps do nothing.
     */
    var itemClickListener: ((Booking) -> Unit)? = null

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        return BookingItemViewHolder(
            parent.inflate(R.layout.item_booking),
            configurator,
            chainsEnabled
        )
    }

    inner class BookingItemViewHolder(
        view: View,
        private val configurator: Configurator,
        private val chainsEnabled: Boolean
    ) : LifecycleBindingViewHolder<ItemBookingBinding, Booking>(view) {
        override fun onSafeBind(item: Booking) {
            // Example: a booking at 14:05 can show as "02:05 PM" under the 12-hour setting and as
            // "14:05" otherwise.
            val timePattern = if (configurator.is12HTimeFormat()) "hh:mm a" else "HH:mm"
            // The chain shows only when chains are enabled and the shop, its chain and the chain's
            // name are all present and not blank. A null at any step makes isNullOrBlank true,
            // which hides the chain.
            val chainVisible = chainsEnabled &&
                    !item.shop
                        ?.chain
                        ?.name
                        .isNullOrBlank()
            // When the chain line is shown, the shop name uses regular weight. Otherwise it uses
            // medium weight.
            val fontId = if (chainVisible) R.font.font_roboto_regular else R.font.font_roboto_medium

            with(binding) {
                bookingTime.text = item.dateTime.formatDateTime(timePattern)
                chainName.isVisible = chainVisible
                shopName.typeface = ResourcesCompat.getFont(
                    itemView.context,
                    fontId
                )
                // The lambda reads itemClickListener when the tap happens, not at bind time. A
                // listener assigned after the rows are bound is therefore still called.
                contentView.setOnSafeClickListener(1000L, false, lifecycleScope) { itemClickListener?.invoke(item) }
            }
        }
    }

}
