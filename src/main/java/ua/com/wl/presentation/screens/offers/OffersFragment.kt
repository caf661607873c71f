/*
 * OfferFragment reads "offer_id" and "shop_id" from its arguments; a missing key gives 0.
 */
package ua.com.wl.presentation.screens.offers

import androidx.fragment.app.Fragment

class OffersFragment : Fragment()

class OfferFragment : Fragment() {
    val offerId: Int get() = requireArguments().getInt("offer_id")

    val shopId: Int get() = requireArguments().getInt("shop_id")
}
