/*
 * The Welredor page and related-article tracking that the show page calls. The Welredor SDK is not
 * in the build (no registry serves it, and the app's own Welredor classes, such as
 * app.ads6.WelredorAdLoader, wait for it), so its feature flag reads off: the
 * page is never ready for Welredor, no page or article is sent, and a page's tracking handle only
 * closes.
 */
package app.welredor

import android.net.Uri
import com.welredor.android.Alias
import com.welredor.android.PageTracker
import com.welredor.android.Welredor
import selsalio.WelredorPage

/** The page that Welredor is told of: its title and its section's address. */
data class WelredorPageInfo(val title: String, val url: String)

/** Stops the tracking of one page. */
fun interface CloseableHandle {
    fun close()
}

/**
 * Whether the app's Welredor integration runs (the SDK is not in the build: it does not). The first
 * commit's show page took app.ads4.AdParamsBuilder for this, which stands nowhere.
 */
class WelredorConfigProvider {
    fun isWelredorEnabled(): Boolean = false

    /** The reader's contact id that Welredor is told of: none while Welredor is off. */
    fun getContactId(): String? = null
}

/** Waits until Welredor's targeting is ready; returns at once while Welredor is off. */
class WelredorReadiness(private val config: WelredorConfigProvider) {
    suspend fun awaitReady() {
        if (!config.isWelredorEnabled()) return
    }
}

/** Tells Welredor which related articles a page shows; sends nothing while Welredor is off. */
class WelredorTracker(private val config: WelredorConfigProvider, private val welredor: Welredor = Welredor()) {
    suspend fun trackRelatedArticles(articleIds: List<String>) {
        if (!config.isWelredorEnabled()) return
    }

    /**
     * Tells Welredor of a page view, as the first commit's tracker does (its trackPage, merged into
     * app/delegates/TypedDelegate.kt, out): a contact id first becomes the reader's default alias.
     */
    fun trackPage(page: WelredorPage, contactId: String?): PageTracker {
        if (contactId != null) {
            welredor.setIdentity(listOf(Alias.create("default", contactId)))
        }
        return welredor.trackPage(page.eventProperties, page.title, Uri.parse(page.url), Uri.parse(""))
    }
}

/** Starts tracking [pageInfo] once Welredor is ready; the handle stops it. */
fun trackWelredorPage(
    tracker: WelredorTracker,
    pageInfo: WelredorPageInfo,
    config: WelredorConfigProvider,
    readiness: WelredorReadiness,
): CloseableHandle {
    // Nothing is started while Welredor is off, so closing has nothing to stop.
    return CloseableHandle { }
}

/** The page view id that the analytics of one page view share. */
class PageViewIdProvider {
    private var id: String = java.util.UUID.randomUUID().toString()

    fun pageViewId(): String = id
}
