/*
 * Dagger module that registers an injector for OrdersFragment. The subcomponent factory is bound
 * into a map keyed by OrdersFragment.class, so dagger.android can look up that key and create an
 * OrdersFragmentSubcomponent to inject each OrdersFragment.
 */
package ua.com.wl.core.di.modules.presentation;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.purchases.orders.OrdersFragment;

@dagger.Module(subcomponents = MainFragmentsModule_ContributeOrdersFragment.OrdersFragmentSubcomponent.class)
public abstract class MainFragmentsModule_ContributeOrdersFragment {
    @dagger.Binds @dagger.multibindings.IntoMap @dagger.multibindings.ClassKey(OrdersFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OrdersFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface OrdersFragmentSubcomponent extends AndroidInjector<OrdersFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OrdersFragment> {

        }
    }
}
