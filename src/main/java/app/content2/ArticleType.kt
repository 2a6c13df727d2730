/*
 * Declares the Article object type with empty type, interface and field lists. It also holds a
 * selectionMethod argument definition built through ComposeErrorFactory.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import app.di4.ComposeErrorFactory

object ArticleType {
    val selectionMethodKey: ArgumentDefinition =
        ComposeErrorFactory.createArgument("selectionMethod", "name", "selectionMethod")

    val type: ObjectType = ObjectType(
        name = "Article",
        possibleTypes = emptyList(),
        implementedInterfaces = emptyList(),
        fields = emptyList()
    )
}
