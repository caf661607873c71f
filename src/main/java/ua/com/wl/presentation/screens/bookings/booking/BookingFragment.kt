/*
 * Shows one booking whose id comes from the "table_reservation_id" argument. The id is set on the
 * view model when it is created, before the first LOAD is sent; a swipe sends REFRESH, and
 * failures that are not CoreRuntimeException show a toast. With "to_home" set, back leads to the
 * bookings screen.
 */
package ua.com.wl.presentation.screens.bookings.booking

import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import io.uployal.shoshovegan.R
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.BindingFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.dlp.databinding.FragmentBookingBinding
import ua.com.wl.dlp.domain.exceptions.CoreRuntimeException
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.utils.showNetworkErrorToast

@Injectable
class BookingFragment : BindingFragment<FragmentBookingBinding, BookingFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId() = R.layout.fragment_booking

    override fun createViewModel(binding: FragmentBookingBinding) =
        ViewModelProvider(this, viewModelFactory)[BookingFragmentVM::class.java].apply {
            // getInt gives 0 when the argument is absent.
            bookingId.value = requireArguments().getInt("table_reservation_id")
        }

    override fun initBindingVariables() {
        val viewModel = viewModel!!
        binding!!.swipeRefresh.setOnRefreshListener { viewModel.uiEvent.value = UiEvent.REFRESH }
        // a failure that isn't the app's own (no connection, server error) is told by a toast
        viewModel.uiState.observe(viewLifecycleOwner) {
            if (it.isError && it.error !is CoreRuntimeException) showNetworkErrorToast(requireContext())
        }
        if (!isViewRestored) viewModel.uiEvent.value = UiEvent.LOAD
        if (requireArguments().getBoolean("to_home")) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                val navController = NavHostFragment.findNavController(this@BookingFragment)
                // Pops back to bookings and keeps it; if bookings is not on the back stack, it is
                // opened instead.
                if (!navController.popBackStack(R.id.bookings, false)) navController.navigate(R.id.bookings)
            }
        }
    }
}
