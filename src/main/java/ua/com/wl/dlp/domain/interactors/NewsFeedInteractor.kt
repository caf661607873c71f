/*
 * Exposes news both as a paged flow and as suspending single-page or single-item fetches with
 * untyped results, while consuming balance events.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import ua.com.wl.dlp.domain.interactors.events.BalanceEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

interface NewsFeedInteractor : EventsConsumer<BalanceEvents> {
    /**
     * Defaults are page -1 and pageSize 1, and config has none, so callers skipping defaults must
     * pass config by name.
     */
    fun getNewsPaged(
        cityId: Int? = null,
        userId: Int? = null,
        page: Int = -1,
        pageSize: Int = 1,
        config: PagingConfig
    ): Flow<PagingData<Any>>

    suspend fun getNewsPage(cityId: Int?, userId: Int?, page: Int, pageSize: Int): Result<Any>
    suspend fun getNewsItem(id: Int): Result<Any>
    suspend fun markNewsRead(id: Int): Result<Unit?>
}
