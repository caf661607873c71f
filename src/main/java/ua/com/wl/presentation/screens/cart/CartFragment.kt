/*
 * Shows the cart screen: the fragment attaches a CartAdapter to a recycler view, feeds it the
 * offer list observed from CartFragmentVM, and turns adapter clicks into view-model counter
 * changes or navigation to an offer. The toolbar's clear item asks for confirmation and then
 * clears the cart through the view model. A null or empty list clears the cart the same way and
 * hides that item. The order button opens ordering, and a uiState of OFFERS asks the host, if it
 * is Navigable, to select the offers navigation item.
 */
package ua.com.wl.presentation.screens.cart

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.uployal.shoshovegan.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import ua.com.wl.analytics.Analytics
import ua.com.wl.archetype.mvvm.view.fragment.BindingFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.navigation.navController
import ua.com.wl.core.extensions.widgets.setOnDebouncedClickListener
import ua.com.wl.dlp.databinding.FragmentCartBinding
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.Navigabless
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.toolbarContent
import ua.com.wl.utils.showMaterialDialog

@Injectable
class CartFragment
    : BindingFragment<FragmentCartBinding, CartFragmentVM>(),
        Toolbared,
        Navigabless {

    companion object {
        /**
         * Passed as the shop id when the view model has no current shop.
         */
        const val NO_ARG = 0
    }

    // Set in onAttach; it stays null when the host context is not Navigable, and then the OFFERS
    // state has no effect.
    var navigable: Navigable? = null

    // Keeps the open confirmation dialog so that a repeated clear tap dismisses it before showing
    // a new one.
    private var dialog: AlertDialog? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    private val cartAdapter = CartAdapter()

    // The listeners are set once at construction because the adapter belongs to the fragment
    // instance, not to a single view.
    init {
        cartAdapter.onOfferClickListener = { offer ->
            lifecycleScope.launch {
                navController(R.id.cartFragment)?.run {
                    val offerID = offer.id
                    // Example: with no current shop, shopID is 0.
                    val shopID = this@CartFragment.viewModel?.getCurrentShop()?.id ?: NO_ARG
                    navigate(CartFragmentDirections.offer(offerID, shopID))
                }
            }
        }
        cartAdapter.onIncrementClickListener = { offer ->
            viewModel?.incOfferPreOrderCounter(offer.id, offer.shopId)
        }
        // A count of 1 means this decrement removes the offer, so only that case is logged as a
        // removal; a null name is logged as an empty string.
        cartAdapter.onDecrementClickListener = { offer ->
            val isRemoval = offer.preOrderCount == 1
            val offerId = offer.id

            if (isRemoval) {
                analytics.logRemoveFromCart(offerId, offer.name ?: "")
            }

            viewModel?.decOfferPreOrderCounter(offerId, offer.shopId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigable = context as? Navigable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.logCartView()

        binding?.orderButton?.run {
            // Taps within 2 * 1000 ms of the previous one are ignored, and the listener is scoped
            // to the view lifecycle.
            setOnDebouncedClickListener(2 * 1000L, false, viewLifecycleScope()) {
                navController(R.id.cartFragment)?.navigate(R.id.ordering)
            }
        }

        viewModel?.uiState?.observe(viewLifecycleOwner) {
            when (it) {
                is CartUiState.OFFERS -> navigable?.selectNavigationItem(R.id.nav_item_offers, true)
                else -> Unit
            }
        }

        // Menu inflation, adapter attachment and the offers observer run only when isViewRestored
        // is false.
        if (!isViewRestored) {
            binding?.toolbar?.run {
                inflateMenu(R.menu.menu_clear)
                setOnMenuItemClickListener {
                    if (it.itemId == R.id.menu_item_clear) {
                        clearCart(true)
                        true
                    } else {
                        false
                    }
                }
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }

            binding?.recyclerView?.adapter = cartAdapter

            // The fragment itself is the lifecycle owner here, not viewLifecycleOwner, so this
            // observer lives for the whole fragment.
            viewModel?.offers?.observe(this) { items ->
                items?.run {
                    cartAdapter.submitData(this)
                }

                // An empty cart removes the "data_string" intent extra, clears the cart in the
                // view model and hides the clear menu item.
                if (items == null || items.isEmpty()) {
                    activity?.intent?.removeExtra("data_string")
                    viewModel?.clearCart()

                    binding?.toolbar?.run {
                        menu?.findItem(R.id.menu_item_clear)?.run { isVisible = false }
                    }
                }
            }
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {}

    override fun getLayoutId(): Int = R.layout.fragment_cart

    override fun initBindingVariables() {}

    override fun createViewModel(binding: FragmentCartBinding): CartFragmentVM =
        ViewModelProvider(this, viewModelFactory)[CartFragmentVM::class.java]

    // clearCart(true) shows a dialog whose confirm action calls clearCart(false), and that call
    // does the actual clearing. Both calls return early when the cart holds no offers.
    private fun clearCart(showConfirm: Boolean) {
        lifecycleScope.launch {
            val currentOffers = viewModel?.getCartOffers()
            if (currentOffers.isNullOrEmpty()) return@launch

            if (showConfirm) {
                dialog?.dismiss()

                dialog = showMaterialDialog(
                    requireContext(),
                    getString(R.string.REMOVE_CART_OFFERS_CONFIRM_TITLE),
                    getString(R.string.REMOVE_CART_OFFERS_CONFIRM),
                    getString(R.string.CONFIRM),
                    getString(R.string.CLOSE),
                    {}
                ) { clearCart(false) }
            } else {
                // These are the same clearing steps as in the empty-list branch of onViewCreated.
                activity?.intent?.removeExtra("data_string")
                viewModel?.clearCart()
            }
        }
    }

}
