/*
 * Defines one Apollo request with two aliased root fields: twibContent, the TWIB channel found for
 * a date range and type, and twibAudio, the podcast show found by slug with the audio of its first
 * episode. The three constructor values are sent as variables, while narration choice and image
 * credits are fixed inside the class. TwibAdapter parses the reply into FindPodcastShowData2. As a
 * plain class it carries hand-written equals, hashCode and toString that stay consistent with one
 * another.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import app.editions4.TwibChannelQueries
import app.graphql.adapter.TwibAdapter
import app.json.JsonWriter2 as JsonWriter
import app.schema.DateRange
import app.schema.NarrationPreference
import app.schema.Platform as TwibType
import app.schema.QueryType
import app.schema.adapter.InputAdapters

class FindTwibChannelQuery(
    val twibDateRange: DateRange,
    val slug: Optional.Present<String?>,
    val type: Optional.Present<TwibType?>,
) : Query<FindPodcastShowData2> {
    /**
     * serializeVariables sends a string literal, not this field, so the two have to be changed
     * together.
     */
    private val selectionMethod = NarrationPreference.PREFER_ACTOR_NARRATION

    private val includeImageCredits = Optional.Absent

    override fun name():
        String = "FindTwibChannelQuery"

    /**
     * type defaults to MOBILE and includeImageCredits to false, selectionMethod is required, and
     * twibAudio always asks for just the first episode.
     */
    override fun document(): String = """query FindTwibChannelQuery(${"$"}twibDateRange: DateRange!, ${"$"}slug: String, ${"$"}type: TwibType = MOBILE , ${"$"}selectionMethod: NarrationSelectionMethod!, ${"$"}includeImageCredits: Boolean = false ) { twibContent: findTwibChannelByDate(dateRange: ${"$"}twibDateRange, type: ${"$"}type) { __typename ...TwibContentFragment } twibAudio: findPodcastShow(slug: ${"$"}slug) { __typename ...EspressoAudioFragment } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }  fragment ImageComponentFragment on ImageComponent { altText caption { __typename ...AnnotatedTextFragment } credit height imageType mode source url width }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment ParagraphComponentFragment on ParagraphComponent { text textJson }  fragment GobbetFragment on GobbetCollection { id sourceId dateModified headline teaserHeadline leadImage { __typename ...ImageComponentFragment } teaserImage { __typename ...ImageComponentFragment } audio { __typename ...NarrationFragment } gobbets { __typename ...ParagraphComponentFragment } }  fragment ChunkFragment on Chunk { id sourceId dateModified headline teaserHeadline leadImage { __typename ...ImageComponentFragment } teaserImage { __typename ...ImageComponentFragment } audio { __typename ...NarrationFragment } components { __typename type ...ParagraphComponentFragment ...ImageComponentFragment } }  fragment ZingerFragment on Zinger { id sourceId headline teaserImage { __typename ...ImageComponentFragment } teaserHeadline author quote { __typename ...AnnotatedTextFragment } audio { __typename ...NarrationFragment } }  fragment InteractiveFragment on Game { id sourceId headline teaserImage { __typename ...ImageComponentFragment } url }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: ${"$"}includeImageCredits) caption @include(if: ${"$"}includeImageCredits) { text textJson } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: ${"$"}selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }  fragment LinkedArticleFragment on LinkedArticle { id teaserHeadline teaserImage { __typename ...ImageComponentFragment } article { __typename ...ArticleTeaserFragment } }  fragment TwibContentFragment on TWIBChannel { id dateModified datePublished dateRevised components { __typename type ads { adData } ...GobbetFragment ...ChunkFragment ...ZingerFragment ...InteractiveFragment ...LinkedArticleFragment } }  fragment EspressoAudioFragment on PodcastShow { id title episodes(pagingInfo: { first: 1 } ) { edges { node { id audio { url duration durationInSeconds } } } } }"""

    override fun id(): String ="e97a18401af18ea9dbb17eb31d3ecef3aafca8bce08a94e07515d0dd1a293e42"

    override fun adapter(): Adapter<FindPodcastShowData2> = Adapters.obj(TwibAdapter, false)


    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("twibDateRange")
        // The date range is written as an object through InputAdapters.dateRange.
        Adapters.obj(InputAdapters.dateRange, false).write(writer, customScalarAdapters, twibDateRange)
        writer.name("slug")
        // A null slug is written as an explicit JSON null, not left out.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, slug.value)
        writer.name("type")
        // The enum's rawValue is sent, not its name. A null type is sent as explicit null, and
        // under GraphQL variable rules an explicit null replaces the document's MOBILE default
        // instead of falling back to it.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, type.value?.rawValue)
        writer.name("selectionMethod")
        // Mirrors selectionMethod; the schema type here is NarrationSelectionMethod.
        writer.value("PREFER_ACTOR_NARRATION")
        // includeImageCredits is absent, so only its default is written
        if (withDefaultValues) {
            writer.name("includeImageCredits")
            Adapters.AnyAdapter.write(writer, customScalarAdapters, false)
        }
    }

    /**
     * Root selections come from TwibChannelQueries.twibChannelQueries, and the response is read
     * under the "data" key.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type2).selections(TwibChannelQueries.twibChannelQueries).build()

    /**
     * Only the three variables are compared. The two private fields hold the same constants in
     * every instance, so leaving them out cannot make unequal queries compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindTwibChannelQuery) return false
        return twibDateRange == other.twibDateRange && slug == other.slug && type == other.type
    }

    /**
     * Mixing in the constant fields adds the same amount to every hash, so equal queries still
     * hash equally. For example, two queries with equal date range, slug and type give the same
     * result.
     */
    override fun hashCode(): Int {
        var result = twibDateRange.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + selectionMethod.hashCode()
        result = 31 * result + includeImageCredits.hashCode()
        return result
    }

    /**
     * Prints the fixed fields as well, so logs show the narration choice and credit setting
     * actually used.
     */
    override fun toString(): String =
        "FindTwibChannelQuery(twibDateRange=$twibDateRange, slug=$slug, type=$type, selectionMethod=$selectionMethod, includeImageCredits=$includeImageCredits)"
}
