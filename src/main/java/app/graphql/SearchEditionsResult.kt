package app.graphql

data class SearchEditionsResult(
    val edges: ArrayList<SearchEditionsEdge>
) {
    /**
     * Labelled SearchEditions, the response field name, not the class name.
     */
    override fun toString(): String {
        return "SearchEditions(edges=$edges)"
    }
}
