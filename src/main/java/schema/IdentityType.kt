package schema

import com.apollographql.apollo.api.ObjectType

/**
 * The schema's object type of a rich topic's identity (its url), as the tag query's selections
 * name it.
 */
object IdentityType {
    val type = ObjectType.Builder("Identity").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
