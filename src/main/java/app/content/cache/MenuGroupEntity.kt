/*
 * Holds one menu group as an integer id, a name, a featured flag and raw JSON.
 */
package app.content.cache

data class MenuGroupEntity(
    val id: Int,
    val name: String,
    val featured: Boolean,
    val json: String,
)
