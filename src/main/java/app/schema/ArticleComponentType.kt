/*
 * Exposes an Apollo InterfaceType descriptor for "ArticleComponent", with no keys or parent
 * interfaces.
 */
package app.schema

import com.apollographql.apollo.api.InterfaceType

object ArticleComponentType {

    val type: InterfaceType = InterfaceType.Builder("ArticleComponent").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
