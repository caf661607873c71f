/*
 * Context and view helpers for colors, drawables and inflation.
 */
package ua.com.wl.core.extensions.android

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat

fun Context.getColorCompat(id: Int): Int = ContextCompat.getColor(this, id)

/** Mutated, so a tint set on it stays on this copy. */
fun Context.getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(this, id)?.mutate()

/**
 * The parent only supplies layout params and the view is not attached, so the caller adds it, as
 * adapters do.
 */
fun ViewGroup.inflate(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

fun getColor(context: Context, id: Int): Int = context.getColorCompat(id)

fun Context.contextColor(id: Int): Int = getColorCompat(id)
