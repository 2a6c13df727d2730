/*
 * Declares the ZingerComponent object type with empty fields, interfaces and unions.
 */
package app.content2

import app.context.ObjectType

val ZingerComponentType: ObjectType = ObjectType(
            name = "ZingerComponent",
            fields = listOf(),
            interfaces = listOf(),
            unions = listOf()
          )
