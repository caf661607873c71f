package ua.com.wl.dlp.data.db.entities.shop

/** The cart's pre-ordered item count and total, computed from the cart offers. */
data class CartStatus(@JvmField val count: Int, @JvmField val total: Float)
