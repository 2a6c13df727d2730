/*
 * Declares the CollectionContent object type with empty fields, interfaces and unions.
 */
package app.content2

import app.context.ObjectType

val CollectionContentType: ObjectType = ObjectType(
            name = "CollectionContent",
            fields = listOf(),
            interfaces = listOf(),
            unions = listOf()
          )
