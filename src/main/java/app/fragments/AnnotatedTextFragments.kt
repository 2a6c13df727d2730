/*
 * Selects a list of annotated text items, each reporting its __typename and taking its fields from
 * TextPropertySchemas.descriptors through an AnnotatedText fragment.
 */
package app.fragments

import app.content2.AnnotatedTextType
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder

object AnnotatedTextFragments {
   val itemSelections = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      InlineFragmentNode("AnnotatedText", listOf("AnnotatedText"), emptyList(), TextPropertySchemas.descriptors)
   )
   /**
    * The items list itself is not wrapped in notNull, only its elements.
    */
   val root = listOf(
      FieldNode("items", ListTypeBuilder.list(ListTypeBuilder.notNull(AnnotatedTextType.type)), null, emptyList(), emptyList(), itemSelections)
   )
}
