/*
 * Declares the CollectionItem component definition with empty fields, interfaces and unions.
 */
package app.content2

import app.context.ComponentDefinition

val CollectionItemType: ComponentDefinition = ComponentDefinition(
            name = "CollectionItem",
            fields = listOf(),
            interfaces = listOf(),
            unions = listOf()
          )
