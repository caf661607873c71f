/*
 * Checks that each sign-up button leads to its own screen with the argument that screen receives.
 * The city button must open AuthCitySelectorFragment with cityId 0. The loyalty card button must
 * open SignUpByLoyaltyCardFragment with User(0).
 */
package ua.com.wl.presentation.screens.auth

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import io.uployal.shoshovegan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ua.com.wl.dlp.core.navigation_models.User
import ua.com.wl.presentation.screens.auth.city_selector.AuthCitySelectorFragment
import ua.com.wl.presentation.screens.auth.sign_up.SignUpByLoyaltyCardFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.waitFor

@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Navigates to sign-up, presses the given button and returns the fragment the nav host then
     * shows as primary. The result is null if there is none, hence Any?.
     */
    private fun signUpThrough(button: Int): Any? {
        activity.navController.navigate(R.id.signUpFragment)
        waitFor { activity.findViewById<View>(button) != null }
        activity.findViewById<View>(button).performClick()
        waitFor { true }
        return (activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
    }

    @Test
    fun eachWayOpensItsDestinationWithItsArgument() {
        assertEquals(0, (signUpThrough(R.id.city_button) as AuthCitySelectorFragment).cityId)
        assertEquals(User(0), (signUpThrough(R.id.loyalty_card_button) as SignUpByLoyaltyCardFragment).user)
    }
}
