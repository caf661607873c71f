/*
 * Builds the navigation actions that leave the sign-up screen. Each action pairs a destination
 * action id with a Bundle of arguments for the Navigation component. One action carries a city id
 * as an int. The other carries a User, stored as Parcelable or Serializable depending on which
 * interface the User class implements.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.uployal.shoshovegan.R
import java.io.Serializable
import ua.com.wl.dlp.core.navigation_models.User

class SignUpFragmentDirections {

  companion object

  data class ActionSignUpFragmentToAuthCitySelectorFragment(
    val cityId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_signUpFragment_to_authCitySelectorFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("city_id", this.cityId)
        return result
      }
  }

  data class ActionSignUpFragmentToSignUpByLoyaltyCardFragment(
    val user: User
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_signUpFragment_to_signUpByLoyaltyCardFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a User that implements both interfaces goes in as
        // Parcelable. The check looks at the class, not the instance, so every call takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
            result.putParcelable("user", this.user as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
            result.putSerializable("user", this.user as Serializable)
        } else {
            // This is reached only when User implements neither interface. In that case this
            // action can never build its arguments.
            throw UnsupportedOperationException(
                User::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
      }
  }
}
