/*
 * Describes the Apollo "Article" object type and defines its "selectionMethod" argument, built
 * from its name alone with the builder's other settings left unset.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object ArticleType {

    val selectionMethod: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("selectionMethod").build()

    val type: ObjectType = ObjectType.Builder("Article").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
