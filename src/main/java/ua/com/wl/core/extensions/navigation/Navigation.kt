package ua.com.wl.core.extensions.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The nav controller, only while [destinationId] is the current destination. */
fun Fragment.navController(destinationId: Int): NavController? =
    NavHostFragment.findNavController(this).takeIf { it.currentDestination?.id == destinationId }
