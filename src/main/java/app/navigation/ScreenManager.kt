package app.navigation

/**
 * Keeps track of the page and domain (top-level section) that the reader is on, told of each
 * page change.
 */
interface ScreenManager {
    /** The page the reader is on now ("" before the first page change). */
    val currentScreen: String

    fun onPageChanged(pageName: String, domain: String)
}
