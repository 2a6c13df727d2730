/*
 * Builds, as constant data, the nested selection tree for a findPodcastShow lookup. The tree holds
 * the show's fields, an optional sponsor, and a page of episodes in the GraphQL cursor-connection
 * shape of edges, node, cursor and pageInfo. Each val is one level of the tree. Outer entries pass
 * inner lists as their last argument, so the chain runs findPodcastShowField,
 * podcastShowSelections, connectionSelections, edgeSelections, then podcastEpisodeSelections.
 * Nothing here changes at runtime; the only constraint is declaration order.
 */
package app.graphql

import app.content2.DaoHolderV
import app.content2.GraphQlFieldDefs
import app.content2.IntType
import app.content2.PageInfoType
import app.content2.PodcastEpisodeConnectionType
import app.content2.PodcastEpisodeEdgeType
import app.content2.PodcastEpisodeSchemas
import app.content2.PodcastShowType
import app.content2.PodcastSponsorshipType
import app.content2.StringType
import app.fragments.ContentBlockSchemas
import app.fragments.EpisodeFragments
import app.fragments.ShowFields

/**
 * Properties are declared leaf-first on purpose: object properties initialize top to bottom, so a
 * list that referred to one declared below it would read null while this object initializes.
 */
object PodcastQueries {
    /**
     * Requests __typename beside an entry keyed by the PodcastSponsorship name that carries
     * ContentBlockSchemas.descriptors, so the response states the concrete type it returned.
     */
    val podcastSponsorshipSelections: List<cz.t> =
        listOf(
            cz.m(
                "__typename",
                cz.p.a(StringType.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.n_2(
                "PodcastSponsorship",
                listOf("PodcastSponsorship"),
                emptyList(),
                ContentBlockSchemas.descriptors
            )
        )

    /**
     * Same two-entry shape as the sponsorship list, here for PodcastEpisode with
     * EpisodeFragments.episodeSelections. edgeSelections places it under each node.
     */
    val podcastEpisodeSelections: List<cz.t> =
        listOf(
            cz.m(
                "__typename",
                cz.p.a(StringType.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.n_2(
                "PodcastEpisode",
                listOf("PodcastEpisode"),
                emptyList(),
                EpisodeFragments.episodeSelections
            )
        )

    /**
     * One edge of the episode connection: node holds the episode and cursor is that edge's
     * position string in the cursor-connection pattern.
     */
    val edgeSelections: List<cz.m> =
        listOf(
            cz.m(
                "node",
                PodcastEpisodeSchemas.podcastEpisodeType,
                null,
                emptyList(),
                emptyList(),
                podcastEpisodeSelections
            ),
            cz.m(
                "cursor",
                StringType.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            )
        )

    /**
     * Requests both cursors and both direction flags. The tag query's version of this list leaves
     * out startCursor, so changes here do not carry over to it.
     */
    val pageInfoSelections: List<cz.m> =
        listOf(
            cz.m(
                "startCursor",
                StringType.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "endCursor",
                StringType.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "hasNextPage",
                cz.p.a(DaoHolderV.booleanType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "hasPreviousPage",
                cz.p.a(DaoHolderV.booleanType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            )
        )

    /**
     * Only this connection also asks for totalCount; the article connections in the section and
     * tag queries request edges alone or edges with pageInfo.
     */
    val connectionSelections: List<cz.m> =
        listOf(
            cz.m(
                "edges",
                cz.p.b(cz.p.a(PodcastEpisodeEdgeType.edgeType)),
                null,
                emptyList(),
                emptyList(),
                edgeSelections
            ),
            cz.m(
                "pageInfo",
                PageInfoType.pageInfoType,
                null,
                emptyList(),
                emptyList(),
                pageInfoSelections
            ),
            cz.m(
                "totalCount",
                cz.p.a(IntType.intType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            )
        )

    /**
     * The sponsor entry is the only one in these files whose fourth argument is non-empty, naming
     * includeSponsor. episodes binds three names, filters, order and pagingInfo, through the keys
     * on PodcastShowType.
     */
    val podcastShowSelections: List<cz.t> =
        listOf(
            cz.m(
                "__typename",
                cz.p.a(StringType.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.n_2(
                "PodcastShow",
                listOf("PodcastShow"),
                emptyList(),
                ShowFields.showFields
            ),
            cz.m(
                "sponsor",
                PodcastSponsorshipType.podcastSponsorshipType,
                null,
                listOf(cz.l_2("includeSponsor")),
                emptyList(),
                podcastSponsorshipSelections
            ),
            cz.m(
                "episodes",
                PodcastEpisodeConnectionType.connectionType,
                null,
                emptyList(),
                listOf(
                    cz.j_2(PodcastShowType.filtersField, cz.j0_2(cz.u("filters"))),
                    cz.j_2(PodcastShowType.orderKey, cz.j0_2(cz.u("order"))),
                    cz.j_2(PodcastShowType.pagingInfoKey, cz.j0_2(cz.u("pagingInfo")))
                ),
                connectionSelections
            )
        )

    /**
     * Top-level entry: findPodcastShow binds showId and slug to GraphQlFieldDefs.idArg3 and
     * slugArg2. These are different keys from the idArg and slugArg used by findTag, so swapping
     * them would tie the names to other argument definitions.
     */
    val findPodcastShowField: List<cz.m> =
        listOf(
            cz.m(
                "findPodcastShow",
                PodcastShowType.type,
                null,
                emptyList(),
                listOf(
                    cz.j_2(GraphQlFieldDefs.idArg3, cz.j0_2(cz.u("showId"))),
                    cz.j_2(GraphQlFieldDefs.slugArg2, cz.j0_2(cz.u("slug")))
                ),
                podcastShowSelections
            )
        )
}
