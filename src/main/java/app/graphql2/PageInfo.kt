/*
 * Carries a paging cursor and next and previous page flags. hashCode mixes the fields in a
 * different order from the constructor, and a null endCursor contributes 0.
 */
package app.graphql2

data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean
) {
    override fun hashCode(): Int {
        var result = hasNextPage.hashCode()
        result = 31 * result + hasPreviousPage.hashCode()
        result = 31 * result + (endCursor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PageInfo(hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage, endCursor=$endCursor)"
    }
}
