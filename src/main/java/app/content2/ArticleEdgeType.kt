/*
 * Declares the ArticleEdge object type, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object ArticleEdgeType {
    @JvmField
    val objectType = ObjectType("ArticleEdge", emptyList(), emptyList(), emptyList())
}
