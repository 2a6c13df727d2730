/*
 * Selects an items list of annotated text, with the text fields supplied by TextSchema inside an
 * AnnotatedText fragment.
 */
package app.article.query

import app.schema.AnnotatedTextType
import app.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ItemsSelections {
  /**
   * Asks for __typename plus TextSchema.fields, and the TextSchema fields apply only when an
   * element's type is AnnotatedText.
   */
  val annotatedTextSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringScalar.stringType.notNull(),
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AnnotatedText",
      possibleTypes = listOf("AnnotatedText"),
    ).selections(TextSchema.fields)
      .build(),
  )

  /**
   * The call notNull().list() builds a nullable list of non-null elements. The list itself may be
   * null, but no entry inside it may be.
   */
  val itemsFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = AnnotatedTextType.type.notNull().list(),
    ).selections(annotatedTextSelections)
      .build(),
  )
}
