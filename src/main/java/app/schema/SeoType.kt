/*
 * Exposes an Apollo ObjectType descriptor for "Seo" with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object SeoType {

    val type: ObjectType = ObjectType.Builder("Seo").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
