/*
 * Selection sets for a teaser record, made of its own id, headline and image plus the full article
 * it points to. The article branch reuses ContentSelections.contentFields, so any change there
 * also changes what each teaser query fetches.
 */
package app.article.query

import app.schema.ArticleType
import app.schema.ImageComponentType
import app.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object TeaserSelections {
  /**
   * Unlike the captioned image sets in the other selection objects, this one takes its fields from
   * ImageFields.imageSelections.
   */
  val imageComponentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringScalar.stringType.notNull(),
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ImageComponent",
      possibleTypes = listOf("ImageComponent"),
    ).selections(ImageFields.imageSelections)
      .build(),
  )

  /**
   * Wraps contentFields in an Article fragment, so the content fields are read only when
   * __typename is Article.
   */
  val articleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringScalar.stringType.notNull(),
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Article",
      possibleTypes = listOf("Article"),
    ).selections(ContentSelections.contentFields)
      .build(),
  )

  /**
   * Only id is required here. The image and article fields are nullable, and each one carries the
   * nested set declared above it.
   */
  val teaserSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = StringScalar.stringType.notNull(),
    ).build(),
    CompiledField.Builder(
      name = "teaserHeadline",
      type = StringScalar.stringType,
    ).build(),
    CompiledField.Builder(
      name = "teaserImage",
      type = ImageComponentType.type,
    ).selections(imageComponentSelections)
      .build(),
    CompiledField.Builder(
      name = "article",
      type = ArticleType.type,
    ).selections(articleSelections)
      .build(),
  )
}
