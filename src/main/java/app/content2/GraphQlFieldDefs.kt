/*
 * Holds shared argument definitions and the root "Query" object type as fields created once when
 * the object is first used. Most arguments come from ComposeErrorFactory.createArgument, which is
 * given the argument name, the literal "name" and the name again. Two of them call the
 * ArgumentDefinition constructor directly.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import app.di4.ComposeErrorFactory

object GraphQlFieldDefs {
    /**
     * Built directly from the name alone, like homepageTypeArgument, instead of through the
     * factory.
     */
    @JvmField
    val tegIdsArgument = ArgumentDefinition("tegIds")
    @JvmField
    val urlArgument = ComposeErrorFactory.createArgument("url", "name", "url")
    /**
     * Made with the same inputs as urlArgument. The second, third and fourth variants below
     * likewise repeat a name, so only the field name tells them apart.
     */
    @JvmField
    val secondUrlArgument = ComposeErrorFactory.createArgument("url", "name", "url")
    @JvmField
    val tegIdArgument = ComposeErrorFactory.createArgument("tegId", "name", "tegId")
    @JvmField
    val idArgument = ComposeErrorFactory.createArgument("id", "name", "id")
    @JvmField
    val slugArgument = ComposeErrorFactory.createArgument("slug", "name", "slug")
    @JvmField
    val secondIdArgument = ComposeErrorFactory.createArgument("id", "name", "id")
    @JvmField
    val secondTegIdArgument = ComposeErrorFactory.createArgument("tegId", "name", "tegId")
    @JvmField
    val countryCodeArgument = ComposeErrorFactory.createArgument("countryCode", "name", "countryCode")
    @JvmField
    val editionTypeArgument = ComposeErrorFactory.createArgument("editionType", "name", "editionType")
    @JvmField
    val secondCountryCodeArgument = ComposeErrorFactory.createArgument("countryCode", "name", "countryCode")
    @JvmField
    val thirdIdArgument = ComposeErrorFactory.createArgument("id", "name", "id")
    @JvmField
    val secondSlugArgument = ComposeErrorFactory.createArgument("slug", "name", "slug")
    @JvmField
    val fourthIdArgument = ComposeErrorFactory.createArgument("id", "name", "id")
    @JvmField
    val idsArgument = ComposeErrorFactory.createArgument("ids", "name", "ids")
    @JvmField
    val pagingInfoArgument = ComposeErrorFactory.createArgument("pagingInfo", "name", "pagingInfo")
    @JvmField
    val searchParamsArgument = ComposeErrorFactory.createArgument("searchParams", "name", "searchParams")
    @JvmField
    val twibDateRangeArgument = ComposeErrorFactory.createArgument("twibDateRange", "name", "twibDateRange")
    @JvmField
    val languageArgument = ComposeErrorFactory.createArgument("language", "name", "language")
    @JvmField
    val homepageTypeArgument = ArgumentDefinition("homepageType")
    @JvmField
    val mastheadTypeArgument = ComposeErrorFactory.createArgument("mastheadType", "name", "mastheadType")
    @JvmField
    val pageTypeArgument = ComposeErrorFactory.createArgument("pageType", "name", "pageType")
    @JvmField
    val typeArgument = ComposeErrorFactory.createArgument("type", "name", "type")
    @JvmField
    val dateRangeArgument = ComposeErrorFactory.createArgument("dateRange", "name", "dateRange")
    @JvmField
    val secondIdsArgument = ComposeErrorFactory.createArgument("ids", "name", "ids")
    /**
     * The root Query type follows the same pattern as the package's other object types, with empty
     * lists for all three remaining parameters.
     */
    @JvmField
    val objectType = ObjectType("Query", emptyList(), emptyList(), emptyList())
}
