/*
 * Tracker page for a podcast show, using the given title and URL with the default properties.
 * Because it is a data class, equality uses only showTitle and showUrl.
 */
package selsalio

import com.welredor.android.EventProperties

data class PodcastShowWelredorPage(val showTitle: String, val showUrl: String) : WelredorPage {
    override val title: String = showTitle

    override val url: String = showUrl

    override val eventProperties: EventProperties = WelredorProperties.defaultProperties()

    override fun toString(): String {
        return "PodcastShowWelredorPage(showTitle=$showTitle, showUrl=$showUrl)"
    }
}
