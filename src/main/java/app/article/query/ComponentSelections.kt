/*
 * Defines the GraphQL selection for content metadata and its components. metadataSelections asks
 * for the id, the dates and a required component list. Each component is read through
 * componentSelections, which selects the common fields and then one inline fragment per concrete
 * component type.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.schema.ContentType
import app.schema.DateScalar
import app.schema.JsonScalar
import app.schema.StringScalar
import app.schema.TwibAdsType
import app.schema.TwibComponentType

object ComponentSelections {

  /**
   * adData is a JSON scalar with no sub-selection, and it may be null.
   */
  val adDataSelections: List<CompiledField> = listOf(
    CompiledField.Builder("adData", JsonScalar.jsonType).build()
  )

  /**
   * The list is typed as CompiledSelection because it mixes fields and fragments. For example, a
   * Zinger component gets __typename, type, ads and the ArticleTeaserSelections.teaserSelections
   * fields only.
   */
  val componentSelections = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("type", ContentType.type.notNull()).build(),
    CompiledField.Builder("ads", TwibAdsType.type).selections(adDataSelections).build(),
    CompiledFragment.Builder("GobbetCollection", listOf("GobbetCollection")).selections(ArticleFields2.articleSelections).build(),
    CompiledFragment.Builder("Chunk", listOf("Chunk")).selections(ArticleFields.articleFields).build(),
    CompiledFragment.Builder("Zinger", listOf("Zinger")).selections(ArticleTeaserSelections.teaserSelections).build(),
    CompiledFragment.Builder("Game", listOf("Game")).selections(ImageQueryFields.fieldSelections).build(),
    CompiledFragment.Builder("LinkedArticle", listOf("LinkedArticle")).selections(TeaserSelections.teaserSelections).build()
  )

  /**
   * dateModified is required and the other two dates may be null. components is a non-null list of
   * non-null entries.
   */
  val metadataSelections: List<CompiledField> = listOf(
    CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("dateModified", DateScalar.dateType.notNull()).build(),
    CompiledField.Builder("datePublished", DateScalar.dateType).build(),
    CompiledField.Builder("dateRevised", DateScalar.dateType).build(),
    CompiledField.Builder("components", TwibComponentType.type.notNull().list().notNull()).selections(componentSelections).build()
  )

}
