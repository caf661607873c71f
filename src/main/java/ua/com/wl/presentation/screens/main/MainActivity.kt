/*
 * Hosts the app's screens in a navigation host and links the toolbar, bottom navigation, cart bar
 * and barcode button to it. onCreate injects the activity and registers the fragment injector
 * before super.onCreate, then builds the view model and binding and connects NavigationUI.
 * ScreenCallbacks then shows or hides the chrome as each destination's view is created. Screens
 * switch or mark the bottom tab through selectNavigationItem, and the barcode button shows the
 * stored card number as a barcode.
 */
package ua.com.wl.presentation.screens.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import dagger.android.AndroidInjection
import io.uployal.shoshovegan.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import ua.com.wl.BR
import ua.com.wl.core.di.dagger.FragmentInjector
import ua.com.wl.databinding.ActivityMainBinding
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.Navigabless
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.views.binding.BarcodeGlobalLayoutListener

class MainActivity : AppCompatActivity(), Navigable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MainActivityVM

    lateinit var binding: ActivityMainBinding

    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        // super.onCreate recreates restored fragments, so the injection callback must be
        // registered first; true also covers child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentInjector, true)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[MainActivityVM::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.setVariable(BR.viewModel, viewModel)
        // Lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)

        // The cast throws if main_host_fragment is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment).navController
        NavigationUI.setupActionBarWithNavController(this, navController)
        NavigationUI.setupWithNavController(binding.navigationView, navController)
        // Registered after setContentView because the callbacks use binding.
        supportFragmentManager.registerFragmentLifecycleCallbacks(ScreenCallbacks(), true)

        binding.cartLayout.setOnClickListener { navController.navigate(R.id.cartFragment) }
        binding.barcodeButton.setOnClickListener { showBarcode() }
    }

    /**
     * The default handling is used only when the nav controller has nothing to go up to.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    override fun selectNavigationItem(itemId: Int, navigate: Boolean) {
        if (navigate) {
            // Setting the selected item fires the bottom view's selection, which
            // setupWithNavController turns into navigation; the else branch only moves the check
            // mark, and an unknown id is ignored.
            binding.navigationView.selectedItemId = itemId
        } else {
            binding.navigationView.menu.findItem(itemId)?.isChecked = true
        }
    }

    private fun showBarcode() {
        lifecycleScope.launch {
            // This is empty when no profile is stored.
            val content = viewModel.getCardNumber()
            val image = AppCompatImageView(this@MainActivity)
            val metrics = resources.displayMetrics
            // The image has no size until the dialog lays it out, so the listener is given the
            // screen size, the image, the content and the configured format to draw the barcode.
            image.viewTreeObserver.addOnGlobalLayoutListener(
                BarcodeGlobalLayoutListener(metrics.widthPixels, metrics.heightPixels, image, content, viewModel.configurator.getBarcodeFormat())
            )
            AlertDialog.Builder(this@MainActivity).setView(image).show()
        }
    }

    /** Shows or hides the bottom navigation and the cart bar, and takes a screen's toolbar title. */
    private inner class ScreenCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        /**
         * The toolbar title changes only when the fragment is Toolbared and has a title; otherwise
         * the previous title stays.
         */
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            // Only destinations, the direct children of the nav host, change the chrome; nested
            // fragments reported by the recursive registration are skipped.
            if (f.parentFragment !is NavHostFragment) return
            // Navigabless screens hide both the bottom navigation and the cart bar; all other
            // destinations show them.
            val visibility = if (f is Navigabless) View.GONE else View.VISIBLE
            binding.navigationCoordinator.visibility = visibility
            binding.cartLayout.visibility = visibility
            (f as? Toolbared)?.getToolbarContent()?.title?.let { binding.toolbar.title = it }
        }
    }
}
