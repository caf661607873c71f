/*
 * Fragment lifecycle callback that performs Android injection for fragments that opt in.
 */
package ua.com.wl.core.di.dagger

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.android.support.AndroidSupportInjection

/** Marks a fragment that [FragmentInjector] injects when it attaches. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Injectable

/**
 * Has effect only on FragmentManagers it is registered with, and runs before each fragment
 * attaches.
 */
object FragmentInjector : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // Runtime retention is what lets this reflection check see the annotation; fragments
        // without it are left alone.
        if (f.javaClass.isAnnotationPresent(Injectable::class.java)) {
            AndroidSupportInjection.inject(f)
        }
    }
}
