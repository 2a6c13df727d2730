/*
 * Describes a collection that asks for its type and its items, where each item selects an id and
 * four optional text fields, with no __typename or type-based fragments.
 */
package app.fragments

import app.content2.CollectionTypes
import app.content2.SpeakerItemComponentDefinition
import app.content2.StringType
import app.context.FieldNode
import app.context.ListTypeBuilder

object ContentFragments2 {
   val itemSelections = listOf(
      FieldNode("id", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      FieldNode("name", StringType.type, null, emptyList(), emptyList(), emptyList()),
      FieldNode("designation", StringType.type, null, emptyList(), emptyList(), emptyList()),
      FieldNode("title", StringType.type, null, emptyList(), emptyList(), emptyList()),
      FieldNode("imageUrl", StringType.type, null, emptyList(), emptyList(), emptyList())
   )
   /**
    * Only the elements of items are wrapped in notNull, not the list itself, and id is the only
    * item field wrapped in notNull.
    */
   val root = listOf(
      FieldNode("type",
         CollectionTypes.type,
         null,
         emptyList(),
         emptyList(),
         emptyList()
      ),
      FieldNode("items",
         ListTypeBuilder.list(ListTypeBuilder.notNull(SpeakerItemComponentDefinition.speakerItemComponent)),
         null,
         emptyList(),
         emptyList(),
         itemSelections
      )
   )
}
