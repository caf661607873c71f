/*
 * Declares order operations. They are paged order flows per shop, an observable single order, and
 * suspending commands by order id whose Result carries a nullable Unit. Pre-orders are created
 * from a request, cleared in bulk, or saved locally as the last pre-order.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import ua.com.wl.dlp.data.api.requests.orders.order.RateOrderRequest
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder

interface OrdersInteractor {
    fun observeOrder(id: Int): Flow<Any?>
    fun getOrdersPaged(shopId: Int, config: PagingConfig): Flow<PagingData<Any>>
    fun getShopOrdersPaged(shopId: Int, config: PagingConfig): Flow<PagingData<Any>>
    suspend fun clearPreOrders(): Result<Unit>
    suspend fun getOrderDetails(orderId: Int): Result<Unit?>
    suspend fun createPreOrder(request: PreOrderRequest): Result<Unit?>
    suspend fun setOrderStatus(orderId: Int, orderStatus: Int): Result<Unit?>
    suspend fun cancelOrder(orderId: Int): Result<Unit?>
    suspend fun rateOrder(orderId: Int, request: RateOrderRequest): Result<Unit?>
    /**
     * Takes both the order being repeated and the id of the new order.
     */
    suspend fun repeatOrder(oldOrderId: Int, newOrderId: Int): Result<Unit?>
    /**
     * Returns no Result, so any failure can reach the caller only as a thrown exception.
     */
    suspend fun saveLastPreOrder(preOrder: LastPreOrder)
}
