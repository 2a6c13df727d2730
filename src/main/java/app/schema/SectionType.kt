/*
 * Describes the Apollo "Section" object type and its "pagingInfo" argument definition, built from
 * its name with the builder's other settings unset.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object SectionType {

    val pagingInfo: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pagingInfo").build()

    val type: ObjectType = ObjectType.Builder("Section").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
