/*
 * Adapts a list of tag strings for an AdapterView, one view per position, with the tag as its
 * text.
 */
package ua.com.wl.presentation.views.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

/** One text view per tag. */
class FlipperAdapter(private val context: Context, private val tags: List<String>) : BaseAdapter() {
    override fun getCount(): Int = tags.size

    override fun getItem(position: Int): String = tags[position]

    /**
     * The position is the id, so an id follows the position and not the tag.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A recycled view is reused only if it is a TextView; otherwise a new MaterialTextView is
     * made.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: MaterialTextView(context)).apply { text = tags[position] }
}
