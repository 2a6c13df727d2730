/*
 * Exposes an Apollo ObjectType descriptor for "ArticleConnection", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object ArticleConnectionType {

    val type: ObjectType = ObjectType.Builder("ArticleConnection").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
