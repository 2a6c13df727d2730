/*
 * Describes the full findMasthead query as a tree of Apollo compiled selections, with the masthead
 * chosen by the mastheadType variable. Small field lists are built first and nested upward. Image
 * sizes and link targets feed the featured, section and quick-navigation blocks, which feed
 * mastheadFields and then the root field. Object properties initialise top to bottom, so each list
 * must stay below every list it nests.
 */
package app.graphql

import app.content2.ContentEntityDefinition
import app.content2.GraphQlFieldDefs
import app.content2.ImageComponentDefinition
import app.content2.IntType
import app.content2.MastheadType
import app.content2.NavFeaturedItemType
import app.content2.NavSectionItemType
import app.content2.NavSectionType
import app.content2.SchemaTypes
import app.content2.StringType
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections of the full findMasthead query
object MastheadQuerySelections {
    /**
     * Image size fields, all nullable, read under the image of each featured entry.
     */
    val imageDimensionFields = listOf(
        CompiledField.Builder("url", StringType.type).build(),
        CompiledField.Builder("height", IntType.type).build(),
        CompiledField.Builder("width", IntType.type).build(),
    )

    /**
     * Target of a featured entry's url: the linked content's id, entity type and canonical URL,
     * all non-null.
     */
    val mediaFields = listOf(
        CompiledField.Builder(
            "id",
            StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            "type",
            SchemaTypes.contentEntityType.notNull()
        ).build(),
        CompiledField.Builder(
            "canonicalUrl",
            StringType.type.notNull()
        ).build()
    )

    /**
     * One featured entry: its caption text, the image with its sizes, and the linked content
     * entity resolved through mediaFields.
     */
    val imageBlockFields = listOf(
        CompiledField.Builder("text", StringType.type).build(),
        CompiledField.Builder(
            "image",
            ImageComponentDefinition.type
        ).selections(imageDimensionFields).build(),
        CompiledField.Builder(
            "url",
            ContentEntityDefinition.contentEntity
        ).selections(mediaFields).build()
    )

    /**
     * Holds the same three fields as mediaFields but is a separate list used only for links inside
     * section items, so editing it leaves featured and quick-navigation links unchanged.
     */
    val linkMediaFields = listOf(
        CompiledField.Builder(
            "id",
            StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            "type",
            SchemaTypes.contentEntityType.notNull()
        ).build(),
        CompiledField.Builder(
            "canonicalUrl",
            StringType.type.notNull()
        ).build(),
    )

    /**
     * One link inside a section: its label text plus the linked entity resolved through
     * linkMediaFields.
     */
    val textUrlFields = listOf(
        CompiledField.Builder("text", StringType.type).build(),
        CompiledField.Builder(
            "url",
            ContentEntityDefinition.contentEntity
        ).selections(linkMediaFields).build()
    )

    /**
     * A titled navigation section holding a list of links. A value is reached by a path such as
     * sections[0].items[2].url.canonicalUrl.
     */
    val itemsSectionFields = listOf(
        CompiledField.Builder("title", StringType.type).build(),
        CompiledField.Builder(
            "items",
            NavSectionItemType.objectType.list()
        ).selections(textUrlFields).build()
    )

    /**
     * A third copy of the id, type and canonicalUrl selection, used only by quick-navigation
     * links.
     */
    val idTypeFields = listOf(
        CompiledField.Builder(
            "id",
            StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            "type",
            SchemaTypes.contentEntityType.notNull()
        ).build(),
        CompiledField.Builder(
            "canonicalUrl",
            StringType.type.notNull()
        ).build(),
    )

    /**
     * One quick-navigation entry: its text and the linked entity resolved through idTypeFields.
     */
    val urlBlockFields = listOf(
        CompiledField.Builder("text", StringType.type).build(),
        CompiledField.Builder(
            "url",
            ContentEntityDefinition.contentEntity
        ).selections(idTypeFields).build()
    )

    /**
     * Top-level masthead shape. featured, sections and quickNav are each list-typed, so every
     * element of a list is read with the selection passed to that field.
     */
    val mastheadFields = listOf(
        CompiledField.Builder(
            "featured",
            NavFeaturedItemType.objectType.list()
        ).selections(imageBlockFields).build(),
        CompiledField.Builder(
            "sections",
            NavSectionType.objectType.list()
        ).selections(itemsSectionFields).build(),
        CompiledField.Builder(
            "quickNav",
            NavSectionItemType.objectType.list()
        ).selections(urlBlockFields).build(),
    )

    /**
     * The mastheadType variable picks which masthead is returned. Its name must match the variable
     * the operation declares.
     */
    val findMastheadQuery = listOf(
        CompiledField.Builder(
            "findMasthead",
            MastheadType.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQlFieldDefs.mastheadOfTypeArg)
                    .value(CompiledVariable("mastheadType"))
                    .build()
            )
        ).selections(mastheadFields).build()
    )
}
