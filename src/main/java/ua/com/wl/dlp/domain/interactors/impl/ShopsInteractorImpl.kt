/*
 * Lists are fetched from the API and returned without being stored. loadShop, favoriteShop and
 * searchShops pass each shop through store, which copies the locally kept bookingParams onto the
 * server's copy before the upsert. Calls wrapped in apiCall return their failures as a Result;
 * updateShop and deleteShop use db alone, so their failures throw.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.ApiPagingSource
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.data.db.Database
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.store.BusinessInfoStore
import ua.com.wl.dlp.domain.interactors.ShopsInteractor

/**
 * Lists come from the server; a single shop loaded from it is stored, keeping the booking form
 * values stored with it. false filters and blank texts are not sent, so they don't filter.
 */
class ShopsInteractorImpl @Inject constructor(
    private val api: DlpApi,
    database: Database,
    private val businessInfoStore: BusinessInfoStore,
) : ShopsInteractor {
    private val shopsDao = database.shopsDao()

    override fun isChainsEnabled(): Boolean = businessInfoStore.get().getChainsEnabled()

    /**
     * A stored shop wins even when its chain is null; the server's shop is not stored, a server
     * failure gives null, and an SQL error throws DatabaseException.
     */
    override suspend fun getShopChain(shopId: Int): Chain? =
        (db { shopsDao.getShop(shopId) } ?: apiCall { api.getShop(shopId) }.getOrNull())?.chain

    override fun getShopsPaged(
        shopId: Int?,
        chainId: Int?,
        sort: String?,
        name: String?,
        addr: String?,
        isFavorite: Boolean,
        hasOffers: Boolean,
        isKyruemo: Boolean,
        page: Int,
        config: PagingConfig,
    ): Flow<PagingData<Shop>> = Pager(config) {
        ApiPagingSource(page, config.pageSize) { p, size ->
            api.getShops(
                p, size, shopId, chainId, null, name?.ifBlank { null }, addr?.ifBlank { null },
                sort?.ifBlank { null }, isFavorite.takeIf { it }, hasOffers.takeIf { it },
            )
        }
    }.flow

    override suspend fun fetchShop(id: Int): Result<Unit?> = loadShop(id)

    override suspend fun getShopsFiltered(
        shopId: Int?,
        chainId: Int?,
        isFavorite: Boolean,
        page: Int,
        pageSize: Int,
        name: String,
        sort: String,
        addr: String,
        hasOffers: Boolean,
        isKyruemo: Boolean,
    ): Result<Any?> = apiCall {
        // Only the results list is returned, and nothing is stored.
        api.getShops(
            page, pageSize, shopId, chainId, null, name.ifBlank { null }, addr.ifBlank { null },
            sort.ifBlank { null }, isFavorite.takeIf { it }, hasOffers.takeIf { it },
        ).results
    }

    override suspend fun getNearbyShops(
        shopId: Int?,
        chainId: Int?,
        name: String,
        isFavorite: Boolean,
        page: Int,
        pageSize: Int,
    ): Result<Any?> = apiCall {
        // Only the shop, chain, name and favorite filters are passed; the other getShops
        // parameters keep their defaults.
        api.getShops(page, pageSize, shopId, chainId, name = name.ifBlank { null }, isFavorite = isFavorite.takeIf { it })
            .results
    }

    override suspend fun loadShopStats(id: Int): Result<Unit?> = loadShop(id)

    override suspend fun loadShopInfo(id: Int): Result<Unit?> = loadShop(id)

    override fun observeShopFavorite(id: Int): Flow<Shop?> = shopsDao.observeShop(id).dbErrors()

    /**
     * The server's answer goes through store, so the favorite toggle keeps the form values.
     */
    override suspend fun favoriteShop(id: Int): Result<Unit?> = apiCall { store(api.favoriteShop(id)) }

    /**
     * Stores the shop as given, bookingParams included; an SQL error throws DatabaseException
     * rather than returning a Result.
     */
    override suspend fun updateShop(shop: Shop) = db { shopsDao.upsert(shop) }

    override suspend fun deleteShop(id: Int) = db {
        // A delete count of 0 means no row had this id, which throws notExists()'s
        // DatabaseException.
        if (shopsDao.delete(id) == 0) throw notExists()
    }

    /**
     * Stores the first page of the city's shops whose names match the query.
     */
    override suspend fun searchShops(cityId: Int, query: String): Result<Unit?> = apiCall {
        // Example: a blank query sends no name filter, so up to 50 of the city's shops are stored,
        // one upsert each.
        api.getShops(1, SEARCH_PAGE_SIZE, cityId = cityId, name = query.ifBlank { null }).results.forEach { store(it) }
    }

    private suspend fun loadShop(id: Int): Result<Unit?> = apiCall { store(api.getShop(id)) }

    /**
     * A shop not yet stored gets null bookingParams; one already stored keeps its form values,
     * whatever the server copy holds.
     */
    private suspend fun store(shop: Shop) =
        shopsDao.upsert(shop.copy(bookingParams = shopsDao.getShop(shop.id)?.bookingParams))

    private companion object {
        const val SEARCH_PAGE_SIZE = 50
    }
}
