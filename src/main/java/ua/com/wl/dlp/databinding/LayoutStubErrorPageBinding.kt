/*
 * Binds the error page stub through typed setters for the ui state, the root's visibility and the
 * retry listener; each setter stores its value and requests a rebind. executeBindings applies all
 * three together, and setVariable accepts no ids, so these setters are the only way in.
 */
package ua.com.wl.dlp.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.uployal.shoshovegan.R
import ua.com.wl.dlp.domain.exceptions.CoreRuntimeException
import ua.com.wl.dlp.generated.callback.OnClickListener
import ua.com.wl.presentation.screens.UiState

abstract class LayoutStubErrorPageBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val errorText: MaterialTextView,
    @JvmField val retryButton: MaterialButton,
) : ViewDataBinding(bindingComponent, root, 0) {
    abstract fun setUiState(uiState: UiState?)
    abstract fun setVisibility(visibility: Int)
    abstract fun setOnRetryClickListener(listener: OnClickListener?)
}

class LayoutStubErrorPageBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    LayoutStubErrorPageBinding(bindingComponent, root, bindings[1] as MaterialTextView, bindings[2] as MaterialButton) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null))

    private var uiState: UiState? = null
    /**
     * GONE by default, so the page stays hidden until told otherwise.
     */
    private var visibility = View.GONE
    private var listener: OnClickListener? = null
    /**
     * true so the first pass binds the defaults.
     */
    private var dirty = true

    init {
        root.setTag(R.id.dataBinding, this)
    }

    override fun setUiState(uiState: UiState?) = set { this.uiState = uiState }

    override fun setVisibility(visibility: Int) = set { this.visibility = visibility }

    override fun setOnRetryClickListener(listener: OnClickListener?) = set { this.listener = listener }

    /**
     * The change runs before invalidating, so the scheduled bind sees the new value.
     */
    private fun set(change: () -> Unit) {
        change()
        invalidateAll()
    }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        root.visibility = visibility
        // Only CoreRuntimeException errors give a message, built with the root's context; an
        // IOException or a null state leaves the text empty.
        errorText.text = (uiState?.error as? CoreRuntimeException)?.getLocalizedMessage(root.context)
        // A null listener removes the click handler.
        retryButton.setOnClickListener(listener)
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { dirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false
}
