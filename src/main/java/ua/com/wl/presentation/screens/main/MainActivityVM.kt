/*
 * Gives the main screen the cart status from the cart table, along with the configurator, and
 * reads the stored profile's card number for the barcode.
 */
package ua.com.wl.presentation.screens.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.ObservableViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.Database
import ua.com.wl.dlp.data.db.entities.shop.CartStatus

class MainActivityVM @Inject constructor(
    @JvmField val configurator: Configurator,
    private val database: Database
) : ObservableViewModel() {

    @JvmField
    val cart: LiveData<CartStatus> = database.cartDao().observeCartStatus().asLiveData()

    /**
     * This is empty when there is no profile or the profile has no card number.
     */
    suspend fun getCardNumber(): String = database.consumerDao().getProfile()?.cardNumber.orEmpty()
}
