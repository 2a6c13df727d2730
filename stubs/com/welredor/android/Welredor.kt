/*
 * Stand-in for the Welredor personalization SDK's entry point (no registry serves the SDK): what
 * the ads demo menu's Welredor demo (welredor/demo/WelredorDemoViewModel.kt) calls. Without the
 * SDK's engine nothing is sent and no audience is known: the identity is only kept, and a tracked
 * page gives a tracker that describes the page.
 */
package com.welredor.android

import android.net.Uri

class Welredor {
    var identity: List<Alias> = emptyList()
        private set

    fun setIdentity(aliases: List<Alias>) {
        identity = aliases
    }

    fun trackPage(properties: EventProperties?, title: String?, url: Uri, referrer: Uri): PageTracker =
        PageTracker(properties, title, url, referrer)
}

/** One of the reader's identities, under its tag ("default" for the app's contact id). */
data class Alias(val tag: String, val identity: String) {
    companion object {
        fun create(tag: String, identity: String): Alias = Alias(tag, identity)
    }
}

/** The tracking of one page view; it sends nothing without the SDK. */
data class PageTracker(val properties: EventProperties?, val title: String?, val url: Uri, val referrer: Uri) {
    fun close() {}
}
