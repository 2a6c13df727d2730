/*
 * Records the current and previous page and domain on each page change, and keeps the last
 * top-level section visited in mainDomain. Each onPageChanged call moves the current values into
 * the previous ones, except that a splash page clears them instead, and then clears pendingTab.
 */
package app.navigation

internal class NavigationTracker(
    override val tabsScreenManager: ConfigBuilder,
) : ScreenManager {
    private var pageName: String = ""
    override var previousPageName: String = ""
        private set
    private var domain: String = ""
    private var previousDomain: String = ""
    override var mainDomain: String = ""
        private set
    override var savedTabTitle: String = ""
    override var pendingTab: String = ""

    override val currentScreen: String
        get() = pageName

    override fun onPageChanged(pageName: String, domain: String) {
        if (pageName == "splash") {
            // Reset previous page name and domain
            previousPageName = ""
            previousDomain = ""
        } else {
            previousPageName = this.pageName
            previousDomain = this.domain
        }
        // Entering or leaving splash clears mainDomain, so splash followed by a domain not listed
        // below leaves it empty.
        if (pageName == "splash" || this.pageName == "splash") {
            mainDomain = ""
        }
        this.pageName = pageName
        this.domain = domain

        when (domain) {
            "pdf_reader" -> { mainDomain = domain }
            "weekly" -> { mainDomain = domain }
            "for_you" -> { mainDomain = domain }
            "home" -> { mainDomain = domain }
            "saved" -> { mainDomain = domain }
            "video" -> { mainDomain = domain }
            "podcasts" -> { mainDomain = domain }
        }
        pendingTab = ""
    }
}
