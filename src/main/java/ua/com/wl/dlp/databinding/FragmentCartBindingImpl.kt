/*
 * Binds the cart layout: mapBindings gathers its views at the indexes given in sViewsWithIds.
 * Setting viewModel, or a change in its offers LiveData, sets dirty bits and leads to a rebind, in
 * which executeBindings re-registers the offers and toggles the offers button.
 */
package ua.com.wl.dlp.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import io.uployal.shoshovegan.R
import ua.com.wl.BR
import ua.com.wl.presentation.screens.cart.CartFragmentVM

class FragmentCartBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentCartBinding(bindingComponent, root, bindings[3] as MaterialButton, bindings[2] as RecyclerView, bindings[1] as MaterialToolbar) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    // the empty cart's way to the offers
    private val offersButton = bindings[4] as MaterialButton

    /**
     * -1 marks every bit dirty until init narrows it to the 0x2 full-rebind bit.
     */
    private var mDirtyFlags: Long = -1

    init {
        (bindings[0] as View).tag = null
        // Reads mViewModel at click time, so a click before a view model is set does nothing.
        offersButton.setOnClickListener { mViewModel?.showOffers() }
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        mViewModel = value as CartFragmentVM?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, par1: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0 || fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    override fun executeBindings() {
        // Clears the flags before reading, so a change during the bind marks the binding pending
        // again.
        synchronized(this) { mDirtyFlags = 0 }
        val offers = mViewModel?.offers
        updateLiveDataRegistration(0, offers)
        // Example: offers that are null or not yet loaded hide the button, an empty list shows it,
        // and a list of three hides it.
        offersButton.visibility = if (offers?.value?.isEmpty() == true) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Indexes 1 to 4; init takes index 0 as the root view.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.toolbar, 1)
            put(R.id.recycler_view, 2)
            put(R.id.order_button, 3)
            put(R.id.offers_button, 4)
        }
    }
}
