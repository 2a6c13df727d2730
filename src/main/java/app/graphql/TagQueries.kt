/*
 * Describes the selection tree for a findTag lookup by tagId or slug: the tag's id, slug, name and
 * description, plus a cursor-paged list of articles. Nesting runs findTagField,
 * tagArticlesSelections, tagConnectionSelections, tagEdgeSelections, then tagArticleSelections,
 * ending in ContentFragments.contentSelections. The article node shape matches SectionQueries.
 * Here, though, each edge also carries its cursor and the connection carries pageInfo, so results
 * can be continued from the last edge.
 */
package app.graphql

import app.content2.ArticleConnectionType
import app.content2.ArticleEdgeType
import app.content2.ArticleType
import app.content2.DaoHolderV
import app.content2.GraphQlFieldDefs
import app.content2.PageInfoType
import app.content2.StringType
import app.content2.TagType
import app.fragments.ContentFragments

/**
 * Declaration order matters as elsewhere: each val only reads lists declared above it.
 */
object TagQueries {
    /**
     * Same entries as SectionQueries.articleSelections, held as a separate list, so a change to
     * the Article selection has to be made in both places.
     */
    val tagArticleSelections: List<cz.t> =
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
                "Article",
                listOf("Article"),
                emptyList(),
                ContentFragments.contentSelections
            )
        )

    /**
     * Unlike the section query, each edge requests its cursor as well as the article node.
     */
    val tagEdgeSelections: List<cz.m> =
        listOf(
            cz.m(
                "cursor",
                StringType.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "node",
                ArticleType.type,
                null,
                emptyList(),
                emptyList(),
                tagArticleSelections
            )
        )

    /**
     * Paging info without startCursor: endCursor and both flags, which is enough to continue
     * forward from the last edge returned.
     */
    val tagPageInfoSelections: List<cz.m> =
        listOf(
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
            ),
            cz.m(
                "endCursor",
                StringType.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            )
        )

    /**
     * No totalCount here, unlike the podcast episode connection; only edges and pageInfo come
     * back.
     */
    val tagConnectionSelections: List<cz.m> =
        listOf(
            cz.m(
                "edges",
                cz.p.b(cz.p.a(ArticleEdgeType.edgeType)),
                null,
                emptyList(),
                emptyList(),
                tagEdgeSelections
            ),
            cz.m(
                "pageInfo",
                PageInfoType.pageInfoType,
                null,
                emptyList(),
                emptyList(),
                tagPageInfoSelections
            )
        )

    /**
     * Every scalar on the tag, description included, is wrapped in cz.p.a, unlike the section
     * fields, where only id is.
     */
    val tagArticlesSelections: List<cz.m> =
        listOf(
            cz.m(
                "id",
                cz.p.a(StringType.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "slug",
                cz.p.a(StringType.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "name",
                cz.p.a(StringType.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "description",
                cz.p.a(StringType.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "articles",
                ArticleConnectionType.type,
                null,
                emptyList(),
                listOf(
                    cz.j_2(TagType.pagingInfoKey, cz.j0_2(cz.u("pagingInfo")))
                ),
                tagConnectionSelections
            )
        )

    /**
     * findTag binds tagId and slug through GraphQlFieldDefs.idArg and slugArg, not the idArg3 and
     * slugArg2 used by findPodcastShow.
     */
    val findTagField: List<cz.m> =
        listOf(
            cz.m(
                "findTag",
                TagType.type,
                null,
                emptyList(),
                listOf(
                    cz.j_2(GraphQlFieldDefs.idArg, cz.j0_2(cz.u("tagId"))),
                    cz.j_2(GraphQlFieldDefs.slugArg, cz.j0_2(cz.u("slug")))
                ),
                tagArticlesSelections
            )
        )
}
