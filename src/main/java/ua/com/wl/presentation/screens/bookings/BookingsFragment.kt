/*
 * Lists bookings: the injected configurator and shops interactor go to the adapter, and the
 * booking interactor's pages feed it from a coroutine on the view's lifecycle. Tapping a row opens
 * that booking's screen, and the book button opens the book destination.
 */
package ua.com.wl.presentation.screens.bookings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingConfig
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView
import io.uployal.shoshovegan.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.domain.interactors.BookingInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor

@Injectable
class BookingsFragment : Fragment(R.layout.fragment_bookings) {

    @Inject
    lateinit var configurator: Configurator

    @Inject
    lateinit var shopsInteractor: ShopsInteractor

    @Inject
    lateinit var bookingInteractor: BookingInteractor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = NavHostFragment.findNavController(this)
        val adapter = BookingsAdapter(configurator, shopsInteractor)
        adapter.itemClickListener = { navController.navigate(BookingsFragmentDirections.Booking(it.id, false)) }
        view.findViewById<RecyclerView>(R.id.bookings_list).adapter = adapter
        view.findViewById<View>(R.id.book_button).setOnClickListener { navController.navigate(R.id.book) }
        // Tied to the view lifecycle, so collection stops with the view and starts again with a
        // new one. collectLatest drops an unfinished submit when newer data arrives, and the cast
        // fails for any item that is not a Booking.
        viewLifecycleOwner.lifecycleScope.launch {
            // shop id 0: no shop is chosen on this screen
            bookingInteractor.getBookingsPaged(0, PagingConfig(20))
                .map { data -> data.map { it as Booking } }
                .collectLatest(adapter::submitData)
        }
    }
}
