/*
 * Sets text with a fallback; setPlaceholderText does the same thing.
 */
package ua.com.wl.presentation.views.binding

import android.widget.TextView

object AttrsTextView {
    @JvmStatic
    fun setTextOrDefault(view: TextView, text: String?, default: String?) {
        // Null and empty text both show default; blank text such as " " is shown as it is.
        view.text = if (text.isNullOrEmpty()) default else text
    }

    @JvmStatic
    fun setPlaceholderText(view: TextView, text: String?, default: String?) = setTextOrDefault(view, text, default)
}
