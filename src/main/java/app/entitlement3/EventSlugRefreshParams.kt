/*
 * Refresh key with optional id and slug and an explicit force flag.
 */
package app.entitlement3

data class EventSlugRefreshParams(
    val id: String?,
    val slug: String?,
    val forceRefresh: Boolean,
) {
    override fun toString(): String = "Param(id=$id, slug=$slug, forceRefresh=$forceRefresh)"
}
