/*
 * Declares the PageInfo object type with empty fields, interfaces and unions.
 */
package app.content2

import app.context.ObjectType

val PageInfoType: ObjectType = ObjectType(
            name = "PageInfo",
            fields = listOf(),
            interfaces = listOf(),
            unions = listOf()
          )
