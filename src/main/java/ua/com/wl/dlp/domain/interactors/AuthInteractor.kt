/*
 * Declares the authentication flow: requesting and verifying a phone code, signing in or up with a
 * token, refreshing or restoring the session, and signing out. Every operation suspends and
 * reports only success or failure through Result<Unit>, so state changes reach callers through the
 * AuthEvents this consumer handles.
 */
package ua.com.wl.dlp.domain.interactors

import ua.com.wl.dlp.data.api.requests.auth.AuthRequest
import ua.com.wl.dlp.data.api.requests.auth.CardsStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.dlp.data.api.requests.auth.SignUpRequest
import ua.com.wl.dlp.domain.interactors.events.AuthEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

interface AuthInteractor : EventsConsumer<AuthEvents> {
    suspend fun authenticate(request: AuthRequest): Result<Unit>
    suspend fun requestPhoneCode(phone: String): Result<Unit>
    /**
     * The token travels beside the request body, so both sign-in and sign-up need it from an
     * earlier step.
     */
    suspend fun signIn(request: SignInRequest, token: String): Result<Unit>
    suspend fun signUp(request: SignUpRequest, token: String): Result<Unit>
    suspend fun refreshToken(): Result<Unit>
    suspend fun restoreSession(): Result<Unit>
    suspend fun signOut(): Result<Unit>
    suspend fun verifyCode(params: CodeRequest): Result<Unit>
    suspend fun updateRememberMe(rememberMe: Boolean): Result<Unit>
    suspend fun checkCardsStatus(request: CardsStatusRequest): Result<Unit>
}
