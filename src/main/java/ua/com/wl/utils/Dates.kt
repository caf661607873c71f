package ua.com.wl.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** Formats a server date-time ("yyyy-MM-dd'T'HH:mm:ss"); null when it can't be read. */
fun formatDate(s: String?, pattern: String): String? = runCatching {
    // The server text is parsed in Locale.US so its digits read on any device. Output follows the
    // device locale. A null s fails inside runCatching and gives null.
    SimpleDateFormat(pattern, Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(s!!)!!)
}.getOrNull()

fun String.formatDateTime(pattern: String): String? = formatDate(this, pattern)
