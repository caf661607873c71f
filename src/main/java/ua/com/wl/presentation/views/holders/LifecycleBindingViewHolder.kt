/*
 * A data-binding row holder that is its own lifecycle owner. bind sets the item on the binding,
 * lets the subclass add its own work, then flushes the bindings.
 */
package ua.com.wl.presentation.views.holders

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import ua.com.wl.BR

/** A holder with its own lifecycle and the item set as the binding's `item`. */
abstract class LifecycleBindingViewHolder<B : ViewDataBinding, T>(view: View) : RecyclerView.ViewHolder(view), LifecycleOwner {

    /**
     * Set to RESUMED at construction, so LiveData observers and lifecycleScope work from the
     * start.
     */
    override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

    val lifecycleScope get() = lifecycle.coroutineScope

    /**
     * The view must come from a data-binding layout; otherwise bind returns null and `!!` throws.
     */
    val binding: B = DataBindingUtil.bind(view)!!

    fun bind(item: T) {
        binding.setVariable(BR.item, item)
        // This runs after the item is set, so the subclass sees a binding that already holds it.
        onSafeBind(item)
        // Flushes the bindings now, so the row shows the item before it is measured.
        binding.executePendingBindings()
    }

    abstract fun onSafeBind(item: T)
}
