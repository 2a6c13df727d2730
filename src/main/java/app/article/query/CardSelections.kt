package app.article.query

import app.billing3.ResponseField
import app.graphql.builder.FieldFactory
import app.billing3.TypeFactory
import app.schema.PlaybackSpeedOption
import app.schema.SpeakerItemComponentType
import app.schema.StringScalar

object CardSelections {
  /**
   * This list is embedded by itemsSelections, so it must stay declared above it for the object to
   * initialise without a null.
   */
  val cardFields: List<ResponseField> = listOf(
    ResponseField(
      "id",
      FieldFactory.compositeField(StringScalar.stringType, "id", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "name",
      StringScalar.stringType,
      null,
      FieldFactory.scalarArguments(StringScalar.stringType, "name", "name", "type"),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "designation",
      StringScalar.stringType,
      null,
      FieldFactory.scalarArguments(StringScalar.stringType, "designation", "name", "type"),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "title",
      StringScalar.stringType,
      null,
      FieldFactory.scalarArguments(StringScalar.stringType, "title", "name", "type"),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "imageUrl",
      StringScalar.stringType,
      null,
      FieldFactory.scalarArguments(StringScalar.stringType, "imageUrl", "name", "type"),
      emptyList(),
      emptyList()
    ),
  )
  /**
   * items is a nullable list of non-null cards. A response may leave out the whole list, but it
   * cannot contain a null card.
   */
  val itemsSelections: List<ResponseField> = listOf(
    ResponseField(
      "type",
      PlaybackSpeedOption.type,
      null,
      FieldFactory.customScalarArguments(
        PlaybackSpeedOption.type,
        "type",
        "name",
        "type"
      ),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "items",
      TypeFactory.list(TypeFactory.nonNull(SpeakerItemComponentType.type)),
      null,
      listOf(),
      FieldFactory.listArgument("selections", cardFields),
      cardFields
    )
  )

}
