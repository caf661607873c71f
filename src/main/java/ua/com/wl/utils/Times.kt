package ua.com.wl.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** A time as "HH:mm", which sorts in time order; [is12h] reads it as "h:mm a". */
fun String.normalizeTime(is12h: Boolean): String =
    if (is12h) SimpleDateFormat("HH:mm", Locale.US).format(SimpleDateFormat("h:mm a", Locale.US).parse(this)!!)
    else padStart(5, '0')
