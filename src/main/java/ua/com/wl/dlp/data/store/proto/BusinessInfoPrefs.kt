package ua.com.wl.dlp.data.store.proto

/**
 * The business settings record.
 */
data class BusinessInfoPrefs(private val chainsEnabled: Boolean = false) {
    /**
     * Java-style getter for the private field; false unless given.
     */
    fun getChainsEnabled(): Boolean = chainsEnabled
}
