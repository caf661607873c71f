package ua.com.wl.core.di.modules.presentation

import dagger.Module
import dagger.android.ContributesAndroidInjector
import ua.com.wl.presentation.screens.bookings.BookingsFragment
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment

@Module
abstract class MainFragmentsModule {
    @ContributesAndroidInjector
    abstract fun bookingsFragment(): BookingsFragment

    @ContributesAndroidInjector
    abstract fun bookingFragment(): BookingFragment
}
