/*
 * Holds the CollectionComponent component definition in a singleton, with empty fields, interfaces
 * and unions.
 */
package app.content2

import app.context.ComponentDefinition

object CollectionComponentType {
    val collectionComponent: ComponentDefinition = ComponentDefinition(
            name = "CollectionComponent",
            fields = listOf(),
            interfaces = listOf(),
            unions = listOf()
          )
}
