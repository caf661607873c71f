package ua.com.wl.presentation.views.binding

import android.widget.TextView
import ua.com.wl.dlp.data.db.entities.shop.Chain

object AttrsShop {
    /** Names the shop's chain in the view's content description. */
    @JvmStatic
    fun setChain(view: TextView, chain: Chain?) {
        view.contentDescription = chain?.name
    }
}
