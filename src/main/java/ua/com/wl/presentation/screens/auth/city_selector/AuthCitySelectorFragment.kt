/*
 * Reads city_id from its arguments, 0 if absent; throws without arguments.
 */
package ua.com.wl.presentation.screens.auth.city_selector

import androidx.fragment.app.Fragment

class AuthCitySelectorFragment : Fragment() {
    val cityId: Int get() = requireArguments().getInt("city_id")
}
