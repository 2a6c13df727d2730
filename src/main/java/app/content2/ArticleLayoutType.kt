/*
 * Declares the ArticleLayout object type, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object ArticleLayoutType {
    @JvmField
    val objectType = ObjectType("ArticleLayout", emptyList(), emptyList(), emptyList())
}
