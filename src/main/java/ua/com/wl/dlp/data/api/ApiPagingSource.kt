/*
 * Paging source that loads pages through a supplied suspend function, starting at firstPage, and
 * turns failures into error results.
 */
package ua.com.wl.dlp.data.api

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CancellationException
import ua.com.wl.dlp.data.api.responses.PagedResponse

/**
 * Pages a numbered list endpoint; every page has the config's page size, so page numbers stay
 * aligned with the server's.
 */
class ApiPagingSource<T : Any>(
    private val firstPage: Int,
    private val pageSize: Int,
    private val loadPage: suspend (page: Int, pageSize: Int) -> PagedResponse<out T>,
) : PagingSource<Int, T>() {

    /**
     * Null makes a refresh start again from firstPage.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // The first load has no key, so it uses firstPage; prevKey stops there, e.g. with
        // firstPage 1, page 3 gets prevKey 2 and page 1 gets none.
        val page = params.key ?: firstPage
        return try {
            val response = loadPage(page, pageSize)
            LoadResult.Page(
                data = response.results,
                prevKey = if (page > firstPage) page - 1 else null,
                nextKey = response.next,
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine stops the load instead of showing it as an
            // error.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
