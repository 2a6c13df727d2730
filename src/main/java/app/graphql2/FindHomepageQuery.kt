/*
 * Describes the FindHomepage GraphQL operation: its query text, operation name and fixed
 * identifier, the adapter that parses the response, the root field tree and how its variables are
 * written as JSON. Callers supply homepageType and includeImageCredits, while selectionMethod is
 * always PREFER_ACTOR_NARRATION. For that reason selectionMethod is written as a constant, left
 * out of equals, and still shown in hashCode and toString. The names written in serializeVariables
 * must match the variables declared at the top of queryDocument.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.content2.HomepageType
import app.content2.NarrationPreference
import app.context.ApolloInput
import app.context.AuthTokenExchangeEntryPoint
import app.context.CustomScalarAdapters
import app.context.FieldNode
import app.context.GraphQLQuery
import app.graphql.HomepageQuery
import app.json.JsonWriter2
import app.queryadapters.FindHomepageDataAdapter

class FindHomepageQuery(
    val homepageType: HomepageType,
    val includeImageCredits: ApolloInput<Boolean>
) : GraphQLQuery {

    /**
     * Parses response data with FindHomepageDataAdapter, wrapped through
     * AuthTokenExchangeEntryPoint.objectAdapter.
     */
    override fun adapter(): com.android.billingclient.api.k0_2<FindHomepageQuery> =
        AuthTokenExchangeEntryPoint.objectAdapter(FindHomepageDataAdapter, false)

    /**
     * Declares homepageType and selectionMethod as non-null, so both must always be serialized,
     * and gives includeImageCredits a default of false. Image credit and caption are selected only
     * when includeImageCredits is true. The dollar signs are escaped so they reach the server
     * literally. Narration is chosen by selectionMethod, tag collections take their first six
     * articles, and the two carousel collections alias variant as carouselVariant.
     */
    override fun queryDocument(): String =
        "query FindHomepage(\$homepageType: HomepageType!, \$includeImageCredits: Boolean = false , \$selectionMethod: NarrationSelectionMethod!) { findHomepage(homepageType: \$homepageType) { __typename ...HomepageFragment } }  fragment CtaFragment on Cta { link text }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: \$includeImageCredits) caption @include(if: \$includeImageCredits) { text textJson } }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }  fragment OverridesFragment on Overrides { flyTitle headline rubric teaserImage { __typename ...ImageTeaserFragment } }  fragment GameItemFragment on PlayGame { dateFirstPublished gameType embedUrl embedLevelUrl flyTitle headline id provider rubric sourceId teaserImage { __typename ...ImageTeaserFragment } url }  fragment CollectionItemFragment on CollectionItem { __typename type ... on CollectionArticleItem { article { __typename ...ArticleTeaserFragment } overrides { __typename ...OverridesFragment } } ... on CollectionRelatedArticleItem { article { __typename ...ArticleTeaserFragment } overrides { __typename ...OverridesFragment } } ... on CollectionExternalLinkItem { url overrides { __typename ...OverridesFragment } } ... on CollectionGameItem { game { __typename ...GameItemFragment } overrides { __typename ...OverridesFragment } } }  fragment TagCollectionFragment on TagCollection { tag { richTopic { teaserPrefix } } articles(first: 6) { __typename ...ArticleTeaserFragment } }  fragment CollectionContentFragment on CollectionContent { type article { __typename ...ArticleTeaserFragment } overrides { __typename ...OverridesFragment } }  fragment PodcastSponsorshipFragment on PodcastSponsorship { id name label description descriptionComponent { text textHtml } ctaUrl logoLight { url } logoDark { url } }  fragment HomepageFragment on Homepage { components { __typename id headline type ... on StandardCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on TakeoverCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on DiscoverRailCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on TopStoriesCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on EmbedsCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on CarouselCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } imageLayout variant } ... on VideoCarouselCollection { cta { __typename ...CtaFragment } playlistId source fallbackStoryLink { sourceId } } ... on FeaturedVideoCollection { cta { __typename ...CtaFragment } playlistId source fallbackStoryLink { sourceId } } ... on CoverPackageCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on LatestEditionCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on Newsletter { slug items { __typename ...CollectionItemFragment } } ... on TagCollection { __typename ...TagCollectionFragment cta { __typename ...CtaFragment } } ... on PodcastCarouselCollection { carouselVariant: variant cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on TwibPodcastCollection { id type headline layoutProperties { allowRightColumnPlacement } podcast { id audio { duration durationInSeconds url } title publishedDate } } ... on MixedEpisodesCarouselCollection { carouselVariant: variant cta { __typename ...CtaFragment } content { __typename ...CollectionContentFragment article { podcast { show { id sponsor { __typename ...PodcastSponsorshipFragment } } } } } } } }"

    /**
     * Builds the root data field over GraphQlFieldDefs.queryType, with
     * HomepageQuery.homepageSelections as its child selections.
     */
    override fun rootField(): FieldNode {
        val dataType = GraphQlFieldDefs.queryType
        val conditions = kotlin.collections.unsigned.a_2.p("data", "name", dataType, "type")
        val selections = HomepageQuery.homepageSelections
        return FieldNode("data", dataType, null, conditions, emptyList(), selections)
    }

    override fun serializeVariables(
        jsonWriter: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        flag: Boolean
    ) {
        jsonWriter.name("homepageType")
        // Writes the enum's rawValue rather than its Kotlin name.
        jsonWriter.value(homepageType.rawValue)
        jsonWriter.name("includeImageCredits")
        // Serializes through an optional Boolean adapter because the value is wrapped in
        // ApolloInput rather than being a plain Boolean.
        AuthTokenExchangeEntryPoint.optional(AuthTokenExchangeEntryPoint.booleanAdapter)
            .toJson(jsonWriter, customScalarAdapters, includeImageCredits)
        jsonWriter.name("selectionMethod")
        // Always the same literal, matching the NarrationPreference constant used in hashCode and
        // toString, because this query gives no way to choose another narration.
        jsonWriter.value("PREFER_ACTOR_NARRATION")
    }

    /**
     * Two queries are equal when homepageType and includeImageCredits match, and selectionMethod
     * needs no comparison because it never varies.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindHomepageQuery) return false
        return homepageType == other.homepageType &&
            includeImageCredits == other.includeImageCredits
    }

    /**
     * Mixes in the enum constant's hash, which is the same for every instance in a process, so
     * equal queries still hash equally.
     */
    override fun hashCode(): Int {
        var result = homepageType.hashCode()
        result = 31 * result + includeImageCredits.hashCode()
        result = 31 * result + NarrationPreference.PREFER_ACTOR_NARRATION.hashCode()
        return result
    }

    /**
     * Returns the same fixed identifier for every instance, whatever its variables.
     */
    override fun id(): String = "842eb641a28294c1da7590f3f92affb0f292085fae674b1e464e042edd7324ea"
    override fun name(): String = "FindHomepage"

    /**
     * Lists selectionMethod next to the two constructor values even though it is not a property.
     */
    override fun toString(): String =
        "FindHomepageQuery(homepageType=$homepageType, includeImageCredits=$includeImageCredits, selectionMethod=${NarrationPreference.PREFER_ACTOR_NARRATION})"
}
