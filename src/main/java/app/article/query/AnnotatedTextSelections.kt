package app.article.query

import app.billing3.InlineFragment
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.AnnotatedTextType
import app.schema.StringScalar

object AnnotatedTextSelections {

  /**
   * __typename decides whether the AnnotatedText fragment applies. TextSchema.fields are read only
   * for that type.
   */
  val annotatedTextSelections = listOf(
    ResponseField(
      "__typename",
      FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "AnnotatedText",
      FieldFactory.possibleTypes(
        "AnnotatedText",
        "AnnotatedText",
        "typeCondition",
        "possibleTypes"
      ),
      listOf(),
      TextSchema.fields
    )
  )

  /**
   * The items list itself may be null, but it never holds null entries.
   */
  val annotatedItemsSelections = listOf(
    ResponseField(
      "items",
      TypeFactory.list(TypeFactory.nonNull(AnnotatedTextType.type)),
      null,
      listOf(),
      FieldFactory.listArgument("selections", annotatedTextSelections),
      annotatedTextSelections
    )
  )
}
