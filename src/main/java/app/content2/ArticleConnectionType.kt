/*
 * Declares the ArticleConnection object type, with all three lists empty.
 */
package app.content2

import app.context.ObjectType

object ArticleConnectionType {
    @JvmField
    val objectType = ObjectType("ArticleConnection", emptyList(), emptyList(), emptyList())
}
