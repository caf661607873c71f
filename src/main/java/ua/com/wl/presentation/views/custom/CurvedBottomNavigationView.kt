/*
 * A BottomNavigationView with nothing added, usable from layouts through the two-argument
 * constructor.
 */
package ua.com.wl.presentation.views.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

class CurvedBottomNavigationView(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs)
