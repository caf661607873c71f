/*
 * A bare fragment marked Injectable, with one injected field, analytics.
 */
package ua.com.wl.presentation.screens.purchases.orders

import androidx.fragment.app.Fragment
import javax.inject.Inject
import ua.com.wl.analytics.Analytics
import ua.com.wl.core.di.dagger.Injectable

@Injectable
class OrdersFragment : Fragment() {
    @Inject
    lateinit var analytics: Analytics
}
