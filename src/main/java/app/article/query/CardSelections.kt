/*
 * Describes the GraphQL selection for a card component: an optional type plus a list of speaker
 * items, each of which selects the five card fields.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.list
import app.schema.ComponentType
import app.schema.SpeakerItemComponentType
import app.schema.StringScalar

object CardSelections {
  /**
   * Only id is non-null, so a response may leave name, designation, title or imageUrl null.
   */
  val cardFields: List<CompiledField> = listOf(
    CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("name", StringScalar.stringType).build(),
    CompiledField.Builder("designation", StringScalar.stringType).build(),
    CompiledField.Builder("title", StringScalar.stringType).build(),
    CompiledField.Builder("imageUrl", StringScalar.stringType).build(),
  )
  /**
   * items is a nullable list of non-null entries, and each entry is read with cardFields.
   */
  val itemsSelections: List<CompiledField> = listOf(
    CompiledField.Builder("type", ComponentType.type).build(),
    CompiledField.Builder("items", SpeakerItemComponentType.type.notNull().list()).selections(cardFields).build()
  )

}
