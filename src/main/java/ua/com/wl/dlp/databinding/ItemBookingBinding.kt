/*
 * Binds one booking list row: setVariable takes a Booking under BR.item and invalidates, and
 * executeBindings writes the names of the shop and of its chain. With 0 local observable slots
 * nothing is watched, so only setVariable or invalidateAll cause a rebind.
 */
package ua.com.wl.dlp.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import io.uployal.shoshovegan.R
import ua.com.wl.BR
import ua.com.wl.dlp.data.db.entities.booking.Booking

abstract class ItemBookingBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val bookingTime: MaterialTextView,
    @JvmField val chainName: MaterialTextView,
    @JvmField val contentView: MaterialCardView,
    @JvmField val shopName: MaterialTextView,
) : ViewDataBinding(bindingComponent, root, 0)

class ItemBookingBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ItemBookingBinding(
        bindingComponent, root, bindings[3] as MaterialTextView, bindings[2] as MaterialTextView,
        bindings[0] as MaterialCardView, bindings[1] as MaterialTextView,
    ) {

    /**
     * The casts map indexes 0 to 3 to the card, the shop name, the chain name and the booking
     * time.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null))

    private var item: Booking? = null
    /**
     * Starts true so the first bind runs before any item is set.
     */
    private var dirty = true

    init {
        root.setTag(R.id.dataBinding, this)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return false
        item = value as Booking?
        invalidateAll()
        return true
    }

    override fun executeBindings() {
        // Reads item and clears dirty under one lock, so a setVariable arriving mid-bind leaves
        // dirty true for another pass.
        val booking = synchronized(this) { dirty = false; item }
        // A null booking, shop or chain sets null text, which shows as empty.
        shopName.text = booking?.shop?.name
        chainName.text = booking?.shop?.chain?.name
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { dirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
