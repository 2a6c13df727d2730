/*
 * Exposes an Apollo ObjectType descriptor for "ArticleEdge", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object ArticleEdgeType {

    val type: ObjectType = ObjectType.Builder("ArticleEdge").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
