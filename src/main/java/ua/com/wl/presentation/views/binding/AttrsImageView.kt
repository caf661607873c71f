package ua.com.wl.presentation.views.binding

import android.widget.ImageView

object AttrsImageView {
    /** No image loader is bundled: the layout's placeholder stays, whatever the url. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = Unit
}
