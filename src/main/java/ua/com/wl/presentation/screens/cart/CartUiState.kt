/*
 * The cart screen's single state, OFFERS, set by CartFragmentVM.showOffers.
 */
package ua.com.wl.presentation.screens.cart

sealed class CartUiState {
    object OFFERS : CartUiState()
}
