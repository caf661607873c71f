/*
 * A shop chain's id and optional name, defaulting to 0 and null.
 */
package ua.com.wl.dlp.data.db.entities.shop

data class Chain(
    val id: Int = 0,
    val name: String? = null,
)
