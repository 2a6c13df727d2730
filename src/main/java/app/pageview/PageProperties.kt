package app.pageview

import android.net.Uri

/**
 * Captures the various properties associated with a single page.
 *
 * @param title     The title of the page.
 * @param url       The URI of the current page.
 * @param referrer  The URI of the page that referred the user to the current page.
 */
data class PageProperties(val title: String?, val url: Uri?, val referrer: Uri?)
