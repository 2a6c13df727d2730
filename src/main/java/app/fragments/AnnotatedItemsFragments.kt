/*
 * Describes an items field whose entries each report __typename and, when they are AnnotatedText,
 * the fields from TextProperties.fields.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.AnnotatedTextType
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.context.Selection2

public object AnnotatedItemsFragments {
  @JvmField
  public val annotatedTextSelections: List<Selection2> = listOf(FieldNode("__typename",
      ArticleUtils.notNullScalar(StringType.type, "__typename", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), InlineFragmentNode("AnnotatedText",
      ArticleUtils.possibleTypes("AnnotatedText", "AnnotatedText", "typeCondition", "possibleTypes"),
      emptyList(), TextProperties.fields))

  /**
   * Only the element type goes through ListTypeBuilder.notNull, not the list itself. The fourth
   * argument is empty, and annotatedTextSelections is both wrapped by selectionArguments and
   * passed as the child list.
   */
  @JvmField
  public val itemsSelections: List<FieldNode> = listOf(FieldNode("items",
      ListTypeBuilder.list(ListTypeBuilder.notNull(AnnotatedTextType.type)), null, emptyList(),
      ArticleUtils.selectionArguments("selections", annotatedTextSelections),
      annotatedTextSelections))
}
