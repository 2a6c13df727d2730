/*
 * Wraps a list of article edges; toString prints it under the name Articles.
 */
package app.graphql2

public data class Articles2(
    public val edges: ArrayList<out Any?>,
) {
    public override fun toString(): String = "Articles(edges=$edges)"
}
