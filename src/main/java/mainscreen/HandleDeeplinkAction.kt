/*
 * Asks the main activity's view model to open a show's episode that a deep link named by its
 * slug, with the link's query parameters (a time stamp, for instance).
 */
package mainscreen

import app.main.Event

data class HandleDeeplinkAction(
    val slug: String,
    val parameters: Map<String, String>,
) : Event()
