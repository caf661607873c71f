/*
 * Registers the main screen's fragments for Android injection and puts their view models into the
 * map that ViewModelFactory reads, each keyed by its own class. It also includes
 * MainFragmentsModule_ContributeOrdersFragment, so those bindings join this graph.
 */
package ua.com.wl.core.di.modules.presentation

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import ua.com.wl.presentation.screens.bookings.BookingsFragment
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment
import ua.com.wl.presentation.screens.bookings.booking.BookingFragmentVM
import ua.com.wl.presentation.screens.cart.CartFragment
import ua.com.wl.presentation.screens.cart.CartFragmentVM
import ua.com.wl.presentation.screens.bookings.book.BookFragment
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM

@Module(includes = [MainFragmentsModule_ContributeOrdersFragment::class])
abstract class MainFragmentsModule {
    /**
     * Each ContributesAndroidInjector method creates a subcomponent that can inject that fragment
     * type.
     */
    @ContributesAndroidInjector
    abstract fun bookingsFragment(): BookingsFragment

    @ContributesAndroidInjector
    abstract fun bookingFragment(): BookingFragment

    /**
     * Without this entry, asking ViewModelFactory for BookingFragmentVM fails at the map lookup;
     * the Cart and Book entries below follow the same pattern.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BookingFragmentVM::class)
    abstract fun bookingFragmentVM(viewModel: BookingFragmentVM): ViewModel

    @ContributesAndroidInjector
    abstract fun contributeCartFragment(): CartFragment

    @Binds
    @IntoMap
    @ViewModelKey(CartFragmentVM::class)
    abstract fun cartFragmentVM(viewModel: CartFragmentVM): ViewModel

    @ContributesAndroidInjector
    abstract fun contributeBookFragment(): BookFragment

    @Binds
    @IntoMap
    @ViewModelKey(BookFragmentVM::class)
    abstract fun bookFragmentVM(viewModel: BookFragmentVM): ViewModel
}
