/*
 * Exposes an Apollo ObjectType descriptor for "ArticleLayout", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object ArticleLayoutType {

    val type: ObjectType = ObjectType.Builder("ArticleLayout").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
