/*
 * Provides app-wide singletons built from the application: the configurator and the Room database.
 */
package ua.com.wl.core.di.modules

import android.app.Application
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.Database

@Module
object AppModule {
    @Provides
    @Singleton
    fun configurator(app: Application): Configurator = Configurator(app)

    @Provides
    @Singleton
    fun database(app: Application): Database = Room.databaseBuilder(app, Database::class.java, "dlp.db").build()
}
