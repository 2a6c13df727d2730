/*
 * Describes a GraphQL query that takes no variables and fetches the podcasts page with its
 * featured-podcast components. productType carries the query text. productDetails supplies the
 * object adapter built on FindPageQueryAdapter, and request gives the root field named data, which
 * takes its selections from FindPageSelections.findPageQuery. Since the query has no variables,
 * updateState writes nothing and all instances compare equal. id and name return a fixed
 * identifier and the operation name.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.ProductSource
import app.billing3.ResponseField
import app.editions4.FindPageSelections
import app.graphql.adapter.FindPageQueryAdapter
import app.schema.QueryType
import com.android.billingclient.api.m0_2
import app.json.JsonWriter2
import util.AppendUtil

class FindFeaturedPodcastQuery : ProductSource<Data3?> {

    override val productDetails: m0_2
        get() = Adapters.objectAdapter(FindPageQueryAdapter, false)

    /**
     * Each fragment named by a spread must also be defined in this same string. For example,
     * ImageComponentFragment spreads AnnotatedTextFragment for its caption, and
     * FeaturedPodcastFragment reaches the episode, show, video and speaker fragments through
     * podcast.
     */
    override val productType: String
        get() = "query FindFeaturedPodcast { findPage(pageType: PODCASTS) { type id components { __typename headline id type ...FeaturedPodcastFragment } } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }  fragment ImageComponentFragment on ImageComponent { altText caption { __typename ...AnnotatedTextFragment } credit height imageType mode source url width }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment FeaturedPodcastFragment on FeaturedPodcast { id fly title headline description type overrides { image { __typename ...ImageComponentFragment } } podcast { __typename ...PodcastEpisodeFragment show { __typename ...PodcastShowFragment } } }"

    override val request: ResponseField
        get() {

            val tegIds = QueryType.tegIds
            val type2 = QueryType.type2
            val list = AppendUtil.fieldList("data",
                "name", type2, "type")
            val list1 = listOf<Any?>()
            val list2 = listOf<Any?>()
            val featuredPodcastSelections = FindPageSelections.featuredPodcastSelections
            val findPageQuery = FindPageSelections.findPageQuery

            // The root field is named data and has the query type. It is built from the list
            // returned by AppendUtil.fieldList, an empty list and
            // FindPageSelections.findPageQuery.
            return ResponseField("data", type2, null, list, list1, FindPageSelections.findPageQuery)
        }

    /**
     * The query text declares no variables, so the writer is left untouched.
     */
    override fun updateState(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, includeDefaults: Boolean) {}

    /**
     * With no properties, any two instances are interchangeable. The exact class comparison turns
     * down null and subclasses alike.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == FindFeaturedPodcastQuery::class.java
    }

    /**
     * Every instance returns the class's hash, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return FindFeaturedPodcastQuery::class.hashCode()
    }

    /**
     * A constant kept beside the text in productType; editing that text does not change it.
     */
    override fun id(): String {
        return "abd950627af81a53bf941eacfd4abfb940cf0520d242ad3782e48d5d3ec3b236"
    }

    override fun name(): String {
        return "FindFeaturedPodcast"
    }
}
