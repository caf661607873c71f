/*
 * Combines city, chain and shop-chain lookups with shop operations. Shops come as a paged Shop
 * flow, or as suspending filtered and nearby queries returning untyped nullable results. Further
 * commands load stats and info, toggle favorites, and search by city.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.domain.interactors.internal.ChainsInteractor
import ua.com.wl.dlp.domain.interactors.internal.CitiesInteractor
import ua.com.wl.dlp.domain.interactors.internal.ShopChainInteractor

interface ShopsInteractor : CitiesInteractor,
    ChainsInteractor,
    ShopChainInteractor {
    /**
     * isFavorite, hasOffers and config have no defaults. isKyruemo defaults to false and page to
     * 1, so named arguments are practical here.
     */
    fun getShopsPaged(
        shopId: Int? = null,
        chainId: Int? = null,
        sort: String? = null,
        name: String? = null,
        addr: String? = null,
        isFavorite: Boolean,
        hasOffers: Boolean,
        isKyruemo: Boolean = false,
        page: Int = 1,
        config: PagingConfig,
    ): Flow<PagingData<Shop>>

    suspend fun fetchShop(id: Int): Result<Unit?>
    /**
     * Unlike the paged variant, name, sort and addr are non-null, so callers must pass empty
     * values rather than null.
     */
    suspend fun getShopsFiltered(
        shopId: Int? = null,
        chainId: Int? = null,
        isFavorite: Boolean,
        page: Int = 1,
        pageSize: Int,
        name: String,
        sort: String,
        addr: String,
        hasOffers: Boolean,
        isKyruemo: Boolean = false,
    ): Result<Any?>

    suspend fun getNearbyShops(
        shopId: Int?,
        chainId: Int?,
        name: String,
        isFavorite: Boolean,
        page: Int,
        pageSize: Int,
    ): Result<Any?>


    suspend fun loadShopStats(id: Int): Result<Unit?>

    suspend fun loadShopInfo(id: Int): Result<Unit?>

    /**
     * Emits null when no shop with that id is available.
     */
    fun observeShopFavorite(id: Int): Flow<Shop?>

    suspend fun favoriteShop(id: Int): Result<Unit?>

    /**
     * Neither updateShop nor deleteShop returns a Result, so any failure surfaces only as a thrown
     * exception.
     */
    suspend fun updateShop(shop: Shop)

    suspend fun deleteShop(id: Int)

    suspend fun searchShops(cityId: Int, query: String): Result<Unit?>
}
