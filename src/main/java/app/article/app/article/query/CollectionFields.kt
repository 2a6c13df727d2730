package app.article.query

import app.billing3.l_2
import app.billing3.m
import app.billing3.o_2
import app.schema.ArticleTypeEnum
import app.schema.CollectionItemType
import app.schema.CtaType
import app.schema.StringScalar

// Compiled GraphQL selection sets for a collection. Each field is built from its name, type,
// no alias, no conditions, no arguments and its sub-selections.
object CollectionFields {
	/**
	 * "__typename" is asked for beside the "Cta" entry so the response names its concrete type.
	 */
	val ctaSelections = listOf(
		l_2(
			"__typename",
			o_2.b(StringScalar.stringType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		m(
			"Cta",
			listOf("Cta"),
			emptyList(),
			LinkTextSchema.linkTextSchemaFields
		)
	)
	/**
	 * The five names share CollectionSelections.collectionSelectionFields. "__typename" beside
	 * them tells which one a response item is.
	 */
	val collectionItemSelections = listOf(
		l_2(
			"__typename",
			o_2.b(StringScalar.stringType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		m(
			"CollectionItem",
			listOf(
				"CollectionUnknownItem",
				"CollectionArticleItem",
				"CollectionRelatedArticleItem",
				"CollectionExternalLinkItem",
				"CollectionGameItem"
			),
			emptyList(),
			CollectionSelections.collectionSelectionFields
		)
	)
	/**
	 * Kept below ctaSelections and collectionItemSelections and above collectionFields, because
	 * object properties initialize in declaration order.
	 */
	val collectionSelections = listOf(
		l_2(
			"cta",
			o_2.b(CtaType.type),
			null,
			emptyList(),
			emptyList(),
			ctaSelections
		),
		l_2(
			"items",
			o_2.b(o_2.a(o_2.b(CollectionItemType.type))),
			null,
			emptyList(),
			emptyList(),
			collectionItemSelections
		)
	)
	val collectionFields = listOf(
		l_2(
			"__typename",
			o_2.b(StringScalar.stringType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"id",
			o_2.b(StringScalar.stringType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"headline",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"type",
			o_2.b(ArticleTypeEnum.type),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		m(
			"StandardCollection",
			listOf("StandardCollection"),
			emptyList(),
			collectionSelections
		)
	)
}
