/*
 * Builds static, nested selection trees that say which fields to request for an article, from its
 * id and dates down through body fragments, chunks, quotes, teasers and images. Each val is a
 * List<Selection2> of FieldNode and InlineFragmentNode entries. A field with children passes its
 * child list twice, once wrapped by ArticleUtils.emptyListChecked("selections", ...) and once as
 * is, while leaf fields pass empty lists there. articleFields is the root, and every other list
 * here is reachable from it through these child references.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.AnnotatedTextType
import app.content2.ChunkComponentDefinitions
import app.content2.DateScalarType
import app.content2.ImageComponentDefinition
import app.content2.StringType
import app.content2.TWIBTranslationType
import app.content2.TeaserDefinitions
import app.content2.ZingerComponentType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.context.Selection2

/** Compiled selection sets for articles; each list must be declared before the lists that use it. */
object ArticleSelections {
  /**
   * Polymorphic text selection in the style of GraphQL inline fragments: the __typename leaf plus
   * a fragment with an AnnotatedText type condition that carries TextPropertySchemas.descriptors.
   * Its fragment's third argument is a plain emptyList(), which is the only difference from
   * annotatedTextSelectionFields below, so keep the two apart when editing.
   */
  val annotatedTextFields: List<Selection2> = listOf(
    FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    InlineFragmentNode("AnnotatedText", ArticleUtils.listOfChecked("AnnotatedText", "AnnotatedText", "typeCondition", "possibleTypes"), emptyList(), TextPropertySchemas.descriptors)
  )

  /**
   * Referenced by componentFields, so it must stay above it. Kotlin initialises object properties
   * in declaration order, and reading a val declared later would put null into the list.
   */
  val annotatedTextSelectionFields: List<Selection2> = listOf(
    FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    InlineFragmentNode("AnnotatedText", ArticleUtils.listOfChecked("AnnotatedText", "AnnotatedText", "typeCondition", "possibleTypes"), ArticleUtils.emptyListChecked("selections", TextPropertySchemas.descriptors), TextPropertySchemas.descriptors)
  )

  /**
   * ImageComponent fragment with an empty third argument, used by leadImage in componentFields.
   */
  val imageComponentFields: List<Selection2> = listOf(
    FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    InlineFragmentNode("ImageComponent", ArticleUtils.listOfChecked("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"), emptyList(), ImageComponentSelections.imageFields)
  )

  /**
   * Carries the checked copy of ImageComponentSelections.imageFields as the fragment's third
   * argument and is used by inlineImage. Lists from other objects are not bound by the ordering
   * rule, because Kotlin initialises those objects on first access.
   */
  val imageComponentSelectionFields: List<Selection2> = listOf(
    FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    InlineFragmentNode("ImageComponent", ArticleUtils.listOfChecked("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"), ArticleUtils.emptyListChecked("selections", ImageComponentSelections.imageFields), ImageComponentSelections.imageFields)
  )

  /**
   * Fields of one chunk component. leadImage and inlineImage share the same image type but select
   * through different lists, so a change to one image list does not reach the other.
   */
  val componentFields: List<Selection2> = listOf(
    FieldNode("id", ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("title", ArticleUtils.checkedSingleFrom(StringType.type, "title", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("components", ListTypeBuilder.list(AnnotatedTextType.type), null, emptyList(), ArticleUtils.emptyListChecked("selections", annotatedTextSelectionFields), annotatedTextSelectionFields),
    FieldNode("leadImage", ImageComponentDefinition.imageComponent, null, emptyList(), ArticleUtils.emptyListChecked("selections", imageComponentFields), imageComponentFields),
    FieldNode("inlineImage", ImageComponentDefinition.imageComponent, null, emptyList(), ArticleUtils.emptyListChecked("selections", imageComponentSelectionFields), imageComponentSelectionFields)
  )

  /**
   * Built the same way as annotatedTextSelectionFields but kept as its own list for the quote
   * field below.
   */
  val annotatedTextQuoteFields: List<Selection2> = listOf(
    FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    InlineFragmentNode("AnnotatedText", ArticleUtils.listOfChecked("AnnotatedText", "AnnotatedText", "typeCondition", "possibleTypes"), ArticleUtils.emptyListChecked("selections", TextPropertySchemas.descriptors), TextPropertySchemas.descriptors)
  )

  val quoteFields: List<Selection2> = listOf(
    FieldNode("author", ArticleUtils.checkedSingleFrom(StringType.type, "author", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("id", ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("quote", ListTypeBuilder.nonNull(AnnotatedTextType.type), null, emptyList(), ArticleUtils.emptyListChecked("selections", annotatedTextQuoteFields), annotatedTextQuoteFields)
  )

  val imageComponentImageFields: List<Selection2> = listOf(
    FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    InlineFragmentNode("ImageComponent", ArticleUtils.listOfChecked("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"), ArticleUtils.emptyListChecked("selections", ImageComponentSelections.imageFields), ImageComponentSelections.imageFields)
  )

  val headlineImageFields: List<Selection2> = listOf(
    FieldNode("headline", ArticleUtils.checkedSingleFrom(StringType.type, "headline", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("image", ListTypeBuilder.nonNull(ImageComponentDefinition.imageComponent), null, emptyList(), ArticleUtils.emptyListChecked("selections", imageComponentImageFields), imageComponentImageFields)
  )

  /**
   * gobbet is list(nonNull(AnnotatedText)) and chunk is list(nonNull(chunk definition)), while
   * zinger and teaser are single nonNull values. This list must sit after every list it references
   * and before articleFields.
   */
  val bodyFragmentFields: List<Selection2> = listOf(
    FieldNode("gobbet", ListTypeBuilder.list(ListTypeBuilder.nonNull(AnnotatedTextType.type)), null, emptyList(), ArticleUtils.emptyListChecked("selections", annotatedTextFields), annotatedTextFields),
    FieldNode("chunk", ListTypeBuilder.list(ListTypeBuilder.nonNull(ChunkComponentDefinitions.ChunkComponentDefinition)), null, emptyList(), ArticleUtils.emptyListChecked("selections", componentFields), componentFields),
    FieldNode("zinger", ListTypeBuilder.nonNull(ZingerComponentType.type), null, emptyList(), ArticleUtils.emptyListChecked("selections", quoteFields), quoteFields),
    FieldNode("teaser", ListTypeBuilder.nonNull(TeaserDefinitions.teaserType), null, emptyList(), ArticleUtils.emptyListChecked("selections", headlineImageFields), headlineImageFields)
  )

  /**
   * Example trace: body -> bodyFragmentFields -> chunk -> componentFields -> components ->
   * annotatedTextSelectionFields -> AnnotatedText fragment -> TextPropertySchemas.descriptors,
   * five lists deep. id and dateModified pass checkedSingleFrom types with an empty fourth
   * argument, whereas datePublished and dateRevised pass the bare DateScalarType with
   * ArticleUtils.emptyListFor(...) in the fourth slot.
   */
  val articleFields: List<Selection2> = listOf(
    FieldNode("id", ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("dateModified", ArticleUtils.checkedSingleFrom(DateScalarType.type, "dateModified", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("datePublished", DateScalarType.type, null, ArticleUtils.emptyListFor(DateScalarType.type, "datePublished", "name", "type"), emptyList(), emptyList()),
    FieldNode("dateRevised", DateScalarType.type, null, ArticleUtils.emptyListFor(DateScalarType.type, "dateRevised", "name", "type"), emptyList(), emptyList()),
    FieldNode("body", ListTypeBuilder.nonNull(TWIBTranslationType.type), null, emptyList(), ArticleUtils.emptyListChecked("selections", bodyFragmentFields), bodyFragmentFields)
  )
}
