/*
 * Describes the FindHomepage GraphQL operation for Apollo. It carries the homepage type and an
 * optional image-credit flag, supplies the query text, operation id and name, and hands response
 * parsing to HomepageQueryAdapter wrapped as an object adapter. serializeVariables turns the two
 * properties, plus the fixed narration preference, into the three variables the document declares.
 * equals, hashCode and toString cover the same values, so two queries with the same homepage type
 * and flag compare equal and hash alike.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional as Optional2
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CompiledField
import app.graphql.adapter.HomepageQueryAdapter
import app.editions4.FindHomepageSelections
import app.json.JsonWriter2
import app.schema.CollectionPlatform
import app.schema.NarrationPreference
import app.schema.QueryType
import com.apollographql.apollo.api.Adapter

// The narration selection method is always PREFER_ACTOR_NARRATION.
class FindHomepageQuery(
    val homepageType: CollectionPlatform,
    val includeImageCredits: Optional2<Boolean>) : Query<HomepageQueryData> {

    override fun adapter(): Adapter<HomepageQueryData> {
        // Parses the response through HomepageQueryAdapter, wrapped by Adapters.obj with false as
        // its second argument.
        return Adapters.obj(HomepageQueryAdapter, false)
    }

    /**
     * Returns the whole query text in the companion object, so any change to the selected fields
     * is made there.
     */
    override fun document(): String {return QUERY_DOCUMENT}

    override fun rootField(): CompiledField {
        val tegIds = QueryType.tegIds
        val objectType = QueryType.type2
        val arguments = emptyList<com.apollographql.apollo.api.CompiledArgument>()
        emptyList<Any>()
        val homepageSelections = FindHomepageSelections.homepageSelections
        val selections = FindHomepageSelections.findHomepageQuery
        // The built root field is named data, is typed by QueryType.type2, takes the empty
        // argument list and selects FindHomepageSelections.findHomepageQuery.
        return CompiledField.Builder("data", objectType).arguments(arguments).selections(selections).build()
    }

    override fun serializeVariables(writer: JsonWriter2,
                             customScalarAdapters: CustomScalarAdapters,
                             withDefaultValues: Boolean
    ) {
        // homepageType is always written, as its rawValue string, because the document declares it
        // non-null.
        writer.name("homepageType")
        writer.value(homepageType.rawValue)
        // includeImageCredits is written only when it is Present. When it is absent the document's
        // default of false applies, and the credit and caption fields stay out of the response.
        if (includeImageCredits is Optional2.Present<Boolean>) {
            writer.name("includeImageCredits")
            Adapters.present(Adapters.BooleanAdapter).toJson(writer, customScalarAdapters, includeImageCredits as Optional2.Present<Boolean>)
        }
        // The document declares selectionMethod as non-null, so it is written on every call with
        // the same literal, whatever the other values are.
        writer.name("selectionMethod")
        writer.value("PREFER_ACTOR_NARRATION")
    }

    /**
     * Only homepageType and includeImageCredits are compared, because the selection method cannot
     * differ between instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is FindHomepageQuery) {
            if (homepageType == other.homepageType && includeImageCredits == other.includeImageCredits) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the usual multiply-by-31 chain over homepageType, includeImageCredits and the narration
     * constant. With hashes 2 and 5, first is 62 and second is (5 + 62) * 31 = 2077; the
     * constant's hash is then added. Equal queries therefore hash alike.
     */
    override fun hashCode(): Int {
        val first = homepageType.hashCode() * 31
        val second = (includeImageCredits.hashCode() + first) * 31
        return NarrationPreference.PREFER_ACTOR_NARRATION.hashCode() + second
    }

    /**
     * Returns a fixed identifier string for this operation, alongside the document text.
     */
    override fun id():String { return "872680b4e97be209a041f49fe1298724a6e433f54efdcce034a97fe0e21f13fe" }

    /**
     * Returns the operation name, which matches the name after query in QUERY_DOCUMENT.
     */
    override fun name():String {return "FindHomepage"}

    /**
     * Lists the selection method as well, although it is not stored on the instance.
     */
    override fun toString(): String {
        return "FindHomepageQuery(homepageType=$homepageType, includeImageCredits=$includeImageCredits, selectionMethod=${NarrationPreference.PREFER_ACTOR_NARRATION})"
    }

    companion object {

        val QUERY_DOCUMENT =
            "query FindHomepage(\$homepageType: HomepageType!, \$includeImageCredits: Boolean = false , \$selectionMethod: NarrationSelectionMethod!) { findHomepage(homepageType: \$homepageType) { __typename ...HomepageFragment } }  fragment CtaFragment on Cta { link text }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: \$includeImageCredits) caption @include(if: \$includeImageCredits) { text textJson } }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }  fragment OverridesFragment on Overrides { flyTitle headline rubric teaserImage { __typename ...ImageTeaserFragment } }  fragment GameItemFragment on PlayGame { dateFirstPublished gameType embedUrl embedLevelUrl flyTitle headline id provider rubric sourceId teaserImage { __typename ...ImageTeaserFragment } url }  fragment CollectionItemFragment on CollectionItem { __typename type ... on CollectionArticleItem { article { __typename ...ArticleTeaserFragment } overrides { __typename ...OverridesFragment } } ... on CollectionRelatedArticleItem { article { __typename ...ArticleTeaserFragment } overrides { __typename ...OverridesFragment } } ... on CollectionExternalLinkItem { url overrides { __typename ...OverridesFragment } } ... on CollectionGameItem { game { __typename ...GameItemFragment } overrides { __typename ...OverridesFragment } } }  fragment TagCollectionFragment on TagCollection { tag { richTopic { teaserPrefix } } articles(first: 6) { __typename ...ArticleTeaserFragment } }  fragment CollectionContentFragment on CollectionContent { type article { __typename ...ArticleTeaserFragment } overrides { __typename ...OverridesFragment } }  fragment PodcastSponsorshipFragment on PodcastSponsorship { id name label description ctaUrl logoLight { url } logoDark { url } }  fragment HomepageFragment on Homepage { components { __typename id headline type ... on StandardCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on TakeoverCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on DiscoverRailCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on TopStoriesCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on EmbedsCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on CarouselCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } imageLayout variant } ... on VideoCarouselCollection { cta { __typename ...CtaFragment } playlistId source fallbackStoryLink { sourceId } } ... on FeaturedVideoCollection { cta { __typename ...CtaFragment } playlistId source fallbackStoryLink { sourceId } } ... on CoverPackageCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on LatestEditionCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on Newsletter { slug items { __typename ...CollectionItemFragment } } ... on TagCollection { __typename ...TagCollectionFragment cta { __typename ...CtaFragment } } ... on PodcastCarouselCollection { carouselVariant: variant cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } ... on TwibPodcastCollection { id type headline layoutProperties { allowRightColumnPlacement } podcast { id audio { duration durationInSeconds url } title publishedDate } } ... on MixedEpisodesCarouselCollection { carouselVariant: variant cta { __typename ...CtaFragment } content { __typename ...CollectionContentFragment article { podcast { show { id sponsor { __typename ...PodcastSponsorshipFragment } } } } } } } }"

    }
}
