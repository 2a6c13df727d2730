/*
 * Declares the Tag object type with empty type, interface and field lists. It also holds a
 * pagingInfo argument definition built from its name.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object TagType {
    val pagingInfoKey: ArgumentDefinition = CompiledArgumentDefinition.Builder("pagingInfo").build()

    val type: ObjectType = ObjectType(
        name = "Tag",
        possibleTypes = listOf(),
        implementedInterfaces = listOf(),
        fields = listOf()
    )
}
