/*
 * Loads the properties file once at construction and exposes typed getters over it.
 */
package ua.com.wl.data.properties

import android.content.Context
import java.util.Properties

/** The app's settings, read from assets/configurator.properties. */
class Configurator(context: Context) {

    enum class BarcodeFormat { QR, CODE_128 }

    val properties = Properties().apply { context.assets.open("configurator.properties").use { load(it) } }

    /**
     * valueOf throws when the key is missing or the value is not an exact enum name, e.g. "qr" in
     * lower case.
     */
    fun getBarcodeFormat(): BarcodeFormat = BarcodeFormat.valueOf(properties.getProperty("barcode_format"))

    /**
     * A missing key or any text other than "true", in any case, reads as false.
     */
    fun is12HTimeFormat(): Boolean = properties.getProperty("time_format_12h").toBoolean()

    fun getBaseUrl(): String = properties.getProperty("base_url")
}
