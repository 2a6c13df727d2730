/*
 * Declares the Tag object type with empty type, interface and field lists. It also holds a
 * pagingInfo argument definition made by ComposeErrorFactory.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import app.di4.ComposeErrorFactory

object TagType {
    val pagingInfoKey: ArgumentDefinition = ComposeErrorFactory.createArgument("pagingInfo", "name", "pagingInfo")

    val type: ObjectType = ObjectType(
        name = "Tag",
        possibleTypes = listOf(),
        implementedInterfaces = listOf(),
        fields = listOf()
    )
}
