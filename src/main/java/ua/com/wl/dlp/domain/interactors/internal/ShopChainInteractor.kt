package ua.com.wl.dlp.domain.interactors.internal

import ua.com.wl.dlp.data.db.entities.shop.Chain

interface ShopChainInteractor {
    /**
     * The chain of the stored shop, or of the shop loaded from the server when none is stored;
     * null when the shop has no chain or can't be had.
     */
    suspend fun getShopChain(shopId: Int): Chain?
}
