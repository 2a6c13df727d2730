/*
 * Defines an Apollo query that looks up one tag by id or slug. It returns the tag's details, its
 * rich topic with collection components, and a cursor-paged page of its articles as teasers. The
 * caller picks the page through pagingInfo, which is passed unchanged to articles(pagingInfo:).
 * The response's pageInfo carries hasNextPage and endCursor for requesting the next page.
 * serializeVariables writes the JSON variables that document() declares, adapter() parses the data
 * into CollectionResponse, and rootField gives the compiled selections from CollectionSelections.
 */
package app.graphql

import com.apollographql.apollo.api.Optional as b_2
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present as Optional2
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Adapter
import app.editions4.CollectionSelections
import app.graphql.adapter.FindTagQueryAdapter2
import app.json.JsonWriter2
import app.schema.NarrationPreference
import app.schema.PaginationArguments
import app.schema.QueryType
import app.schema.adapter.InputAdapters

/**
 * tagId and slug default to Absent, so a caller may set either, both or neither.
 * includeImageCredits is typed as Present rather than Optional, so it always carries a value, and
 * the false default in document() is never used by this class.
 */
class FindTagQuery(
    val tagId: b_2<String?> = b_2.Absent,
    val slug: b_2<String?> = b_2.Absent,
    val pagingInfo: PaginationArguments,
    val includeImageCredits: Optional2<Boolean>
) : Query<CollectionResponse> {
    // The narration selection method is fixed for this query.
    private val selectionMethod: NarrationPreference
        get() = NarrationPreference.PREFER_ACTOR_NARRATION

    override fun document() =
        "query FindTag(\$tagId: String, \$slug: String, \$pagingInfo: PaginationArguments!, \$includeImageCredits: Boolean = false , \$selectionMethod: NarrationSelectionMethod!) { findTag(id: \$tagId, slug: \$slug) { id slug name description url richTopic { id sourceId seo { description title } brand identity { url } reverseChron components { __typename ...CollectionComponentFragment } introduction { __typename ...AnnotatedTextFragment } teaserPrefix } articles(pagingInfo: \$pagingInfo) { edges { cursor node { __typename ...ArticleTeaserFragment } } pageInfo { hasNextPage hasPreviousPage endCursor } } } }  fragment CtaFragment on Cta { link text }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: \$includeImageCredits) caption @include(if: \$includeImageCredits) { text textJson } }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }  fragment OverridesFragment on Overrides { flyTitle headline rubric teaserImage { __typename ...ImageTeaserFragment } }  fragment GameItemFragment on PlayGame { dateFirstPublished gameType embedUrl embedLevelUrl flyTitle headline id provider rubric sourceId teaserImage { __typename ...ImageTeaserFragment } url }  fragment CollectionItemFragment on CollectionItem { __typename type ... on CollectionArticleItem { article { __typename ...ArticleTeaserFragment } overrides { __typename ...OverridesFragment } } ... on CollectionRelatedArticleItem { article { __typename ...ArticleTeaserFragment } overrides { __typename ...OverridesFragment } } ... on CollectionExternalLinkItem { url overrides { __typename ...OverridesFragment } } ... on CollectionGameItem { game { __typename ...GameItemFragment } overrides { __typename ...OverridesFragment } } }  fragment CollectionComponentFragment on CollectionComponent { __typename id headline type ... on StandardCollection { cta { __typename ...CtaFragment } items { __typename ...CollectionItemFragment } } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }"

    /**
     * A fixed string returned on every call, as Apollo's Operation interface requires alongside
     * the document text.
     */
    override fun id(): String = "8e250733168ba4ba7af897a1efbd01a2961ac056a2d02887cde974fa3c5d859e"

    /**
     * Matches the operation name FindTag in document(), which differs from the class name
     * FindTagQuery.
     */
    override fun name(): String = "FindTag"

    /**
     * CollectionResponse is built by FindTagQueryAdapter2 through Adapters.obj, and that adapter
     * must match what document() selects.
     */
    override fun adapter(): Adapter<CollectionResponse> = Adapters.obj(FindTagQueryAdapter2, false)

    /**
     * withDefaults is not read. A Present(null) for tagId or slug writes an explicit JSON null,
     * which is different from leaving the variable out.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // tagId is written only when it is present. An absent value leaves the variable
        // out entirely, and GraphQL then treats $tagId as not provided.
        if (tagId is Optional2<String?>) {
            writer.name("tagId")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, tagId)
        }
        // Same rule as tagId: slug is omitted unless it is present.
        if (slug is Optional2<String?>) {
            writer.name("slug")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, slug)
        }
        // pagingInfo fills the non-null PaginationArguments! variable, so it is always written,
        // through the input adapter for PaginationArguments.
        writer.name("pagingInfo")
        Adapters.obj(InputAdapters.paginationArguments, false).toJson(writer, customScalarAdapters, this.pagingInfo)
        // Written unconditionally: the property's type is Present, so there is no absent case to
        // skip.
        writer.name("includeImageCredits")
        Adapters.present(Adapters.BooleanAdapter).toJson(writer, customScalarAdapters, this.includeImageCredits)
        // The narration method is a literal string, and it must name the same constant as the
        // selectionMethod getter.
        writer.name("selectionMethod")
        writer.value("PREFER_ACTOR_NARRATION")
    }

    /**
     * Unlike ArticlesQuery, this root field sets an explicit empty argument list. The selections
     * come from CollectionSelections.findTagQuery and have to describe the same fields as
     * document().
     */
    override fun rootField(): CompiledField {
        val type = QueryType.type2
        return CompiledField.Builder("data", type).arguments(emptyList()).selections(CollectionSelections.findTagQuery).build()
    }

    /**
     * tagId and slug are compared as whole Optionals, so whether each is Absent or Present counts,
     * as well as the wrapped value. selectionMethod never decides the result because it is
     * constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FindTagQuery &&
            this.tagId == other.tagId &&
            slug == other.slug &&
            pagingInfo == other.pagingInfo &&
            includeImageCredits == other.includeImageCredits &&
            selectionMethod == other.selectionMethod
    }

    /**
     * Folds the five fields with multiplier 31 in the order equals reads them. With hashes 1 to 5
     * this gives 31 * (31 * (31 * (31 * 1 + 2) + 3) + 4) + 5 = 986115.
     */
    override fun hashCode() =
        31 *
            (
                31 *
                    (31 * (31 * tagId.hashCode() + slug.hashCode()) + pagingInfo.hashCode()) +
                    includeImageCredits.hashCode()
                ) + selectionMethod.hashCode()

    /**
     * Prints every field that equals compares, including the fixed selectionMethod.
     */
    override fun toString(): String {
        return "FindTagQuery(tagId=${tagId}, slug=${slug}, pagingInfo=${pagingInfo}, includeImageCredits=${includeImageCredits}, selectionMethod=${selectionMethod})"
    }
}
