package ua.com.wl.dlp.data.api.responses

/**
 * One page of a list; next is the next page number, null on the last page.
 */
data class PagedResponse<T>(
    val next: Int? = null,
    val results: List<T> = emptyList(),
)
