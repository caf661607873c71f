/*
 * Lists cart offers with their names and pre-order counts. Taps on a row and on its increment and
 * decrement buttons go to the three listener properties, which do nothing by default. submitData
 * replaces the whole list.
 */
package ua.com.wl.presentation.screens.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.uployal.shoshovegan.R
import ua.com.wl.dlp.data.db.entities.shop.CartOffer

class CartAdapter : RecyclerView.Adapter<CartAdapter.Holder>() {

    var onOfferClickListener: (CartOffer) -> Unit = {}
    var onIncrementClickListener: (CartOffer) -> Unit = {}
    var onDecrementClickListener: (CartOffer) -> Unit = {}

    private var items = emptyList<CartOffer>()

    fun submitData(list: List<CartOffer>) {
        items = list
        // There is no diffing: every row is bound again on each submit.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_offer, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.itemView) {
        val offer = items[position]
        findViewById<TextView>(R.id.name_text).text = offer.name
        findViewById<TextView>(R.id.count_text).text = offer.preOrderCount.toString()
        // Listeners are set again on each bind, so a recycled row reports its current offer, and
        // the listener property is read at click time.
        setOnClickListener { onOfferClickListener(offer) }
        findViewById<View>(R.id.increment_button).setOnClickListener { onIncrementClickListener(offer) }
        findViewById<View>(R.id.decrement_button).setOnClickListener { onDecrementClickListener(offer) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
