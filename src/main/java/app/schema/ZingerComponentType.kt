/*
 * Exposes an Apollo ObjectType descriptor for "ZingerComponent", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object ZingerComponentType {

    val type: ObjectType = ObjectType.Builder("ZingerComponent").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
