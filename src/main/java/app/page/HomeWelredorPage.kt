/*
 * Fixed home page for Welredor analytics: every instance is equal, with title "home", an empty URL
 * and only the standard event properties.
 */
package app.page

class HomeWelredorPage : WelredorPage {
    override val properties =
        createEventProperties(mapOf<String, Any?>())

    override val title = "home"

    override val url = ""

    override fun equals(other: Any?) = this === other || other is HomeWelredorPage

    // Same value as "home".hashCode()
    override fun hashCode() = 3208415

    override fun toString() = "HomeWelredorPage(pageTitle=home)"
}
