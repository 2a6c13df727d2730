/*
 * Builds the FindTagArticles GraphQL query for one tag and fetches its articles as teasers. It
 * supplies the query name, a fixed id string, the full document with its fragments, and an adapter
 * that parses the reply into FindTagArticlesData. serializeVariables writes the variable object
 * from the three constructor values plus two fixed ones. responseField describes the root data
 * field, whose selection is the shared findTag field. Equality, hashing and toString treat queries
 * with the same tag, paging and image-credit flag as the same request.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.content2.NarrationPreference
import app.content2.PaginationArguments
import app.context.Adapters
import app.context.ApolloInput
import app.context.CustomScalarAdapters
import app.context.FieldNode
import app.context.GraphQLQuery
import app.context.NoValue
import app.graphql.TagQueries
import app.graphql.adapters.PaginationArgumentsAdapter
import app.graphql.responses.FindTagArticlesData
import app.json.JsonWriter2
import com.android.billingclient.api.k0_2

// The slug is always absent and the narration selection method is always PREFER_ACTOR_NARRATION.
class FindTagArticlesQuery(
    val tagId: ApolloInput<String>,
    val pagingInfo: PaginationArguments,
    val includeImageCredits: ApolloInput<Boolean>,
) : GraphQLQuery {

    override fun id(): String =
        "c6262e4e98857d588f27b6cc4f65599c38eecc191099f17979e986f579cfd70b"

    override fun name(): String = "FindTagArticles"

    override fun document(): String =
        "query FindTagArticles(\$tagId: String, \$slug: String, \$pagingInfo: PaginationArguments!, \$includeImageCredits: Boolean = false , \$selectionMethod: NarrationSelectionMethod!) { findTag(id: \$tagId, slug: \$slug) { id slug name description articles(pagingInfo: \$pagingInfo) { edges { cursor node { __typename ...ArticleTeaserFragment } } pageInfo { hasNextPage hasPreviousPage endCursor } } } }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: \$includeImageCredits) caption @include(if: \$includeImageCredits) { text textJson } }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }"

    /**
     * Parses the reply through FindTagArticlesData's adapter.
     */
    override fun adapter(): k0_2 =
        Adapters.responseAdapter(FindTagArticlesData.adapter, false)

    /**
     * Describes the root data field of the query type; its child selection is the findTag field
     * defined in TagQueries.
     */
    override fun responseField(): FieldNode {
        val type = GraphQlFieldDefs.queryType
        return FieldNode(
            "data",
            type,
            null,
            kotlin.collections.unsigned.a_2.p("data", "name", type, "type"),
            emptyList(),
            TagQueries.findTagField,
        )
    }

    override fun serializeVariables(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Variables are written in the order tagId, pagingInfo, includeImageCredits,
        // selectionMethod. slug is never written, so the nullable $slug is left unset.
        writer.name("tagId")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, tagId)
        // pagingInfo is declared PaginationArguments! and is not an optional input, so it is
        // written directly through its adapter without the optional wrapper.
        writer.name("pagingInfo")
        Adapters.responseAdapter(
            PaginationArgumentsAdapter.paginationArguments,
            false
        ).t(writer, customScalarAdapters, pagingInfo)
        writer.name("includeImageCredits")
        Adapters.optional(Adapters.BOOLEAN)
            .toJson(writer, customScalarAdapters, includeImageCredits)
        // selectionMethod is written as the raw enum string PREFER_ACTOR_NARRATION, which is
        // passed to the narration field of every article teaser.
        writer.name("selectionMethod")
        writer.value("PREFER_ACTOR_NARRATION")
    }

    /**
     * Equality covers only the three constructor values. slug and selectionMethod never vary, so
     * leaving them out cannot make two equal queries differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is FindTagArticlesQuery) {
            return this.tagId == other.tagId &&
                    this.pagingInfo == other.pagingInfo &&
                    this.includeImageCredits == other.includeImageCredits
        }
        return false
    }

    override fun hashCode(): Int {
        var result = tagId.hashCode()
        // NoValue and PREFER_ACTOR_NARRATION are constants, so they shift every hash the same way
        // and stay consistent with equals, which ignores them.
        result = 31 * result + NoValue.hashCode()
        result = 31 * result + pagingInfo.hashCode()
        result = 31 * result + includeImageCredits.hashCode()
        result = 31 * result + NarrationPreference.PREFER_ACTOR_NARRATION.hashCode()
        return result
    }

    /**
     * Prints the fixed slug and selectionMethod beside the real fields, so the string shows every
     * variable the document declares.
     */
    override fun toString(): String =
        "FindTagArticlesQuery(tagId=$tagId, slug=$NoValue, pagingInfo=$pagingInfo, " +
                "includeImageCredits=$includeImageCredits, selectionMethod=${NarrationPreference.PREFER_ACTOR_NARRATION})"

}
