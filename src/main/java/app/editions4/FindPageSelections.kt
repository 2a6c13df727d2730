/*
 * Builds the findPage selection tree for the page whose single argument is fixed to "PODCASTS", so
 * a request supplies no variables. The lists are declared leaf-first. The page yields its type, id
 * and components, and each component yields its common fields plus a FeaturedPodcast fragment.
 */
package app.editions4

import app.article.query.PodcastFragments
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ComponentType
import app.schema.PageComponentType
import app.schema.PageType
import app.schema.PageType2
import app.schema.QueryType
import app.schema.StringScalar

// Selection sets for the findPage query of the podcasts page.
object FindPageSelections {
    /**
     * __typename, headline, id and type are selected for every component, while
     * PodcastFragments.componentsFieldSelections applies only to components whose type is
     * FeaturedPodcast.
     */
    val featuredPodcastSelections = listOf(
        ResponseField("__typename", FieldFactory.notNullType(StringScalar.SchemaType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("headline", StringScalar.SchemaType, null, FieldFactory.scalarFieldConditions(StringScalar.SchemaType, "headline", "name", "type"), emptyList(), emptyList()),
        ResponseField("id", FieldFactory.notNullType(StringScalar.SchemaType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("type", FieldFactory.notNullEnumType(ComponentType.type, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment("FeaturedPodcast", FieldFactory.possibleTypes("FeaturedPodcast", "FeaturedPodcast", "typeCondition", "possibleTypes"), emptyList(), PodcastFragments.componentsFieldSelections))

    /**
     * These are the page-level fields. The page's type uses the PageType2 enum, while each
     * component's type uses ComponentType. The components field is typed by wrapping
     * PageComponentType with TypeFactory.list and then TypeFactory.notNull.
     */
    val componentsSelections = listOf(
        ResponseField("type", FieldFactory.notNullEnumType(PageType2.type, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("id", FieldFactory.notNullType(StringScalar.SchemaType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()), ResponseField("components", TypeFactory.notNull(TypeFactory.list(PageComponentType.SchemaType)), null, emptyList(), FieldFactory.noArguments("selections", featuredPodcastSelections), featuredPodcastSelections))

    val findPageQuery = listOf(
        ResponseField("findPage", PageType.SchemaType, null, FieldFactory.objectFieldConditions("findPage", "name", PageType.SchemaType, "type"), FieldFactory.singleArgument(QueryType.findPageArgument, Optional2("PODCASTS"), "arguments", componentsSelections, "selections"), componentsSelections)
        )
}
