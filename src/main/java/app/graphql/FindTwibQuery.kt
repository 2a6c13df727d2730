/*
 * Builds the Apollo query that fetches two things in one request. The twibContent alias holds the
 * TWIB content for a date range and language, and the twibAudio alias holds the first episode's
 * audio for the podcast show with the given slug. All three inputs are Apollo Optional values, and
 * serializeVariables writes only those that are Present. adapter parses the response through
 * TwibAdapter2 into TwibData, and rootField gives the root selections from TwibContentQueries.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional as Optional2
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import app.editions4.TwibContentQueries
import app.graphql.adapter.TwibAdapter2
import app.schema.Language
import app.schema.QueryType
import app.schema.TwibDateRange
import app.schema.adapter.InputAdapters
import app.json.JsonWriter2

data class FindTwibQuery(
  val twibDateRange:  Optional2<TwibDateRange?>,

  val language:  Optional2<Language?>,

  val slug:  Optional2<String?>
) : Query<TwibData> {
  override fun adapter(): Adapter<TwibData> = Adapters.obj(TwibAdapter2, false)

  /**
   * twibDateRange and language feed findTWIBByDate, and slug feeds findPodcastShow. The episodes
   * selection is limited to first: 1, so at most one episode's audio comes back.
   */
  override fun document(): String = "query FindTwibQuery(\$twibDateRange: TWIBDateRange, \$language: Language, \$slug: String) { twibContent: findTWIBByDate(twibDateRange: \$twibDateRange, language: \$language) { __typename ...EspressoContentFragment } twibAudio: findPodcastShow(slug: \$slug) { __typename ...EspressoAudioFragment } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }  fragment ImageComponentFragment on ImageComponent { altText caption { __typename ...AnnotatedTextFragment } credit height imageType mode source url width }  fragment EspressoContentFragment on TWIB { id dateModified datePublished dateRevised body { gobbet { __typename ...AnnotatedTextFragment } chunk { id title components { __typename ...AnnotatedTextFragment } leadImage { __typename ...ImageComponentFragment } inlineImage { __typename ...ImageComponentFragment } } zinger { author id quote { __typename ...AnnotatedTextFragment } } teaser { headline image { __typename ...ImageComponentFragment } } } }  fragment EspressoAudioFragment on PodcastShow { id title episodes(pagingInfo: { first: 1 } ) { edges { node { id audio { url duration durationInSeconds } } } } }"

  /**
   * The root field is named data and has the query type. Its selections are
   * TwibContentQueries.twibContentQueries.
   */
  override fun rootField(): CompiledField {
      val tegIds = QueryType.tegIds
      val type2 = QueryType.type2
      val twibSelections = TwibContentQueries.twibSelections
      return CompiledField.Builder("data", type2).selections(TwibContentQueries.twibContentQueries).build()
    }

  /**
   * Writes the three variables in declaration order. The date range goes through the
   * TWIB_DATE_RANGE input-object adapter, the language as its value's name.
   */
  override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Example: FindTwibQuery(Absent, Present(null), Present("x")) writes no twibDateRange key,
    // writes a language key whose value goes to the adapter as null, and writes slug as x.
    if (this.twibDateRange is Optional2.Present) {
      writer.name("twibDateRange")
      Adapters.present(Adapters.nullable(Adapters.obj(InputAdapters.twibDateRange, false))).toJson(writer, customScalarAdapters, this.twibDateRange as Optional2.Present<TwibDateRange?>)
    }
    if (this.language is Optional2.Present) {
      writer.name("language")
      // Unlike the other two variables, language is unwrapped here. The enum's rawValue, or null,
      // goes straight to the plain nullable string adapter, with no present wrapper.
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, (this.language as Optional2.Present<Language?>).value?.rawValue)
    }
    if (this.slug is Optional2.Present) {
      writer.name("slug")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, this.slug as Optional2.Present<String?>)
    }
  }

  /**
   * A constant kept beside the text in document(); editing that text does not change it.
   */
  override fun id(): String {
    return "d80eeb548c132056ddcc7923219c8f32c9d78337d8235bdde5e8dcdbc3de13c0"
  }

  override fun name(): String {
    return "FindTwibQuery"
  }
}
