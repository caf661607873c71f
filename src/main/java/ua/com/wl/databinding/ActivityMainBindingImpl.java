/*
 * Binds activity_main to a MainActivityVM. The barcode button shows a QR or a plain barcode icon
 * depending on the configurator's format, and the cart text shows the total and count from the
 * view model's cart LiveData. Changes set bits in mDirtyFlags: 0x1 for the cart LiveData, 0x2 for
 * the view model and 0x4 for a full invalidation. executeBindings reads and clears these bits
 * under the object lock, then recomputes only what the set bits require.
 */
package ua.com.wl.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ActivityMainBindingImpl extends ActivityMainBinding   {

    /**
     * Maps view ids to slots 3–10 of the 11-slot array that mapBindings fills; slots 0–2 are not
     * looked up through this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(io.uployal.shoshovegan.R.id.app_bar, 3);
        sViewsWithIds.put(io.uployal.shoshovegan.R.id.toolbar, 4);
        sViewsWithIds.put(io.uployal.shoshovegan.R.id.frameLayout3, 5);
        sViewsWithIds.put(io.uployal.shoshovegan.R.id.main_host_fragment, 6);
        sViewsWithIds.put(io.uployal.shoshovegan.R.id.cart_layout, 7);
        sViewsWithIds.put(io.uployal.shoshovegan.R.id.appCompatImageView, 8);
        sViewsWithIds.put(io.uployal.shoshovegan.R.id.navigation_coordinator, 9);
        sViewsWithIds.put(io.uployal.shoshovegan.R.id.navigation_view, 10);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll immediately narrows it to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
            , (ua.com.wl.presentation.views.custom.CurvedBottomNavigationView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.barcodeButton.setTag(null);
        this.cartText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag("main_activity_root_view");
        // Storing the binding under R.id.dataBinding on the root lets it be retrieved from the
        // root view later.
        root.setTag(io.uployal.shoshovegan.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations: 0 is the cart LiveData from
        // updateLiveDataRegistration, and 1 is the view model from setVm.
        switch (localFieldId) {
            case 0 :
                return onCartChanged((androidx.lifecycle.LiveData<ua.com.wl.dlp.data.db.entities.shop.CartStatus>) object, fieldId);
            case 1 :
                return onViewModelChanged(fieldId);
        }
        return false;
    }
    private boolean onCartChanged(androidx.lifecycle.LiveData<ua.com.wl.dlp.data.db.entities.shop.CartStatus> cart, int fieldId) {
        // Only field id 0 marks the cart dirty; a notification with any other field id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives while bindings
        // run sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ua.com.wl.presentation.screens.main.MainActivityVM viewModel = vm;
        androidx.lifecycle.LiveData<ua.com.wl.dlp.data.db.entities.shop.CartStatus> cartVmCart = null;
        android.graphics.drawable.Drawable barcodeButtonDrawable = null;
        java.lang.String qrFormatName = null;
        ua.com.wl.dlp.data.db.entities.shop.CartStatus cartVmCartGetValue = null;
        int cartVmCartGetValueCount = 0;
        float cartVmCartGetValueTotal = 0f;

        // 0x6 means the view model changed or everything is invalid; a cart-only change (0x1)
        // skips the barcode icon.
        if ((dirtyFlags & 0x6L) != 0) {
            qrFormatName = ua.com.wl.data.properties.Configurator.BarcodeFormat.QR.name();
        }
        // Example: flags 0x1 skip the icon but still re-read the cart and call setCart, while
        // flags 0x2 or 0x4 do both.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                ua.com.wl.data.properties.Configurator configurator = null;
                ua.com.wl.data.properties.Configurator.BarcodeFormat barcodeFormat = null;
                // With no view model or no configurator, the format stays null, the comparison
                // below is false, and ic_barcode is used.
                if (viewModel != null) {
                    configurator = viewModel.configurator;
                }
                if (configurator != null) {
                    barcodeFormat = configurator.getBarcodeFormat();
                }
                // enum names are shared constants, so identity matches the QR format
                boolean isQrFormat = (barcodeFormat != null ? barcodeFormat.name() : null) == qrFormatName;
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= isQrFormat ? 0x10L : 0x8L;
                }
                barcodeButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(barcodeButton.getContext(), isQrFormat ? io.uployal.shoshovegan.R.drawable.ic_barcode_qr : io.uployal.shoshovegan.R.drawable.ic_barcode);
            }

            if (viewModel != null) {
                cartVmCart = viewModel.cart;
            }
            // Re-registering on every pass keeps local field 0 pointed at the current view model's
            // cart; a null cart drops the observation.
            updateLiveDataRegistration(0, cartVmCart);

            if (cartVmCart != null) {
                cartVmCartGetValue = cartVmCart.getValue();
            }

            // An empty LiveData or a missing view model passes total 0 and count 0 to setCart.
            if (cartVmCartGetValue != null) {
                cartVmCartGetValueCount = cartVmCartGetValue.count;
                cartVmCartGetValueTotal = cartVmCartGetValue.total;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            barcodeButton.setImageDrawable(barcodeButtonDrawable);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ua.com.wl.presentation.views.binding.AttrsCartKt.setCart(this.cartText, cartVmCartGetValueTotal,cartVmCartGetValueCount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than ORed in: the 0x4 bit alone makes both the 0x6 and
            // 0x7 tests in executeBindings pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (ua.com.wl.BR.viewModel == variableId) {
            setVm((ua.com.wl.presentation.screens.main.MainActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private void setVm(ua.com.wl.presentation.screens.main.MainActivityVM viewModel) {
        // Registering the view model as local field 1 routes its change notifications to
        // onFieldChange.
        updateRegistration(1, viewModel);
        this.vm = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ua.com.wl.BR.viewModel);
        super.requestRebind();
    }
}
