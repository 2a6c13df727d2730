/*
 * Defines one GraphQL query that fetches two roots at once: dated TWIB content, aliased
 * twibContent, and a podcast show, aliased twibAudio. All three variables are nullable Optional
 * values, so a caller can leave any of them out. Being a data class, it takes equality and hashing
 * from all three values. Apollo reads the operation text and fixed id, the compiled root field
 * from TwibByDateFields, and parses results through FindTwibDataAdapter.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.graphql.TwibByDateFields
import app.graphql2.adapter.FindTwibDataAdapter
import app.typeadapter.LanguageAdapter
import app.typeadapter.TWIBDateRangeInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.optional

data class FindTwibQuery(
    val twibDateRange: Optional<TWIBDateRange?>,
    val language: Optional<Language?>,
    val slug: Optional<String?>,
) : Query<FindTwibData> {
    override fun id() = "d80eeb548c132056ddcc7923219c8f32c9d78337d8235bdde5e8dcdbc3de13c0"
    /**
     * twibDateRange and language feed only findTWIBByDate, and slug feeds only findPodcastShow;
     * the show's episodes are capped at first: 1, so at most one episode's audio comes back.
     */
    override fun document(): String =
        "query FindTwibQuery(${'$'}twibDateRange: TWIBDateRange, ${'$'}language: Language, ${'$'}slug: String) { twibContent: findTWIBByDate(twibDateRange: ${'$'}twibDateRange, language: ${'$'}language) { __typename ...EspressoContentFragment } twibAudio: findPodcastShow(slug: ${'$'}slug) { __typename ...EspressoAudioFragment } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }  fragment ImageComponentFragment on ImageComponent { altText caption { __typename ...AnnotatedTextFragment } credit height imageType mode source url width }  fragment EspressoContentFragment on TWIB { id dateModified datePublished dateRevised body { gobbet { __typename ...AnnotatedTextFragment } chunk { id title components { __typename ...AnnotatedTextFragment } leadImage { __typename ...ImageComponentFragment } inlineImage { __typename ...ImageComponentFragment } } zinger { author id quote { __typename ...AnnotatedTextFragment } } teaser { headline image { __typename ...ImageComponentFragment } } } }  fragment EspressoAudioFragment on PodcastShow { id title episodes(pagingInfo: { first: 1 } ) { edges { node { id audio { url duration durationInSeconds } } } } }"
    override fun name(): String = "FindTwibQuery"
    override fun adapter(): Adapter<FindTwibData> = FindTwibDataAdapter.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder("data", GraphQlFieldDefs.QueryType)
        .selections(selections = TwibByDateFields.twibDateContentFields)
        .build()

    /**
     * Each variable is written only when it is Present, and withDefaultValues is not read, since
     * none of the variables has a default in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        if (twibDateRange is Optional.Present) {
            writer.name("twibDateRange")
            // The adapter is built in layers: obj handles the input object, nullable allows a null
            // value, and optional takes the outer Optional wrapper.
            TWIBDateRangeInputAdapter.obj(false).nullable().optional().toJson(writer,customScalarAdapters,twibDateRange)
        }

        if (language is Optional.Present) {
            writer.name("language")
            LanguageAdapter.nullable().optional().toJson(writer,customScalarAdapters,language)
        }


        if (slug is Optional.Present) {
            writer.name("slug")
            NullableStringAdapter.optional().toJson(writer,customScalarAdapters,slug)
        }
    }
}
