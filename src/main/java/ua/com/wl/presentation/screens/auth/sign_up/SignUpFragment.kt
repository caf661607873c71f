/*
 * The current cityId goes both ways: as a plain argument to the city selector, and wrapped in a
 * User to the loyalty-card sign-up, which reads it back as its user argument.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import io.uployal.shoshovegan.R
import ua.com.wl.dlp.core.navigation_models.User

/** Offers the two ways on from sign-up: choosing the city, or signing up by loyalty card. */
class SignUpFragment : Fragment(R.layout.fragment_sign_up) {

    /**
     * Read at tap time, so the value set before the tap is the one sent.
     */
    var cityId = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = NavHostFragment.findNavController(this)
        view.findViewById<View>(R.id.city_button).setOnClickListener {
            navController.navigate(SignUpFragmentDirections.ActionSignUpFragmentToAuthCitySelectorFragment(cityId))
        }
        view.findViewById<View>(R.id.loyalty_card_button).setOnClickListener {
            navController.navigate(SignUpFragmentDirections.ActionSignUpFragmentToSignUpByLoyaltyCardFragment(User(cityId)))
        }
    }
}

class SignUpByLoyaltyCardFragment : Fragment() {
    /**
     * Null when no user argument was passed.
     */
    val user: User? get() = requireArguments().getParcelable("user")
}
