/*
 * Fixed tracker page for the home screen, carrying only the default properties.
 */
package selsalio

import com.welredor.android.EventProperties

class HomeWelredorPage: WelredorPage {
    override val title: String = "home"

    override val url: String = "https://www.publisher.example/"

    override val eventProperties: EventProperties = WelredorProperties.defaultProperties()

    /**
     * Title is always "home", so any two HomeWelredorPage instances are equal and share one hash
     * code.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is HomeWelredorPage && title == other.title

    override fun hashCode(): Int = title.hashCode()

    override fun toString(): String {
        return "HomeWelredorPage(pageTitle=$title)"
    }
}
