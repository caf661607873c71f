package ua.com.wl.presentation.screens.bookings

import androidx.fragment.app.Fragment

class BookingsFragment : Fragment()
