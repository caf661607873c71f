/*
 * Wires up view model creation: a map key annotation, a factory that builds view models from
 * Dagger providers, and a module that binds that factory and registers the main activity and its
 * view model.
 */
package ua.com.wl.core.di.modules.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import javax.inject.Inject
import javax.inject.Provider
import kotlin.reflect.KClass
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.main.MainActivityVM

@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)

class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creators.getValue(modelClass).get() as T
}

@Module(includes = [MainFragmentsModule::class])
abstract class PresentationModule {
    @ContributesAndroidInjector
    abstract fun mainActivity(): MainActivity

    @Binds
    abstract fun viewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(MainActivityVM::class)
    abstract fun mainActivityVM(viewModel: MainActivityVM): ViewModel
}
