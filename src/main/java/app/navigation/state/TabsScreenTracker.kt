/*
 * Tracks screen navigation. Each trackScreen call moves the current page and domain to previous
 * and stores the new ones, while lastDomain keeps the last main section visited. Both
 * screen-manager interfaces read these same fields, and onPageChanged forwards to trackScreen. A
 * pending tab set through pendingTab lasts only until the next navigation.
 */
package app.navigation.state

class TabsScreenTracker(override val tabsScreenManager: TabsScreenManager) : ScreenManager, app.navigation.ScreenManager {

    private var currentPage: String = ""
    var previousPage: String = ""
        private set
    private var currentDomain: String = ""
    private var previousDomain: String = ""
    var lastDomain: String = ""
        private set
    private var previousTabTitle: String = ""
    var pendingDomain: String = ""
        private set

    /** The screen that started the reader's current sign-in or purchase flow. */
    var origin: String = ""
        private set

    override val screenName: String get() = currentPage
    override val screenSource: String get() = previousPage
    override val screenDomain: String get() = currentDomain

    // The same values under the page tracker's names (app.navigation.ScreenManager), so what the
    // pages tell it is what the events read.
    override val currentScreen: String get() = currentPage
    override val previousPageName: String get() = previousPage
    override val mainDomain: String get() = lastDomain
    override val savedTabTitle: String get() = previousTabTitle
    override var pendingTab: String
        get() = pendingDomain
        set(value) { pendingDomain = value }

    override fun onPageChanged(pageName: String, domain: String) = trackScreen(pageName, domain)

    override fun setOrigin(origin: String) {
        this.origin = origin
    }

    override fun trackScreen(pageName: String, domain: String) {
        // Splash starts the history over, so it never has a previous page.
        if (pageName == "splash") {
            previousPage = ""
            previousDomain = ""
        } else {
            previousPage = currentPage
            previousDomain = currentDomain
        }
        // Entering or leaving splash clears lastDomain. A listed domain on the new page still sets
        // it again below.
        if (pageName == "splash" || this.currentPage == "splash") {
            lastDomain = ""
        }
        currentPage = pageName
        currentDomain = domain
        // Only these main sections update lastDomain. For example, going from "home" to a page in
        // domain "news" leaves lastDomain as "home", and previousPage becomes the home page's
        // name.
        when (domain) {
            "for_you", "home", "weekly", "video", "pdf_reader", "saved", "podcasts" -> lastDomain = domain
        }
        // Any navigation cancels a pending tab.
        pendingDomain = ""
    }
}
