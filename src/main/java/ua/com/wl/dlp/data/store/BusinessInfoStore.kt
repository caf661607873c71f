/*
 * Keeps the settings record's one flag in private preferences and mirrors it in LiveData. get
 * reads the preferences on every call, and set writes with apply and posts the given record, so
 * businessInfo observers receive it later on the main thread.
 */
package ua.com.wl.dlp.data.store

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs

/**
 * Keeps the business settings in SharedPreferences and publishes them as LiveData.
 */
@Singleton
class BusinessInfoStore @Inject constructor(context: Application) {
    private val prefs = context.getSharedPreferences("business_info", Context.MODE_PRIVATE)
    /**
     * Seeded from get(), so prefs must be declared above it.
     */
    private val data = MutableLiveData(get())

    val businessInfo: LiveData<BusinessInfoPrefs> = data

    fun get(): BusinessInfoPrefs = BusinessInfoPrefs(prefs.getBoolean(CHAINS_ENABLED, false))

    fun set(info: BusinessInfoPrefs) {
        prefs.edit().putBoolean(CHAINS_ENABLED, info.getChainsEnabled()).apply()
        data.postValue(info)
    }

    private companion object {
        const val CHAINS_ENABLED = "chains_enabled"
    }
}
