/*
 * Each suspend method makes one HTTP call and returns the parsed body, throwing an HTTP exception
 * on a non-2xx reply. List endpoints take a page and a page size and return PagedResponse.
 */
package ua.com.wl.dlp.data.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.requests.booking.BookingRequest
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.shop.Shop

/**
 * The backend's REST endpoints; null query values are left out.
 */
interface DlpApi {
    /**
     * Optional filters default to null, so callers pass by name only the ones they need.
     */
    @GET("shops")
    suspend fun getShops(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("shop_id") shopId: Int? = null,
        @Query("chain_id") chainId: Int? = null,
        @Query("city_id") cityId: Int? = null,
        @Query("name") name: String? = null,
        @Query("addr") addr: String? = null,
        @Query("sort") sort: String? = null,
        @Query("is_favorite") isFavorite: Boolean? = null,
        @Query("has_offers") hasOffers: Boolean? = null,
    ): PagedResponse<Shop>

    @GET("shops/{id}")
    suspend fun getShop(@Path("id") id: Int): Shop

    /**
     * Toggles the shop's favorite mark.
     */
    @POST("shops/{id}/favorite")
    suspend fun favoriteShop(@Path("id") id: Int): Shop

    /**
     * shop_id is required here, unlike in getShops.
     */
    @GET("bookings")
    suspend fun getBookings(
        @Query("shop_id") shopId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): PagedResponse<Booking>

    @POST("bookings")
    suspend fun createBooking(@Body request: BookingRequest): Booking

    @GET("bookings/{id}")
    suspend fun getBooking(@Path("id") id: Int): Booking

    /**
     * The map is sent as a JSON object, e.g. mapOf("status" to 2) becomes {"status":2}.
     */
    @PATCH("bookings/{id}")
    suspend fun updateBookingStatus(@Path("id") id: Int, @Body status: Map<String, Int>): Booking

    @POST("bookings/{id}/cancel")
    suspend fun cancelBooking(@Path("id") id: Int): Booking

    /**
     * Returns Unit, so the reply body is not read.
     */
    @DELETE("bookings/{id}")
    suspend fun deleteBooking(@Path("id") id: Int)
}
