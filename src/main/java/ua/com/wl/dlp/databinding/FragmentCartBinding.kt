/*
 * Abstract data binding for the cart layout, exposing the order button, the list and the toolbar,
 * with one local observable slot, which FragmentCartBindingImpl uses for the view model's offers.
 */
package ua.com.wl.dlp.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import ua.com.wl.presentation.screens.cart.CartFragmentVM

abstract class FragmentCartBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val orderButton: MaterialButton,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val toolbar: MaterialToolbar
) : ViewDataBinding(bindingComponent, root, 1) {
    protected var mViewModel: CartFragmentVM? = null
}
