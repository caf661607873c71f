/*
 * Turns content into a barcode bitmap in the format chosen by the configurator.
 */
package ua.com.wl.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import ua.com.wl.data.properties.Configurator

/** Draws [content] as a barcode of the given size, kept within the bounds; null when it can't be encoded. */
fun barcodeBitmap(
    barcodeWidth: Int,
    barcodeHeight: Int,
    boundsWidth: Int,
    boundsHeight: Int,
    barcodeFormat: Configurator.BarcodeFormat,
    content: String
): Bitmap? {
    val format = when (barcodeFormat) {
        Configurator.BarcodeFormat.QR -> com.google.zxing.BarcodeFormat.QR_CODE
        Configurator.BarcodeFormat.CODE_128 -> com.google.zxing.BarcodeFormat.CODE_128
    }
    val matrix = try {
        // Each side is capped by its bound: a 800×300 barcode within 720×1280 bounds is encoded at
        // 720×300. Content the format cannot hold throws, and either exception gives null.
        MultiFormatWriter().encode(content, format, minOf(barcodeWidth, boundsWidth), minOf(barcodeHeight, boundsHeight))
    } catch (e: WriterException) {
        return null
    } catch (e: IllegalArgumentException) {
        return null
    }
    // Pixels are row-major: with width 4, index 9 is x 1, y 2; set cells are black and all others
    // white.
    val pixels = IntArray(matrix.width * matrix.height) { if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}
