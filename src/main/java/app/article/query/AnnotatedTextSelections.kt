/*
 * Builds the compiled GraphQL selections for annotated text: each item selects __typename, and the
 * fields in TextSchema.fields apply only when that type is AnnotatedText.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.list
import app.schema.AnnotatedTextType
import app.schema.StringScalar

object AnnotatedTextSelections {

  val annotatedTextSelections = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("AnnotatedText", listOf("AnnotatedText")).selections(TextSchema.fields).build()
  )

  /**
   * items is a nullable list of non-null entries. Object properties are initialized top to bottom,
   * so this must stay below annotatedTextSelections.
   */
  val annotatedItemsSelections = listOf(
    CompiledField.Builder("items", AnnotatedTextType.type.notNull().list()).selections(annotatedTextSelections).build()
  )
}
