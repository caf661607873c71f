package ua.com.wl.utils

import android.text.SpannableString
import android.text.Spanned

/** Spans the whole text; spans it already carries are kept. */
fun CharSequence.applySpan(span: Any): SpannableString =
    SpannableString(this).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
