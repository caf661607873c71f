/*
 * Builds the navigation action to the offer screen, putting the offer and shop ids under
 * "offer_id" and "shop_id", the keys OfferFragment reads back.
 */
package ua.com.wl.presentation.screens.cart

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.shoshovegan.R

class CartFragmentDirections private constructor() {
  private data class Offer(
    val offerId: Int,
    val shopId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.offer

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("offer_id", this.offerId)
        result.putInt("shop_id", this.shopId)
        return result
      }
  }

  companion object {
    fun offer(offerId: Int, shopId: Int): NavDirections = Offer(offerId, shopId)
  }
}
