/*
 * Describes, as Apollo compiled selections, the full findMasthead query: featured items with text,
 * image and link; titled sections with their nav items; and quick navigation. Leaf lists come
 * first and each later list wraps earlier ones, because object properties initialize in
 * declaration order and a list referenced before its declaration would be null. Every url field of
 * type Link selects the same id, type and canonicalUrl triple through its own list.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import types.FeaturedItem
import types.GraphQLInt
import types.GraphQLString
import types.Image
import types.Link
import types.LinkType
import types.Masthead
import types.MastheadSection
import types.NavItem
import types.Query

/**
 * Selection sets of the findMasthead query with featured items, sections and quick navigation.
 */
public object MastheadSelections {
  /**
   * All image fields are nullable, so an image may come back without a url or size.
   */
  public val imageFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "url", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "height", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "width", type = GraphQLInt.type).build())

  public val logoFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "type", type = LinkType.type.notNull()).build(),
    CompiledField.Builder(name = "canonicalUrl", type = GraphQLString.type.notNull()).build())

  /**
   * Selections for each featured item: its image is read through imageFields and its url through
   * logoFields, both declared above.
   */
  public val contentBlockFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "text", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "image", type = Image.type)
      .selections(imageFields).build(),
    CompiledField.Builder(name = "url", type = Link.type)
      .selections(logoFields).build())

  public val linkFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "type", type = LinkType.type.notNull()).build(),
    CompiledField.Builder(name = "canonicalUrl", type = GraphQLString.type.notNull()).build())

  public val textBlockFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "text", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "url", type = Link.type)
      .selections(linkFields).build())

  /**
   * Selections for each masthead section: a nullable title and a list of nav items, each read
   * through textBlockFields.
   */
  public val itemsFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "title", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "items", type = NavItem.type.list())
      .selections(textBlockFields).build())

  public val thumbnailFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "type", type = LinkType.type.notNull()).build(),
    CompiledField.Builder(name = "canonicalUrl", type = GraphQLString.type.notNull()).build())

  /**
   * Same shape as quickNav in MastheadQuerySelections, so both queries read quick navigation
   * identically.
   */
  public val textAndUrlFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "text", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "url", type = Link.type)
      .selections(thumbnailFields).build())

  /**
   * All three lists are nullable lists of nullable items, since only list() is applied and not
   * notNull().
   */
  public val mastheadFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "featured", type = FeaturedItem.type.list())
      .selections(contentBlockFields).build(),
    CompiledField.Builder(name = "sections", type = MastheadSection.type.list())
      .selections(itemsFields).build(),
    CompiledField.Builder(name = "quickNav", type = NavItem.type.list())
      .selections(textAndUrlFields).build())

  /**
   * Root selection: findMasthead takes mastheadType from the operation variable of the same name
   * and selects mastheadFields.
   */
  public val mastheadQuery: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "findMasthead", type = Masthead.type)
      .arguments(listOf(
        CompiledArgument.Builder(Query.mastheadTypeArgument)
          .value(CompiledVariable("mastheadType")).build()))
      .selections(mastheadFields).build())
}
