/*
 * Gathers the argument definitions of the root "Query" type, each built from its name by
 * CompiledArgumentDefinition.Builder, together with the "Query" ObjectType descriptor. Several
 * argument names recur under different properties: "id" four times, and "url", "tegId", "slug",
 * "countryCode" and "ids" twice each. Every property holds its own definition built the same way
 * as its namesakes.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object QueryType {

    /**
     * tegIds and homepageType set isKey(false) explicitly, unlike the others.
     */
    val tegIds: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("tegIds").isKey(false).build()

    val url: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("url").build()

    /**
     * Shares the name "url" with url and is built the same way, but is kept as a separate
     * property.
     */
    val secondUrl: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("url").build()

    val tegId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("tegId").build()

    val id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val slug: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("slug").build()

    /**
     * idAlt, idAlt2 and idAlt3 repeat the name and construction of id under separate properties.
     */
    val idAlt: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    /**
     * Second definition named "tegId"; it differs from tegIds both in name and in leaving isKey
     * unset.
     */
    val secondTegId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("tegId").build()

    val countryCode: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("countryCode").build()

    val editionType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("editionType").build()

    val countryCodeAlt: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("countryCode").build()

    val idAlt2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val slugAlt: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("slug").build()

    val idAlt3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val ids: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ids").build()

    /**
     * Separate from the same-named pagingInfo definitions in PodcastShowType and SectionType.
     */
    val pagingInfo: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pagingInfo").build()

    val searchParams: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("searchParams").build()

    val twibDateRange: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("twibDateRange").build()

    val language: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("language").build()

    val homepageType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("homepageType").isKey(false).build()

    val mastheadType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("mastheadType").build()

    val pageType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pageType").build()

    val type: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("type").build()

    val dateRange: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("dateRange").build()

    val idsAlt: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ids").build()

    /**
     * The descriptor lives in type2 rather than type, as in the other schema objects, because
     * Kotlin forbids two properties named type and type already holds the "type" argument.
     */
    val type2: ObjectType = ObjectType.Builder("Query").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
