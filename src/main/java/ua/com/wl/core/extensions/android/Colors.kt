package ua.com.wl.core.extensions.android

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun Context.contextColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
