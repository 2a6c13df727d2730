/*
 * Describes the GraphQL query that reads one tag and a page of its articles. The caller supplies
 * tagId, pagingInfo and includeImageCredits. The slug and the narration selection method are fixed
 * and are not fields. serializeVariables writes these values for the request. Data, parsed through
 * FindTagQueryAdapter, holds the tag; each article edge carries a cursor, and pageInfo gives
 * endCursor and hasNextPage for asking for the next page. equals, hashCode and toString cover the
 * three fields plus the fixed slug and selection method.
 */
package app.graphql

import com.apollographql.apollo.api.Optional.Absent
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional as Optional2
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CompiledField
import app.editions4.ArticleTagSelections
import app.graphql.adapter.FindTagQueryAdapter
import app.schema.NarrationPreference
import app.schema.PaginationArguments
import app.schema.QueryType
import app.schema.adapter.InputAdapters
import com.apollographql.apollo.api.Adapter
import app.json.JsonWriter2

// The slug is always absent and the narration selection method is always PREFER_ACTOR_NARRATION.
class FindTagArticlesQuery(
    val tagId: Optional2<String?>,
    val pagingInfo: PaginationArguments,
    val includeImageCredits: Optional2<Boolean?>,
) : Query<FindTagArticlesQuery.Data> {
    companion object {
        const val OPERATION_ID: String =
            "c6262e4e98857d588f27b6cc4f65599c38eecc191099f17979e986f579cfd70b"

        val OPERATION_NAME: String = "FindTagArticles"

        /**
         * selectionMethod is declared NarrationSelectionMethod! with no default, so it must appear
         * in every request. slug is declared but never written, so findTag is looked up by id
         * alone. includeImageCredits defaults to false, which drops image credit and caption.
         */
        val OPERATION_DOCUMENT: String =
            """
      query FindTagArticles(${'$'}tagId: String, ${'$'}slug: String, ${'$'}pagingInfo: PaginationArguments!, ${'$'}includeImageCredits: Boolean = false , ${'$'}selectionMethod: NarrationSelectionMethod!) { findTag(id: ${'$'}tagId, slug: ${'$'}slug) { id slug name description articles(pagingInfo: ${'$'}pagingInfo) { edges { cursor node { __typename ...ArticleTeaserFragment } } pageInfo { hasNextPage hasPreviousPage endCursor } } } }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: ${'$'}includeImageCredits) caption @include(if: ${'$'}includeImageCredits) { text textJson } }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: ${'$'}selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }
    """.trimIndent()
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Writes every variable whatever withVariables is, except that an absent includeImageCredits
     * is left out so the document default applies.
     */
    override fun serializeVariables(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        withVariables: Boolean,
    ) {
        writer.name("tagId")
        // The cast requires tagId to be Optional.Present, even when it wraps null; an Absent tagId
        // fails the cast with a ClassCastException before anything is written.
        Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, tagId as Optional2.Present<String?>)
        writer.name("pagingInfo")
        // pagingInfo is a required input object and is written through
        // InputAdapters.paginationArguments as a nested JSON object.
        Adapters.obj(InputAdapters.paginationArguments, false).toJson(writer, customScalarAdapters, pagingInfo)
        if (includeImageCredits is Optional2.Present) {
            writer.name("includeImageCredits")
            Adapters.present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, includeImageCredits as Optional2.Present<Boolean?>)
        }
        writer.name("selectionMethod")
        // The enum value goes out as its bare name string, the same constant that hashCode and
        // toString take from NarrationPreference.PREFER_ACTOR_NARRATION.
        writer.value("PREFER_ACTOR_NARRATION")
    }

    override fun equals(o: Any?): Boolean = if (this === o) {
        true
    } else if (o !is FindTagArticlesQuery) {
        false
    } else {
        if (tagId == o.tagId) {
            // slug is set to Absent and compared with itself, which is always true. Equality
            // therefore turns on tagId, pagingInfo and includeImageCredits alone.
            val slug = Absent

            if (slug == slug && pagingInfo == o.pagingInfo && includeImageCredits == o.includeImageCredits) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = tagId.hashCode()
        // Each component joins the running hash as result * 31 + hash, and Int overflow wraps
        // without error. If every component hashed to 1, the steps run 1, 32, 993, 30784 and then
        // 954305 after the selection method.
        result = (result * 31 + Absent.hashCode()) * 31 + pagingInfo.hashCode()
        result = result * 31 + includeImageCredits.hashCode()
        return result * 31 + NarrationPreference.PREFER_ACTOR_NARRATION.hashCode()
    }

    override fun toString(): String {
        // slug and selectionMethod are printed from their fixed values, so the output names every
        // variable the document declares, not only the three fields.
        return "FindTagArticlesQuery(tagId=${this.tagId}, slug=${Absent}, pagingInfo=${this.pagingInfo}, includeImageCredits=${this.includeImageCredits}, selectionMethod=${NarrationPreference.PREFER_ACTOR_NARRATION})"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<FindTagArticlesQuery.Data> {
        return Adapters.obj(FindTagQueryAdapter, false)
    }

    /**
     * The root "data" field gets no arguments, since the variables travel separately. Its
     * selections come from ArticleTagSelections.findTagSelections, which must list the same fields
     * as OPERATION_DOCUMENT for parsing and any cache keyed on them to line up.
     */
    override fun rootField(): CompiledField {
        val queryType = QueryType.type
        val type2 = QueryType.type2
        val list2 = emptyList<com.apollographql.apollo.api.CompiledArgument>()
        emptyList<Nothing>()
        val articleSelections = ArticleTagSelections.articleSelections

        val findTagSelections = ArticleTagSelections.findTagSelections
        return CompiledField.Builder("data", type2).arguments(list2).selections(findTagSelections).build()
    }

    /**
     * findTag is nullable, so a response whose findTag is null, for instance when no tag matches
     * the id, still yields a Data.
     */
    data class Data(
        val findTag: FindTag2?,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is Data) {
                false
            } else {
                if (findTag == other.findTag) {
                    true
                } else {
                    false
                }
            }
        }

        override fun hashCode(): Int {
            // A null findTag hashes to 0; otherwise the hash is that of findTag. Equal Data values
            // therefore always share a hash.
            return if (findTag == null) 0 else findTag.hashCode()
        }

        override fun toString(): String {
            return "Data(findTag=${this.findTag})"
        }
    }
}
