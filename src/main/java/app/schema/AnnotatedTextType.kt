/*
 * Holds one Apollo ObjectType descriptor for "AnnotatedText", with no key fields.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object AnnotatedTextType {

    val type: ObjectType = ObjectType.Builder("AnnotatedText").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
