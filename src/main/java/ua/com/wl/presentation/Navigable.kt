package ua.com.wl.presentation

/** The host that owns the bottom navigation. */
interface Navigable {
    fun selectNavigationItem(itemId: Int, navigate: Boolean)
}

/** A screen shown without the bottom navigation and the cart bar. */
interface Navigabless

/** A screen that gives the host toolbar its content. */
interface Toolbared {
    fun getToolbarContent(): ToolbarContent
}

/**
 * title stays null unless set.
 */
class ToolbarContent {
    var title: CharSequence? = null
}

/**
 * Creates a ToolbarContent and runs init on it, e.g. toolbarContent { title = "Book" }.
 */
fun toolbarContent(init: ToolbarContent.() -> Unit): ToolbarContent = ToolbarContent().apply(init)
