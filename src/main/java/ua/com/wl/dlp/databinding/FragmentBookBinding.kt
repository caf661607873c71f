/*
 * Abstract data binding for the booking form layout. It exposes the guests and time texts, the
 * card, the chain and shop-name layouts, the comment's ComposeView, the shop flipper and the book
 * button, and tells ViewDataBinding it has 5 local observable slots.
 */
package ua.com.wl.dlp.databinding

import android.view.View
import android.widget.AdapterViewFlipper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM

abstract class FragmentBookBinding(
    component: DataBindingComponent?,
    root: View,
    val guestsText: MaterialTextView,
    val cardView: MaterialCardView,
    val chainLayout: LinearLayoutCompat,
    val commentView: ComposeView,
    val bookButton: MaterialButton,
    val shopNameLayout: LinearLayoutCompat,
    val shopFlipper: AdapterViewFlipper,
    val timeText: MaterialTextView,
) : ViewDataBinding(component, root, 5) {
    /**
     * Null until a subclass sets it.
     */
    protected var viewModel: BookFragmentVM? = null
}
