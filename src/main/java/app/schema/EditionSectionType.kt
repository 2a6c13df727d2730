/*
 * Exposes an Apollo ObjectType descriptor for "EditionSection", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object EditionSectionType {

    val type: ObjectType = ObjectType.Builder("EditionSection").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
