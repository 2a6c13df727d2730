/*
 * Holds a list of nullable edge wrappers; its text form is labelled Episodes, not Episodes2.
 */
package app.graphql

data class Episodes2(
    val edges: List<NodeWrapperData?>
) {
    override fun toString(): String = "Episodes(edges=$edges)"
}
