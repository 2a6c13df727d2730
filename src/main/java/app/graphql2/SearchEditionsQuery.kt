/*
 * Describes the SearchEditions GraphQL operation, which pages through editions and selects each
 * node's identifiers, region, dates, headline text and cover. d writes pagingInfo and then,
 * when given, searchParams, matching the declared variables. Neither variable has a default, so
 * withDefaults is never consulted. As a data class, it gets equals and hashCode over both properties.
 */
package app.graphql2

import app.content2.EditionFilter
import app.content2.GraphQlFieldDefs
import app.content2.PaginationArguments
import app.graphql.SearchEditionsSelections
import app.inputadapters.EditionFilter_InputAdapter
import app.inputadapters.PaginationArguments_InputAdapter
import app.responseadapters.SearchEditionsQuery_VariablesAdapter

data class SearchEditionsQuery(
	val pagingInfo: PaginationArguments,
	val searchParams: cz.j0_2<EditionFilter?>,
) : cz.l0 {

	override fun b(): String =
		"query SearchEditions(\$pagingInfo: PaginationArguments!, \$searchParams: SearchEditionFilter) { searchEditions(pagingInfo: \$pagingInfo, searchParams: \$searchParams) { edges { node { id tegId editionType region issueDate headline flyTitle rubric datePublished cover { __typename ...EditionCoverFragment } } } } }  fragment EditionCoverFragment on ImageComponent { sourceId url altText type dateModified width height credit }"

	override fun id(): String = "cc0f01dd8cd393cdabf7c850710279962160ff0b6b258df4d62f01ef08735b45"

	override fun name(): String = "SearchEditions"

	override fun d(
		writer: gz.f_2,
		customScalarAdapters: cz.v_2,
		withDefaults: Boolean,
	) {
		writer.r0("pagingInfo")
		cz.c_2.c(PaginationArguments_InputAdapter, false).t(writer, customScalarAdapters, pagingInfo)
		// searchParams is the nullable SearchEditionFilter variable, so it goes through the D call
		// with an extra cz.c_2.b layer around the EditionFilter input adapter, while the required
		// pagingInfo uses t directly. It is written only when a value was given.
		if (searchParams != cz.i0_2.d) {
			writer.r0("searchParams")
			cz.c_2.d(cz.c_2.b(cz.c_2.c(EditionFilter_InputAdapter, false))).D(writer, customScalarAdapters, searchParams)
		}
	}

	override fun a(): com.android.billingclient.api.k0_2 = cz.c_2.c(
		SearchEditionsQuery_VariablesAdapter,
		false
	)

	override fun c(): cz.m = cz.m(
		"data",
		GraphQlFieldDefs.queryType,
		null,
		kotlin.collections.unsigned.a_2.p("data", "name", GraphQlFieldDefs.queryType, "type"),
		emptyList(),
		SearchEditionsSelections.root,
	)
}
