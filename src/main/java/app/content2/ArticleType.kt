/*
 * Declares the Article object type with empty type, interface and field lists. It also holds a
 * selectionMethod argument definition built through its Builder.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object ArticleType {
    val selectionMethodKey: ArgumentDefinition =
        CompiledArgumentDefinition.Builder("selectionMethod").build()

    val type: ObjectType = ObjectType(
        name = "Article",
        possibleTypes = emptyList(),
        implementedInterfaces = emptyList(),
        fields = emptyList()
    )
}
