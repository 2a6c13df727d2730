/*
 * Declares the RichTopic object type with empty fields, interfaces and unions.
 */
package app.content2

import app.context.ObjectType

val RichTopicType: ObjectType = ObjectType(
            name = "RichTopic",
            fields = listOf(),
            interfaces = listOf(),
            unions = listOf()
          )
