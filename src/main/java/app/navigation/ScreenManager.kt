package app.navigation

/**
 * Keeps track of the page and domain (top-level section) that the reader is on, told of each
 * page change.
 */
interface ScreenManager {
    fun onPageChanged(pageName: String, domain: String)
}
