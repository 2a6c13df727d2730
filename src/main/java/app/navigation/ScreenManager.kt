package app.navigation

/**
 * Keeps track of the page and domain (top-level section) that the reader is on, told of each
 * page change.
 */
interface ScreenManager {
    /** The page the reader is on now ("" before the first page change). */
    val currentScreen: String

    fun onPageChanged(pageName: String, domain: String)

    /** The page the reader was on before this one ("" at the start). */
    val previousPageName: String get() = ""

    /** The last top-level section the reader went to (home, weekly, for_you ...), "" when none. */
    val mainDomain: String get() = ""

    /** The title of the tab the reader last went to, "" when none. */
    val savedTabTitle: String get() = ""

    /** A tab name that a screen hands on for the next page change to report ("" when none). */
    var pendingTab: String
        get() = ""
        set(value) {}

    /** The home tab the reader is on, as its name and position are built. */
    val tabsScreenManager: ConfigBuilder get() = ConfigBuilder()
}
