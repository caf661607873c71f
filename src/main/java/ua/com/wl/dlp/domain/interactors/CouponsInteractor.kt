/*
 * Declares coupon operations. They are a paged coupon flow by city and needsToBeAchieved, plus
 * suspending commands keyed by coupon id returning Result<Unit>.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

interface CouponsInteractor {
    fun getCouponsPaged(cityId: Int, needsToBeAchieved: Int, config: PagingConfig): Flow<PagingData<Any>>
    suspend fun activateCoupon(id: Int): Result<Unit>
    suspend fun applyCoupon(id: Int, orderNumber: String): Result<Unit>
    suspend fun useCoupon(id: Int, code: Int): Result<Unit>
}
