/*
 * Application that builds the Dagger graph on start and acts as the injector source for activities
 * and fragments.
 */
package ua.com.wl

import android.app.Application
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import ua.com.wl.core.di.AppComponent
import ua.com.wl.core.di.DaggerAppComponent

class App : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        component = DaggerAppComponent.factory().create(this)
        // Fills androidInjector, so it must run before anything asks this application for an
        // injector.
        component.inject(this)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector
}
