/*
 * Exposes an Apollo ObjectType descriptor for "Video" with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object VideoType {

    val type: ObjectType = ObjectType.Builder("Video").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
