/*
 * Insider content the player shows alongside the queue: its id, title and link.
 */
package insider

data class InsiderContent(val id: String, val title: String, val url: String? = null)
