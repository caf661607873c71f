/*
 * Root Dagger graph built from the application instance. It injects App and exposes the
 * configurator, the database and the balance assistant to code that is not injected.
 */
package ua.com.wl.core.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import ua.com.wl.App
import ua.com.wl.core.di.modules.AppModule
import ua.com.wl.core.di.modules.DataModule
import ua.com.wl.core.di.modules.presentation.PresentationModule
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.Database
import ua.com.wl.dlp.domain.interactors.impl.assistants.BalanceAssistant

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, DataModule::class, PresentationModule::class])
interface AppComponent {
    fun inject(app: App)

    fun configurator(): Configurator

    fun database(): Database

    fun balanceAssistant(): BalanceAssistant

    @Component.Factory
    interface Factory {
        /**
         * Binding the application lets modules take Application as a parameter, as AppModule does.
         */
        fun create(@BindsInstance app: Application): AppComponent
    }
}
