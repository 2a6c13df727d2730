package app.article.query

import app.billing3.l_2
import app.billing3.m
import app.billing3.o_2
import app.schema.ArticleType
import schema.ItemType
import app.schema.OverridesType
import app.schema.StringScalar

// Compiled GraphQL selection sets for an item. Each field is built from its name, type,
// no alias, no conditions, no arguments and its sub-selections.
object ItemFields {
	/**
	 * "__typename" sits beside the "Article" entry so a response can name its concrete type.
	 */
	val articleSelections = listOf(
		l_2(
			"__typename",
			o_2.b(StringScalar.stringType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		m(
			"Article",
			listOf("Article"),
			emptyList(),
			ContentSelections.contentFields
		)
	)
	val overridesSelections = listOf(
		l_2(
			"__typename",
			o_2.b(StringScalar.stringType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		m(
			"Overrides",
			listOf("Overrides"),
			emptyList(),
			PaywallDebugViewModel.overridesFields
		)
	)
	/**
	 * Kept last because it reads articleSelections and overridesSelections, and object properties
	 * initialize in declaration order.
	 */
	val rootFields = listOf(
		l_2(
			"type",
			ItemType.type,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"article",
			ArticleType.type,
			null,
			emptyList(),
			emptyList(),
			articleSelections
		),
		l_2(
			"overrides",
			OverridesType.type,
			null,
			emptyList(),
			emptyList(),
			overridesSelections
		)
	)
}
