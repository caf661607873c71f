/*
 * Dagger module for the data layer. It binds the interactor interfaces to their implementations
 * and provides a single Retrofit API whose base URL comes from the configurator.
 */
package ua.com.wl.core.di.modules

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.domain.interactors.BookingInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.dlp.domain.interactors.impl.BookingInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl

@Module
abstract class DataModule {
    /**
     * A Binds method has no body; Dagger constructs the implementation through its injectable
     * constructor.
     */
    @Binds
    abstract fun bindShopsInteractor(impl: ShopsInteractorImpl): ShopsInteractor

    @Binds
    abstract fun bindBookingInteractor(impl: BookingInteractorImpl): BookingInteractor

    /**
     * createApi is a plain function, so it can also be called directly with any base URL.
     */
    companion object {
        /**
         * Retrofit rejects a base URL that does not end in a slash, so the configured value must
         * end in one; Singleton makes all callers share one API object and its HTTP client.
         */
        @Provides
        @Singleton
        fun provideApi(configurator: Configurator): DlpApi = createApi(configurator.getBaseUrl())

        /**
         * The backend's JSON names are snake_case. Replies are handed over on the network thread,
         * not posted to the main looper, which a suspended caller doesn't need.
         */
        fun createApi(baseUrl: String): DlpApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .callbackExecutor { it.run() }
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                )
            )
            .build()
            .create(DlpApi::class.java)
    }
}
