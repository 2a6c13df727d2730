/*
 * Selection sets for a compact teaser that asks for three nullable text fields and a teaser image
 * with its caption fields.
 */
package app.article.query

import app.schema.ImageComponentType
import app.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object FlyTeaserSelections {
  /**
   * Requests __typename and, for ImageComponent results only, the captioned image fields. It
   * differs from ContentSelections.teaserImageSelections in that it does not ask for the type
   * field.
   */
  val imageComponentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringScalar.stringType.notNull(),
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ImageComponent",
      possibleTypes = listOf("ImageComponent"),
    ).selections(CaptionedImageFields.captionedImageSelections)
      .build(),
  )

  /**
   * The nested image set is declared above, so it is already initialized when this list reads it.
   */
  val teaserFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "flyTitle",
      type = StringScalar.stringType,
    ).build(),
    CompiledField.Builder(
      name = "headline",
      type = StringScalar.stringType,
    ).build(),
    CompiledField.Builder(
      name = "rubric",
      type = StringScalar.stringType,
    ).build(),
    CompiledField.Builder(
      name = "teaserImage",
      type = ImageComponentType.type,
    ).selections(imageComponentSelections)
      .build(),
  )
}
