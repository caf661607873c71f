/*
 * Exposes the cart's offers from the cart table as LiveData and changes them only in the database.
 * The screen sees each change through offers, never through a return value.
 */
package ua.com.wl.presentation.screens.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.ObservableViewModel
import ua.com.wl.dlp.data.db.Database
import ua.com.wl.dlp.data.db.entities.shop.CartOffer
import ua.com.wl.dlp.data.db.entities.shop.Shop

class CartFragmentVM @Inject constructor(private val database: Database) : ObservableViewModel() {

    private val cartDao = database.cartDao()

    val offers: LiveData<List<CartOffer>> = cartDao.observeCartOffers().asLiveData()

    val uiState = MutableLiveData<CartUiState>()

    /** The stored shop of the cart's offers, if any. */
    suspend fun getCurrentShop(): Shop? = getCartOffers().firstOrNull()?.let { database.shopsDao().getShop(it.shopId) }

    suspend fun getCartOffers(): List<CartOffer> = cartDao.getCartOffers()

    fun incOfferPreOrderCounter(id: Int, shopId: Int) = addToCount(id, shopId, 1)

    fun decOfferPreOrderCounter(id: Int, shopId: Int) = addToCount(id, shopId, -1)

    fun showOffers() {
        // OFFERS is the only state CartUiState has.
        uiState.value = CartUiState.OFFERS
    }

    fun clearCart() {
        viewModelScope.launch { cartDao.clear() }
    }

    // A count reaching 0 removes the offer.
    private fun addToCount(id: Int, shopId: Int, delta: Int) {
        // deleteEmpty runs after the count is written in the same coroutine: with count 1, a
        // decrement stores 0 and the row is then removed.
        viewModelScope.launch { cartDao.addToCount(id, shopId, delta); cartDao.deleteEmpty() }
    }
}
