/*
 * A request variant that carries a podcast slug and a refresh flag.
 */
package app.podcast2

data class BySlug(val slug: String, val refresh: Boolean) : ForYouYourTopicsHeaderUpdater()
