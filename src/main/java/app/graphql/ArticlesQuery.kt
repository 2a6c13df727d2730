/*
 * Defines an Apollo query that fetches full article data for a list of tegIds: body components,
 * tags, podcast and narration, plus related section articles and teaser image credits when those
 * flags allow. The query text and operation name are constants. serializeVariables turns the
 * constructor's values into the JSON variables that document() declares, and always adds the fixed
 * narration selection method. rootField supplies the compiled selection tree, and adapter()
 * supplies the parser that turns the response's data into FindArticles. Two instances compare
 * equal when their tegIds and both optional flags are equal, because selectionMethod is the same
 * on every instance.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional as Optional2
import com.apollographql.apollo.api.Query
import app.editions4.FindArticlesSelections
import app.graphql.adapter.FindArticlesQueryAdapter
import app.json.JsonWriter2
import app.schema.NarrationPreference
import app.schema.QueryType

/**
 * tegIds is required and is sent unchanged, so an empty list goes out as an empty JSON array. The
 * two flags are Apollo Optionals: Absent leaves the variable unsent, and Present sends its wrapped
 * value.
 */
class ArticlesQuery(val tegIds: List<String>, val includeRelatedArticles: Optional2<Boolean>, val includeImageCredits: Optional2<Boolean>) : Query<FindArticles> {
    // The narration selection method is fixed for this query.
    private val selectionMethod: NarrationPreference
        get() = NarrationPreference.PREFER_ACTOR_NARRATION

    /**
     * The variables declare includeRelatedArticles = true and includeImageCredits = false as
     * defaults, while $selectionMethod is non-null with no default, so serializeVariables must always
     * supply it. includeRelatedArticles gates the section's related articles, which use offset
     * paging at page 1 with size 6. includeImageCredits gates credit and caption only in
     * ImageTeaserFragment; ImageComponentFragment always asks for both.
     */
    override fun document() = "query ArticlesQuery(\$tegIds: [String!]!, \$includeRelatedArticles: Boolean = true , \$includeImageCredits: Boolean = false , \$selectionMethod: NarrationSelectionMethod!) { findArticles(tegIds: \$tegIds) { __typename ...ArticleDataFragment } }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: \$includeImageCredits) caption @include(if: \$includeImageCredits) { text textJson } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }  fragment ImageComponentFragment on ImageComponent { altText caption { __typename ...AnnotatedTextFragment } credit height imageType mode source url width }  fragment BlockQuoteComponentFragment on BlockQuoteComponent { text textJson }  fragment BookInfoComponentFragment on BookInfoComponent { text textJson }  fragment ParagraphComponentFragment on ParagraphComponent { text textJson }  fragment PullQuoteComponentFragment on PullQuoteComponent { text textJson }  fragment CrossheadComponentFragment on CrossheadComponent { text }  fragment OrderedListComponentFragment on OrderedListComponent { items { __typename ...AnnotatedTextFragment } }  fragment UnorderedListComponentFragment on UnorderedListComponent { items { __typename ...AnnotatedTextFragment } }  fragment VideoComponentFragment on VideoComponent { url title thumbnailImage }  fragment InfoboxComponentFragment on InfoboxComponent { components { __typename type ...BlockQuoteComponentFragment ...BookInfoComponentFragment ...ParagraphComponentFragment ...PullQuoteComponentFragment ...CrossheadComponentFragment ...OrderedListComponentFragment ...UnorderedListComponentFragment ...VideoComponentFragment } }  fragment InfographicComponentFragment on InfographicComponent { url title width fallback { __typename ...ImageComponentFragment } altText height width }  fragment ArticleTagsFragment on Tag { id name url }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }  fragment ArticleDataFragment on Article { id url brand byline rubric headline layout { headerStyle } contentIdentity { __typename ...ContentIdentityFragment } dateline dateFirstPublished dateModified datePublished dateRevised estimatedReadTime narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } printFlyTitle printHeadline printRubric flyTitle wordCount section { tegId name articles(pagingInfo: { pagingType: OFFSET pageSize: 6 pageNumber: 1 } ) @include(if: \$includeRelatedArticles) { edges { node { __typename ...ArticleTeaserFragment } } } } teaserImage { __typename type ...ImageComponentFragment } tegId leadComponent { __typename type ...ImageComponentFragment } body { __typename type ...BlockQuoteComponentFragment ...BookInfoComponentFragment ...ParagraphComponentFragment ...PullQuoteComponentFragment ...CrossheadComponentFragment ...OrderedListComponentFragment ...UnorderedListComponentFragment ...InfoboxComponentFragment ...ImageComponentFragment ...VideoComponentFragment ...InfographicComponentFragment } footer { __typename type ...ParagraphComponentFragment } tags { __typename ...ArticleTagsFragment } ads { adData } podcast { __typename ...PodcastEpisodeFragment show { __typename ...PodcastShowFragment } } aiSummary { __typename type ...UnorderedListComponentFragment } }"

    /**
     * A fixed string returned on every call. Apollo's Operation interface requires an id alongside
     * the document text.
     */
    override fun id(): String = "743ce17a7a80963b4141fbe92cc34c59931b547a616028ac43de1c4537f13775"

    /**
     * Must match the operation name written after "query" in document(), which is ArticlesQuery
     * here.
     */
    override fun name(): String = "ArticlesQuery"

    /**
     * Response parsing is delegated to FindArticlesQueryAdapter, wrapped by Adapters.obj. That
     * adapter has to read the same shape that document() selects.
     */
    override fun adapter(): Adapter<FindArticles> = Adapters.obj(FindArticlesQueryAdapter, false)

    /**
     * Writes the variables named in document(), and each name must match its $variable there
     * exactly. withDefaultValues is not read here.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // tegIds is always written first and in full. It maps to the non-null [String!]! variable,
        // so it has no Optional wrapper to check.
        writer.name("tegIds")
        Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, this.tegIds)
        // Both flags pass through the same present adapter, and an absent flag is not written.
        // When the server receives no value, the query text supplies true and false respectively.
        if (this.includeRelatedArticles is Optional2.Present) {
            writer.name("includeRelatedArticles")
            Adapters.present(Adapters.BooleanAdapter).toJson(writer, customScalarAdapters, this.includeRelatedArticles)
        }
        if (this.includeImageCredits is Optional2.Present) {
            writer.name("includeImageCredits")
            Adapters.present(Adapters.BooleanAdapter).toJson(writer, customScalarAdapters, this.includeImageCredits)
        }
        // selectionMethod has no default in document(), so it is written on every call. The value
        // is a literal string rather than the selectionMethod getter, so the literal and the
        // getter must name the same constant.
        writer.name("selectionMethod")
        writer.value("PREFER_ACTOR_NARRATION")
    }

    /**
     * The selection tree comes from FindArticlesSelections.findArticlesQuery instead of being
     * parsed from document(), so both have to describe the same fields. The root is named data and
     * typed with QueryType.type2.
     */
    override fun rootField(): CompiledField {
        val type = QueryType.type2
        return CompiledField.Builder("data", type).selections(FindArticlesSelections.findArticlesQuery).build()
    }

    /**
     * List equality on tegIds depends on order, so [a, b] and [b, a] make different queries.
     * selectionMethod is compared too, but it is the same constant on every instance and never
     * decides the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ArticlesQuery &&
            this.tegIds == other.tegIds &&
            includeRelatedArticles == other.includeRelatedArticles &&
            includeImageCredits == other.includeImageCredits &&
            selectionMethod == other.selectionMethod
    }
    /**
     * Folds the four fields with multiplier 31 in the same order as equals. With hashes 1, 2, 3
     * and 4 the result is 31 * (31 * (31 * 1 + 2) + 3) + 4 = 31810. Equal queries give equal
     * hashes because every field that equals reads is included.
     */
    override fun hashCode() =  31 * (31 * (31 * tegIds.hashCode()  + includeRelatedArticles.hashCode() ) + includeImageCredits.hashCode() ) +  selectionMethod.hashCode()
    /**
     * Prints every field that equals compares, including the constant selectionMethod.
     */
    override fun toString(): String {
    return "ArticlesQuery(tegIds=${tegIds}, includeRelatedArticles=${includeRelatedArticles}, includeImageCredits=${includeImageCredits}, selectionMethod=${selectionMethod})"
    }

}
