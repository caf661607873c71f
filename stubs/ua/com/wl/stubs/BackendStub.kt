// A stand-in for the app's REST backend, not the real server: it serves only the endpoints that
// ShopsInteractorImpl and BookingInteractorImpl call (see DlpApi), over an in-memory store, on
// 127.0.0.1. Tests and the start command seed it through addShop/addBooking.
package ua.com.wl.stubs

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import ua.com.wl.dlp.data.api.requests.booking.BookingRequest
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus
import ua.com.wl.dlp.data.db.entities.shop.Shop

/**
 * port 0 takes any free port; baseUrl tells which.
 */
class BackendStub(port: Int = 0) {
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val shops = LinkedHashMap<Int, Shop>()
    private val bookings = LinkedHashMap<Int, Booking>()
    private var nextBookingId = 1

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                respond(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    @Synchronized
    fun addShop(shop: Shop) {
        shops[shop.id] = shop
    }

    @Synchronized
    fun addBooking(booking: Booking) {
        bookings[booking.id] = booking
        nextBookingId = maxOf(nextBookingId, booking.id + 1)
    }

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val body = exchange.requestBody.reader().readText()
        val (code, reply) = synchronized(this) { route(exchange.requestMethod, path, query, body) }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (code == 204) -1 else bytes.size.toLong())
        if (code != 204) exchange.responseBody.write(bytes)
    }

    private fun route(method: String, path: List<String>, query: Map<String, String>, body: String): Pair<Int, Any?> {
        val id = path.getOrNull(1)?.toIntOrNull()
        val action = "$method ${path[0]}${if (id != null) "/id" else ""}${path.getOrNull(2)?.let { "/$it" } ?: ""}"
        return when (action) {
            "GET shops" -> 200 to page(filterShops(query), query)
            "GET shops/id" -> shops[id]?.let { 200 to it } ?: (404 to null)
            "POST shops/id/favorite" -> shops[id]?.let { shop ->
                200 to shop.copy(isFavorite = !shop.isFavorite).also { shops[shop.id] = it }
            } ?: (404 to null)
            // shop_id 0: no shop chosen, every booking
            "GET bookings" -> 200 to page(bookings.values.filter { query["shop_id"] in listOf("0", "${it.shop?.id}") }, query)
            "POST bookings" -> {
                val request = gson.fromJson(body, BookingRequest::class.java)
                val shop = shops[request.shopId] ?: return 400 to null
                val newId = nextBookingId++
                val booking = Booking(
                    newId, "$newId".padStart(6, '0'), BookingStatus.OPENED.value, "${request.date}T${request.time}:00", shop,
                )
                bookings[booking.id] = booking
                201 to booking
            }
            "GET bookings/id" -> bookings[id]?.let { 200 to it } ?: (404 to null)
            "PATCH bookings/id" -> changeStatus(id, gson.fromJson(body, JsonObject::class.java)["status"].asInt)
            "POST bookings/id/cancel" -> changeStatus(id, BookingStatus.REJECTED_BY_CONSUMER.value)
            "DELETE bookings/id" -> bookings.remove(id)?.let { 204 to null } ?: (404 to null)
            else -> 404 to null
        }
    }

    private fun filterShops(query: Map<String, String>): List<Shop> {
        val filters = listOf<(Shop) -> Boolean>(
            { shop -> query["shop_id"]?.let { shop.id == it.toInt() } ?: true },
            { shop -> query["chain_id"]?.let { shop.chain?.id == it.toInt() } ?: true },
            { shop -> query["city_id"]?.let { shop.cityId == it.toInt() } ?: true },
            { shop -> query["name"]?.let { shop.name.orEmpty().contains(it, true) } ?: true },
            { shop -> query["addr"]?.let { shop.address.orEmpty().contains(it, true) } ?: true },
            { shop -> query["is_favorite"]?.let { shop.isFavorite == it.toBoolean() } ?: true },
            { shop -> query["has_offers"]?.let { shop.hasOffers == it.toBoolean() } ?: true },
        )
        val found = shops.values.filter { shop -> filters.all { it(shop) } }
        return when (query["sort"]) {
            "name" -> found.sortedBy { it.name }
            "-name" -> found.sortedByDescending { it.name }
            else -> found
        }
    }

    private fun <T> page(items: List<T>, query: Map<String, String>): PagedResponse<T> {
        val page = query["page"]?.toInt() ?: 1
        val size = query["page_size"]?.toInt() ?: 20
        val next = if (page * size < items.size) page + 1 else null
        return PagedResponse(next, items.drop((page - 1) * size).take(size))
    }

    private fun changeStatus(id: Int?, status: Int): Pair<Int, Any?> =
        bookings[id]?.let { booking -> 200 to booking.copy(status = status).also { bookings[booking.id] = it } }
            ?: (404 to null)
}
