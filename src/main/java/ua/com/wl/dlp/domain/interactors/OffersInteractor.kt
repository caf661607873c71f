/*
 * Declares offer retrieval and actions. Offers come as paged flows, including a cached variant
 * driven by a CacheConfig, or as suspending single-page loads returning untyped Result values.
 * Viewed and favorite marks are commands returning Result<Unit>. An OffersSource argument on most
 * list calls selects which offer listing is used, and the interface consumes general events.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer
import ua.com.wl.dlp.domain.pagination.remote_mediators.CacheConfig

interface OffersInteractor : EventsConsumer<GeneralEvent> {
    fun observeOffer(id: Int): Flow<Any?>
    /**
     * Defaults are page -1 and pageSize 1, matching the news feed. Config has no default, so it
     * must be named when earlier arguments are skipped.
     */
    fun getOffersPaged(
        source: OffersSource,
        cityId: Int? = null,
        page: Int = -1,
        pageSize: Int = 1,
        config: PagingConfig,
    ): Flow<PagingData<Any>>

    /**
     * No parameter has a default here, and cityId is non-null, unlike the uncached variant.
     */
    fun getOffersPagedCached(
        source: OffersSource,
        cityId: Int,
        shopId: Int?,
        page: Int,
        pageSize: Int,
        cacheConfig: CacheConfig,
        config: PagingConfig,
    ): Flow<PagingData<Any>>

    /**
     * Unlike getOffersPaged, page defaults to 1 here and there is no pageSize parameter.
     */
    fun getFilteredOffersPaged(
        source: OffersSource,
        cityId: Int? = null,
        shopId: Int? = null,
        categoryId: Int? = null,
        word: String? = null,
        page: Int = 1,
        config: PagingConfig,
    ): Flow<PagingData<Any>>

    suspend fun loadOffers(
        cityId: Int,
        word: String,
        page: Int,
        pageSize: Int,
    ): Result<Any>

    suspend fun loadOffersBySource(source: OffersSource, cityId: Int?, page: Int, pageSize: Int): Result<Any>

    suspend fun fetchOffersPage(
        source: OffersSource,
        dlpId: Int?,
        chainId: Int?,
        categoryId: Int?,
        word: String?,
        page: Int,
        pageSize: Int,
    ): Result<Any>

    /**
     * The Result may hold null as its value, which is distinct from a failure.
     */
    suspend fun loadOfferPage(
        source: OffersSource,
        id: Int,
        cityId: Int?,
        dlpId: Int?,
        page: Int,
        pageSize: Int,
    ): Result<Any?>

    suspend fun markOfferViewed(id: Int): Result<Unit>

    /**
     * like is nullable, so null is a valid value passed through to the implementation.
     */
    suspend fun setOfferFavorite(id: Int, like: Int?): Result<Unit>
}
