/*
 * Binding base for the main activity layout. It holds the layout's views that have ids as final
 * fields, plus a slot for the main view model. Subclasses pass in the views they found and manage
 * vm.
 */
package ua.com.wl.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.main.MainActivityVM;
import ua.com.wl.presentation.views.custom.CurvedBottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final FloatingActionButton barcodeButton;

  public final MaterialCardView cartLayout;

  public final MaterialTextView cartText;

  public final CoordinatorLayout navigationCoordinator;

  public final CurvedBottomNavigationView navigationView;

  public final Toolbar toolbar;

  /**
   * Protected, so it is set only through subclass code and stays null until then.
   */
  protected MainActivityVM vm;

  /**
   * Takes views already located under the root; the base class keeps the root itself.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      FloatingActionButton barcodeButton, MaterialCardView cartLayout, MaterialTextView cartText,
      CoordinatorLayout navigationCoordinator, CurvedBottomNavigationView navigationView, Toolbar toolbar) {
    super(_bindingComponent, _root, 2);
    this.barcodeButton = barcodeButton;
    this.cartLayout = cartLayout;
    this.cartText = cartText;
    this.navigationCoordinator = navigationCoordinator;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }
}
