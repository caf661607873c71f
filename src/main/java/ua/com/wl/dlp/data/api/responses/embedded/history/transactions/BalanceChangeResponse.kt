/*
 * Balance reply; either field is null when the JSON leaves it out.
 */
package ua.com.wl.dlp.data.api.responses.embedded.history.transactions

data class BalanceChangeResponse(val currency: String?, val balance: Double?)
