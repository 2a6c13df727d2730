/*
 * Holds one home tab as an id, a title and a raw JSON string.
 */
package app.content.cache

data class HomeTabEntity(
    val id: String,
    val title: String,
    val json: String,
)
