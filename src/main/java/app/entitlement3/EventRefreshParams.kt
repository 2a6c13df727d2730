/*
 * Refresh key built from id alone.
 */
package app.entitlement3

/**
 * A null id hashes to 1231, the hash of true.
 */
data class EventRefreshParams(val id: String?) {
    // slug is always null and forceRefresh is always true for this variant
    override fun hashCode(): Int = (id?.hashCode() ?: 0) * 961 + true.hashCode()

    override fun toString(): String = "Param(id=$id, slug=null, forceRefresh=true)"
}
