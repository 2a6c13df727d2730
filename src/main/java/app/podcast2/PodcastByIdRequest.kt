/*
 * A request variant that carries a podcast id and a refresh flag.
 */
package app.podcast2

data class ById(val podcastId: String, val refresh: Boolean) : ForYouYourTopicsHeaderUpdater()
