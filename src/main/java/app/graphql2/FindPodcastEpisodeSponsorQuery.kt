/*
 * Builds the FindPodcastEpisodeSponsor GraphQL query, which fetches an episode's show and that
 * show's sponsorship details by episode id. It provides the name, the document and an adapter that
 * parses replies into FindPodcastEpisodeSponsorData. It also gives a root data field whose
 * selection comes from PodcastSponsorshipQuery. serializeVariables writes the single variable. As
 * a data class, queries with the same episodeId are equal.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.context.Adapters
import app.context.CustomScalarAdapters
import app.context.FieldNode
import app.context.GraphQLQuery
import app.graphql.PodcastSponsorshipQuery
import app.graphql.responses.FindPodcastEpisodeSponsorData
import app.json.JsonWriter2
import com.android.billingclient.api.k0_2

data class FindPodcastEpisodeSponsorQuery(
    val episodeId: String,
) : GraphQLQuery {
    override fun id(): String =
        "c10c29bfb082f2589e3aa1e59a8454e927a31e2deff9b055c9dd56ee91a3c910"

    override fun name(): String = "FindPodcastEpisodeSponsor"

    override fun document(): String =
        "query FindPodcastEpisodeSponsor(\$episodeId: String!) { findPodcastEpisode(id: \$episodeId) { id show { id slug sponsor { __typename ...PodcastSponsorshipFragment } } } }  fragment PodcastSponsorshipFragment on PodcastSponsorship { id name label description descriptionComponent { text textHtml } ctaUrl logoLight { url } logoDark { url } }"

    override fun adapter(): k0_2 =
        Adapters.responseAdapter(FindPodcastEpisodeSponsorData.adapter, false)

    override fun responseField(): FieldNode {
        val type = GraphQlFieldDefs.queryType
        return FieldNode(
            "data",
            type,
            null,
            kotlin.collections.unsigned.a_2.p("data", "name", type, "type"),
            emptyList(),
            PodcastSponsorshipQuery.findPodcastEpisodeQuery,
        )
    }

    override fun serializeVariables(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // episodeId is declared String! in the document, so it is always written with the plain
        // string adapter rather than an optional wrapper.
        writer.name("episodeId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, episodeId)
    }
}
