package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.Optional2
import app.billing3.ProductSource
import app.billing3.ResponseField
import app.editions4.TwibContentQueries
import app.graphql.adapter.TwibAdapter2
import app.schema.QueryType
import com.android.billingclient.api.m0_2
import graphql.adapter.EnumSelectorAdapter
import graphql.adapter.InputObjectAdapters
import app.json.JsonWriter2
import util.AppendUtil

/**
 * Fetches TWIB content for a date range and language, and a podcast show by slug. Every variable
 * is both optional and nullable.
 */
data class FindTwibQuery(
  val twibDateRange:  Optional2<TwibDateRange?>,

  val language:  Optional2<Language?>,

  val slug:  Optional2<String?>
) : ProductSource<Data2?> {
  override val productDetails: m0_2
    get() = Adapters.objectAdapter(TwibAdapter2, false)

  /**
   * findTWIBByDate and findPodcastShow are aliased to twibContent and twibAudio. Episodes use
   * first: 1, so at most one episode and its audio come back.
   */
  override val productType: String
    get() = "query FindTwibQuery(\$twibDateRange: TWIBDateRange, \$language: Language, \$slug: String) { twibContent: findTWIBByDate(twibDateRange: \$twibDateRange, language: \$language) { __typename ...EspressoContentFragment } twibAudio: findPodcastShow(slug: \$slug) { __typename ...EspressoAudioFragment } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }  fragment ImageComponentFragment on ImageComponent { altText caption { __typename ...AnnotatedTextFragment } credit height imageType mode source url width }  fragment EspressoContentFragment on TWIB { id dateModified datePublished dateRevised body { gobbet { __typename ...AnnotatedTextFragment } chunk { id title components { __typename ...AnnotatedTextFragment } leadImage { __typename ...ImageComponentFragment } inlineImage { __typename ...ImageComponentFragment } } zinger { author id quote { __typename ...AnnotatedTextFragment } } teaser { headline image { __typename ...ImageComponentFragment } } } }  fragment EspressoAudioFragment on PodcastShow { id title episodes(pagingInfo: { first: 1 } ) { edges { node { id audio { url duration durationInSeconds } } } } }"

  override val request: ResponseField
    get() {
      val tegIds = QueryType.tegIds
      val type2 = QueryType.type2
      val list = AppendUtil.fieldList("data", "name", type2, "type")
      val list1 = listOf<Any?>()
      val list2 = listOf<Any?>()
      val twibSelections = TwibContentQueries.twibSelections
      val twibContentQueries = TwibContentQueries.twibContentQueries
      // Root field "data" with no arguments; the selections come from TwibContentQueries.
      return ResponseField("data", type2, null, list, list1, TwibContentQueries.twibContentQueries)
    }

  /**
   * Writes the three variables in declaration order. The date range goes through the
   * TWIB_DATE_RANGE input-object adapter, the language through an enum adapter.
   */
  override fun updateState(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, includeDefaults: Boolean) {
    writer.name("twibDateRange")
    Adapters.optional(Adapters.nullable(Adapters.objectAdapter(InputObjectAdapters.TWIB_DATE_RANGE, false))).q(writer, customScalarAdapters, this.twibDateRange)
    writer.name("language")
    Adapters.optional(Adapters.nullable(EnumSelectorAdapter.VARIANT_13)).q(writer, customScalarAdapters, this.language)
    writer.name("slug")
    Adapters.optional(Adapters.NullableStringAdapter).q(writer, customScalarAdapters, this.slug)
  }

  override fun id(): String {
    return "d80eeb548c132056ddcc7923219c8f32c9d78337d8235bdde5e8dcdbc3de13c0"
  }

  override fun name(): String {
    return "FindTwibQuery"
  }
}
