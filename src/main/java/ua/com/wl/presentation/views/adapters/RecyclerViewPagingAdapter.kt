/*
 * A PagingDataAdapter that asks subclasses for holders with a RecyclerView parent and binds each
 * loaded item through the holder's bind.
 */
package ua.com.wl.presentation.views.adapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ua.com.wl.presentation.views.holders.LifecycleBindingViewHolder

/** Binds each loaded item into its holder; placeholders (null items) are not bound. */
abstract class RecyclerViewPagingAdapter<T : Any, VH : LifecycleBindingViewHolder<*, T>>(diff: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, RecyclerView.ViewHolder>(diff) {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder

    /**
     * Final, so subclasses implement only the RecyclerView-typed overload; the cast holds because
     * RecyclerView passes itself as the parent.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = onCreateViewHolder(parent as RecyclerView, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem is null for a placeholder, which is left unbound; a holder that is not a VH
        // throws ClassCastException here.
        getItem(position)?.let { (holder as VH).bind(it) }
    }
}
