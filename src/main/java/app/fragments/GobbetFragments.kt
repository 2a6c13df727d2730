/*
 * Describes a gobbet: its id, three dates and a required list of components. Each component
 * selects __typename, type and ads, and then one inline fragment per component kind pulls in
 * fields from another fragment object. Because of this, the fields a component returns depend on
 * which kind it reports.
 */
package app.fragments

import app.content2.AdDataTypes
import app.content2.DateScalarType
import app.content2.StringType
import app.content2.TwibAdsType
import app.content2.TwibComponentType
import app.content2.TypeFieldTypes
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder

object GobbetFragments {
   /**
    * ads selects only adData, and adData has no sub-selections of its own.
    */
   val adsSelections = listOf(FieldNode("adData", AdDataTypes.type, null, emptyList(), emptyList(), emptyList()))
   /**
    * Each of the five fragments reuses a selection list defined in another object and contributes
    * its fields only for components of the matching type.
    */
   val componentSelections = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      FieldNode("type",
         ListTypeBuilder.notNull(TypeFieldTypes.type),
         null,
         emptyList(),
         emptyList(),
         emptyList()
      ),
      FieldNode("ads", TwibAdsType.type, null, emptyList(), emptyList(), adsSelections),
      InlineFragmentNode("GobbetCollection", listOf("GobbetCollection"), emptyList(), ArticleQueryFields.fields),
      InlineFragmentNode("Chunk", listOf("Chunk"), emptyList(), ComponentFragments.componentsFields),
      InlineFragmentNode("Zinger", listOf("Zinger"), emptyList(), TeaserFields.teaserFields),
      InlineFragmentNode("Game", listOf("Game"), emptyList(), CaptionIconButtonPreviews.root),
      InlineFragmentNode("LinkedArticle", listOf("LinkedArticle"), emptyList(), ArticleTeaserFragments.teaserSelections)
   )
   /**
    * Only dateModified is wrapped in notNull, while datePublished and dateRevised take the bare
    * date type. components wraps its element type in notNull, then list, then notNull again.
    */
   val root = listOf(
      FieldNode("id", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      FieldNode("dateModified",
         ListTypeBuilder.notNull(DateScalarType.type),
         null,
         emptyList(),
         emptyList(),
         emptyList()
      ),
      FieldNode("datePublished",
         DateScalarType.type,
         null,
         emptyList(),
         emptyList(),
         emptyList()
      ),
      FieldNode("dateRevised", DateScalarType.type, null, emptyList(), emptyList(), emptyList()),
      FieldNode(
         "components",
         ListTypeBuilder.notNull(ListTypeBuilder.list(ListTypeBuilder.notNull(TwibComponentType.type))),
         null,
         emptyList(),
         emptyList(),
         componentSelections
      )
   )
}
