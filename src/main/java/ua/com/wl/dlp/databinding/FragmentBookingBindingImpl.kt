/*
 * Binds a booking detail screen to a view model: the booking LiveData fills the shop, date, time,
 * number and status views, while the UI state LiveData switches the card, progress bar, error stub
 * and pull-to-refresh. Setting the viewModel variable, or a change in either LiveData, ORs a bit
 * into mDirtyFlags under a lock. executeBindings later takes and clears those bits and updates
 * only the view groups whose bits are set. The included error page is a binding of its own, so
 * invalidation, pending checks, lifecycle owner and execution are passed on to it. Its retry click
 * comes back through onClick as a LOAD event.
 */
package ua.com.wl.dlp.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import io.uployal.shoshovegan.R
import ua.com.wl.BR
import ua.com.wl.core.extensions.android.getColorCompat
import ua.com.wl.core.extensions.android.getDrawableCompat
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus
import ua.com.wl.dlp.generated.callback.OnClickListener
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.screens.bookings.booking.BookingFragmentVM
import ua.com.wl.presentation.views.binding.AttrsBooking
import ua.com.wl.presentation.views.binding.AttrsImageView
import ua.com.wl.presentation.views.binding.AttrsTextView
import ua.com.wl.utils.formatDate

/**
 * The superclass receives its views from fixed slots of the mapped bindings array, so each index
 * must match the slot that mapBindings assigns for this layout.
 */
class FragmentBookingBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    FragmentBookingBinding(
        bindingComponent,
        root,
        bindings[3] as MaterialCardView,
        bindings[8] as LinearLayoutCompat,
        bindings[14] as MaterialTextView,
        bindings[16] as AppCompatImageView,
        bindings[13] as MaterialTextView,
        bindings[18] as AppCompatImageView,
        bindings[17] as AppCompatImageView,
        bindings[11] as LinearLayoutCompat,
        bindings[4] as LinearLayoutCompat,
        bindings[0] as SwipeRefreshLayout,
        bindings[7] as AppCompatImageView,
        bindings[15] as MaterialTextView
    ), OnClickListener.Listener {

    /**
     * Collects 25 slots from the inflated root: tagged views, the included error page at slot 19
     * and the id-mapped views at slots 20 to 24.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds))

    /**
     * Bit meanings: 0x1 booking LiveData changed, 0x2 UI state LiveData changed, 0x4 viewModel
     * replaced or notified, 0x8 full invalidation. The start value of -1 is replaced by
     * invalidateAll in init.
     */
    private var mDirtyFlags: Long = -1

    private val chooseShopText: MaterialTextView
    private val shopAddressText: MaterialTextView
    private val bookingImage: AppCompatImageView
    private val bookingInfoText: MaterialTextView
    private val chainNameText: MaterialTextView

    /**
     * Binding of the included error page, kept so that state, visibility and the retry listener
     * can be pushed into it.
     */
    private val layoutStubErrorPage: LayoutStubErrorPageBinding
    private val progressBar: ProgressBar
    /**
     * One callback object is shared for the retry button, and it routes back into onClick below.
     */
    private val clickListener: OnClickListener

    init {
        // mapBindings has already found these views by their tags, so the tags are cleared.
        bookingCard.tag = null
        detailsLayout.tag = null
        timeText.tag = null
        statusIcon.tag = null
        (bindings[1] as FrameLayout).tag = null
        chooseShopText = bindings[10] as MaterialTextView
        chooseShopText.tag = null
        layoutStubErrorPage = bindings[19] as LayoutStubErrorPageBinding
        // Registers the included binding as a child, so its own pending bindings are executed with
        // this one.
        setContainedBinding(layoutStubErrorPage)
        shopAddressText = bindings[12] as MaterialTextView
        shopAddressText.tag = null
        progressBar = bindings[2] as ProgressBar
        progressBar.tag = null
        bookingImage = bindings[5] as AppCompatImageView
        bookingImage.tag = null
        bookingInfoText = bindings[6] as MaterialTextView
        bookingInfoText.tag = null
        chainNameText = bindings[9] as MaterialTextView
        chainNameText.tag = null
        numberText.tag = null
        timeIcon.tag = null
        dateIcon.tag = null
        addressLayout.tag = null
        statusContainer.tag = null
        swipeRefresh.tag = null
        shopImage.tag = null
        dateText.tag = null
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this)
        // Created before invalidateAll, because the first pass with bit 0x8 passes this listener
        // to the error page.
        clickListener = OnClickListener(this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only 0x8 is set here. The 0xd and 0xe masks both contain it, so every view group is
            // rebound on the next pass.
            mDirtyFlags = 0x8L
        }
        layoutStubErrorPage.invalidateAll()
        requestRebind()
    }

    /**
     * Reports pending work while either this binding's flags are nonzero or the included page
     * still has unbound changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (layoutStubErrorPage.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR.viewModel) {
            val viewModel = value as BookingFragmentVM?
            updateRegistration(2, viewModel)
            mViewModel = viewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(BR.viewModel)
            super.requestRebind()
            return true
        }
        return false
    }

    /**
     * Passes the owner on, so the included page observes its LiveData under the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        layoutStubErrorPage.lifecycleOwner = lifecycleOwner
    }

    /**
     * Local id 0 is the booking LiveData, 1 is the UI state LiveData and 2 is the view model. Only
     * fieldId 0 sets a bit, and any other fieldId returns false and schedules nothing.
     */
    override fun onFieldChange(localFieldId: Int, par1: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                return onStateChanged(fieldId)
            }
            2 -> {
                return onViewModelChanged(fieldId)
            }
        }
        return false
    }

    fun onViewModelChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    fun onStateChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * The flags are copied and reset under the lock, so a change that arrives during this pass
     * sets new bits and schedules another pass rather than being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        var booking: Booking? = null
        var is12HoursFormat = false
        var shopName: String? = null
        var address: String? = null
        var pictureUrl: String? = null
        var chainName: String? = null
        var dateOfBooking: String? = null
        var bookingNumber: String? = null
        var bookingState: UiState? = null
        var isRefreshing = false
        var chainNameExists = false
        var addressVisibility = 0
        var errorVisibility = 0
        var progressBarVisibility = 0
        var bookingCardVisibility = 0

        if (dirtyFlags and 0xfL != 0L) {
            // The 0xd mask covers booking change, view model change or invalidation. Reading the
            // LiveData also re-registers it at id 0, so a new view model's booking is observed.
            if (dirtyFlags and 0xdL != 0L) {
                val configurator = viewModel?.configurator
                val bookingLiveData = viewModel?.booking
                updateLiveDataRegistration(0, bookingLiveData)
                is12HoursFormat = configurator?.is12HTimeFormat() ?: false
                booking = bookingLiveData?.value
                val shop = booking?.shop
                val number = booking?.number
                dateOfBooking = booking?.dateOfBooking
                shopName = shop?.name
                address = shop?.address
                pictureUrl = shop?.pictureUrl
                val chain = shop?.chain
                bookingNumber = number?.toString()
                // Example: an address of null or "" gives addressExists false, so the address row
                // becomes GONE.
                val addressExists = !TextUtils.isEmpty(address)
                chainName = chain?.name
                dirtyFlags = dirtyFlags or if (addressExists) 0x2000L else 0x1000L
                addressVisibility = if (addressExists) View.VISIBLE else View.GONE
                chainNameExists = !TextUtils.isEmpty(chainName)
                dirtyFlags = dirtyFlags or if (chainNameExists) 0x8000L else 0x4000L
            }

            // The 0xe mask covers state change, view model change or invalidation. A null state
            // leaves all flags false, which hides the card, the progress bar and the error page
            // and stops refreshing.
            if (dirtyFlags and 0xeL != 0L) {
                val uiStateLiveData = viewModel?.uiState
                updateLiveDataRegistration(1, uiStateLiveData)
                bookingState = uiStateLiveData?.value
                var isError = false
                var isLoading = false
                var isSuccess = false
                if (bookingState != null) {
                    isRefreshing = bookingState.isRefreshing
                    isError = bookingState.isError
                    isLoading = bookingState.isLoading
                    isSuccess = bookingState.isSuccess
                }
                dirtyFlags = dirtyFlags or if (isError) 0x80L else 0x40L
                dirtyFlags = dirtyFlags or if (isLoading) 0x200L else 0x100L
                dirtyFlags = dirtyFlags or if (isSuccess) 0x20L else 0x10L
                errorVisibility = if (isError) View.VISIBLE else View.GONE
                progressBarVisibility = if (isLoading) View.VISIBLE else View.GONE
                bookingCardVisibility = if (isSuccess) View.VISIBLE else View.GONE
            }
        }

        var isRegularFont = false
        // chainEnabled is read only when the chain name is non-empty and a view model exists.
        if (dirtyFlags and 0x8000L != 0L && viewModel != null) {
            isRegularFont = viewModel.chainEnabled
        }
        var detailsVisibility = 0
        // Example: chain name "A" with chainEnabled true makes the details VISIBLE and uses the
        // regular font. A null chain name gives GONE and the medium font.
        if (dirtyFlags and 0xdL != 0L) {
            // the chain flag only counts when the chain has a name
            if (!chainNameExists) {
                isRegularFont = false
            }
            dirtyFlags = dirtyFlags or if (isRegularFont) 0x800L else 0x400L
            detailsVisibility = if (isRegularFont) View.VISIBLE else View.GONE
        } else {
            isRegularFont = false
        }

        if (dirtyFlags and 0xeL != 0L) {
            bookingCard.visibility = bookingCardVisibility
            layoutStubErrorPage.setUiState(bookingState)
            layoutStubErrorPage.setVisibility(errorVisibility)
            progressBar.visibility = progressBarVisibility
            val layout: SwipeRefreshLayout = swipeRefresh
            val refreshing = isRefreshing
            // The value is captured in a local and applied in a runnable posted to the view, so it
            // takes effect after this pass and not during it.
            layout.post { layout.isRefreshing = refreshing }
        }

        if (dirtyFlags and 0xdL != 0L) {
            detailsLayout.visibility = detailsVisibility
            // is12HoursFormat true selects "hh:mm a" (for example 02:30 PM), and false selects
            // "HH:mm" (for example 14:30).
            timeText.text = formatDate(dateOfBooking, if (is12HoursFormat) "hh:mm a" else "HH:mm")
            AttrsBooking.setStatusTint(statusIcon, booking)
            // The font is looked up again on every booking pass, because the same flag that
            // controls the details visibility also chooses the font.
            val fontRes = if (isRegularFont) R.font.font_roboto_regular else R.font.font_roboto_medium
            chooseShopText.typeface = ResourcesCompat.getFont(chooseShopText.context, fontRes)
            AttrsTextView.setTextOrDefault(
                chooseShopText,
                shopName,
                chooseShopText.resources.getString(R.string.CHOOSE_SHOP)
            )
            shopAddressText.text = address
            AttrsBooking.setStatusIcon(bookingImage, booking)
            AttrsBooking.setStatusText(bookingInfoText, booking)
            TextViewBindingAdapter.setText(chainNameText, chainName)
            TextViewBindingAdapter.setText(numberText, bookingNumber)
            AttrsBooking.setStatusTint(timeIcon, booking)
            AttrsBooking.setStatusTint(dateIcon, booking)
            addressLayout.visibility = addressVisibility
            // The status is matched against the enum's raw value. A null booking or an unlisted
            // status falls to null.
            val statusColorRes = when (booking?.status) {
                BookingStatus.OPENED.value -> R.color.color_booking_opened
                BookingStatus.CONFIRMED.value -> R.color.color_booking_confirmed
                BookingStatus.REJECTED.value -> R.color.color_booking_rejected
                BookingStatus.REJECTED_BY_CONSUMER.value -> R.color.color_booking_rejected_by_consumer
                else -> null
            }
            // unknown statuses keep the current background
            if (statusColorRes != null) {
                // A fresh rounded drawable is tinted with the status color and set as the
                // background.
                val color = statusContainer.context.getColorCompat(statusColorRes)
                val drawable = statusContainer.context.getDrawableCompat(R.drawable.shape_rect_surface_rounded_top)
                drawable?.setTint(color)
                statusContainer.background = drawable
            }
            AttrsImageView.loadImage(shopImage, pictureUrl)
            dateText.text = formatDate(dateOfBooking, "dd MMMM yyyy")
        }

        // The listener is set only on full invalidation, because it never changes after init.
        if (dirtyFlags and 0x8L != 0L) {
            layoutStubErrorPage.setOnRetryClickListener(clickListener)
        }
        // Runs the included page's pending bindings now, so its state and visibility match this
        // pass.
        executeBindingsOn(layoutStubErrorPage)
    }

    /**
     * The retry press asks the view model to reload by setting uiEvent to LOAD. With no view model
     * set, nothing happens.
     */
    override fun onClick() {
        mViewModel?.let { it.uiEvent.value = UiEvent.LOAD }
    }

    companion object {
        /**
         * The layout at slot 1 includes layout_stub_error_page, and that binding is stored in slot
         * 19.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(25).apply {
            setIncludes(
                1,
                arrayOf("layout_stub_error_page"),
                intArrayOf(19),
                intArrayOf(R.layout.layout_stub_error_page)
            )
        }

        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.shops_layout, 20)
            put(R.id.shopName, 21)
            put(R.id.title_quests, 22)
            put(R.id.title_date, 23)
            put(R.id.title_time, 24)
        }
    }
}
