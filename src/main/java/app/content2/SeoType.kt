/*
 * Declares the Seo object type with empty fields, interfaces and unions.
 */
package app.content2

import app.context.ObjectType

val SeoType: ObjectType = ObjectType(
            name = "Seo",
            fields = listOf(),
            interfaces = listOf(),
            unions = listOf()
          )
