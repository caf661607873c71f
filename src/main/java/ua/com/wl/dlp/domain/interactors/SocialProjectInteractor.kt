/*
 * Declares social project operations, covering paged and single-page listings filtered by status
 * and a fetch and donate call per project id.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import ua.com.wl.dlp.data.api.requests.social_project.DonateRequest

interface SocialProjectInteractor {
    fun getSocialProjectsPaged(shopId: Int?, status: SocialProjectStatus, page: Int, pageSize: Int, config: PagingConfig): Flow<PagingData<Any>>
    /**
     * Filters by cityId, while the paged variant takes a shopId. Page and pageSize both default to
     * 1.
     */
    suspend fun getSocialProjects(cityId: Int? = null, status: SocialProjectStatus, page: Int = 1, pageSize: Int = 1): Result<Any>
    suspend fun fetchProject(id: Int): Result<Unit?>
    suspend fun donate(id: Int, body: DonateRequest): Result<Unit?>
}
