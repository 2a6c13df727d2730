/*
 * Holds episode edges as an untyped list of nullable elements.
 */
package app.content2

data class Episodes(
    val edges: ArrayList<Any?>,
)
