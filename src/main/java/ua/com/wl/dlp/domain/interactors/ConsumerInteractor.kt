/*
 * Declares consumer account operations. They are flows for profile, cards, notifications, settings
 * and invite codes, suspending profile and account commands returning Result<Unit>, and a paged
 * transaction list. The file-level suppressions let the public signature of startObserving expose
 * CloseableCoroutineScope, an internal androidx lifecycle type. Observation starts from a
 * caller-supplied scope, so its lifetime follows whoever owns that scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package ua.com.wl.dlp.domain.interactors

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import ua.com.wl.dlp.data.api.requests.consumer.profile.ProfileRequest
import ua.com.wl.dlp.data.api.requests.consumer.referral.InviteRequest
import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

interface ConsumerInteractor : EventsConsumer<GeneralEvent> {
    /**
     * The scope is passed in rather than created, so closing it is left to the caller.
     */
    fun startObserving(scope: CloseableCoroutineScope)
    fun observeProfile(): Flow<Any?>
    fun observeCards(): Flow<List<Any>>
    fun observeNotifications(): Flow<List<Any>>
    fun observeSettings(): Flow<Any?>

    suspend fun syncProfile(): Result<Unit>
    suspend fun updateProfile(body: ProfileRequest): Result<Unit>
    suspend fun updateContactInfo(contact: String, type: Int, isNotification: Boolean): Result<Unit>
    suspend fun changePassword(password: String): Result<Unit>
    suspend fun loadProfile(): Result<Unit>
    /**
     * Every address part, ids included, is typed as a String, so any numeric parsing happens
     * behind this interface.
     */
    suspend fun saveAddress(
        cityId: String,
        streetId: String,
        houseNo: String,
        flatNo: String,
    ): Result<Unit>
    suspend fun deleteAccount(): Result<Unit>
    suspend fun requestDataDeletion(): Result<Unit>
    suspend fun clearCache(): Result<Unit>
    suspend fun markAllRead(type: Int, actionType: Int): Result<Unit>

    fun observeInviteCode(type: String): Flow<String?>

    /**
     * Takes an explicit start page in addition to the PagingConfig.
     */
    fun getTransactionsPaged(page: Int, categoryId: Int, config: PagingConfig): Flow<PagingData<Any>>

    suspend fun sendInvite(request: InviteRequest): Result<Unit>
    suspend fun redeemReferral(referral: String): Result<Unit>
    suspend fun applyPromoCode(code: String): Result<Unit>
}
