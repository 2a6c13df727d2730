/*
 * Exposes an Apollo ObjectType descriptor for "RichTopic", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object RichTopicType {

    val type: ObjectType = ObjectType.Builder("RichTopic").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
