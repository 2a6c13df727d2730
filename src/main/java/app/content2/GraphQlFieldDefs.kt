/*
 * Holds shared argument definitions and the root "Query" object type as fields created once when
 * the object is first used. Each argument is built from its name with CompiledArgumentDefinition's
 * Builder.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object GraphQlFieldDefs {
    @JvmField
    val tegIdsArgument = CompiledArgumentDefinition.Builder("tegIds").build()
    @JvmField
    val urlArgument = CompiledArgumentDefinition.Builder("url").build()
    /**
     * Made with the same inputs as urlArgument. The second, third and fourth variants below
     * likewise repeat a name, so only the field name tells them apart.
     */
    @JvmField
    val secondUrlArgument = CompiledArgumentDefinition.Builder("url").build()
    @JvmField
    val tegIdArgument = CompiledArgumentDefinition.Builder("tegId").build()
    @JvmField
    val idArgument = CompiledArgumentDefinition.Builder("id").build()
    @JvmField
    val slugArgument = CompiledArgumentDefinition.Builder("slug").build()
    @JvmField
    val secondIdArgument = CompiledArgumentDefinition.Builder("id").build()
    @JvmField
    val secondTegIdArgument = CompiledArgumentDefinition.Builder("tegId").build()
    @JvmField
    val countryCodeArgument = CompiledArgumentDefinition.Builder("countryCode").build()
    @JvmField
    val editionTypeArgument = CompiledArgumentDefinition.Builder("editionType").build()
    @JvmField
    val secondCountryCodeArgument = CompiledArgumentDefinition.Builder("countryCode").build()
    @JvmField
    val thirdIdArgument = CompiledArgumentDefinition.Builder("id").build()
    @JvmField
    val secondSlugArgument = CompiledArgumentDefinition.Builder("slug").build()
    @JvmField
    val fourthIdArgument = CompiledArgumentDefinition.Builder("id").build()
    @JvmField
    val idsArgument = CompiledArgumentDefinition.Builder("ids").build()
    @JvmField
    val pagingInfoArgument = CompiledArgumentDefinition.Builder("pagingInfo").build()
    @JvmField
    val searchParamsArgument = CompiledArgumentDefinition.Builder("searchParams").build()
    @JvmField
    val twibDateRangeArgument = CompiledArgumentDefinition.Builder("twibDateRange").build()
    @JvmField
    val languageArgument = CompiledArgumentDefinition.Builder("language").build()
    @JvmField
    val homepageTypeArgument = CompiledArgumentDefinition.Builder("homepageType").build()
    @JvmField
    val mastheadTypeArgument = CompiledArgumentDefinition.Builder("mastheadType").build()
    @JvmField
    val pageTypeArgument = CompiledArgumentDefinition.Builder("pageType").build()
    @JvmField
    val typeArgument = CompiledArgumentDefinition.Builder("type").build()
    @JvmField
    val dateRangeArgument = CompiledArgumentDefinition.Builder("dateRange").build()
    @JvmField
    val secondIdsArgument = CompiledArgumentDefinition.Builder("ids").build()
    /**
     * The root Query type follows the same pattern as the package's other object types, with empty
     * lists for all three remaining parameters.
     */
    @JvmField
    val objectType = ObjectType("Query", emptyList(), emptyList(), emptyList())
}
