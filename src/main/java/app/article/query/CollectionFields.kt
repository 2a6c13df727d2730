/*
 * Describes, as compiled GraphQL selections, what to fetch for a collection. collectionFields is
 * the root, and its StandardCollection fragment opens collectionSelections. That list nests
 * ctaSelections under cta and collectionItemSelections under items. The lists are read by
 * reference while the object initialises, so each must be declared above any list that uses it.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.schema.ArticleTypeEnum
import app.schema.CollectionItemType
import app.schema.CtaType
import app.schema.StringScalar

// Compiled GraphQL selection sets for a collection. Each field is built from its name, type,
// no alias, no conditions, no arguments and its sub-selections.
object CollectionFields {
	/**
	 * Pairs __typename with a Cta fragment, so the link-text fields from LinkTextSchema apply only
	 * when the returned object is of type Cta.
	 */
	val ctaSelections = listOf(
		CompiledField.Builder(
			"__typename",
			StringScalar.stringType.notNull())
			.alias(null)
			.condition(emptyList())
			.arguments(emptyList())
			.selections(emptyList())
		.build(),
		CompiledFragment.Builder(
			"Cta",
			listOf("Cta"))
			.condition(emptyList())
			.selections(LinkTextSchema.getFields())
		.build()
	)
	/**
	 * The five names share CollectionSelections.collectionSelections. "__typename" beside
	 * them tells which one a response item is.
	 */
	val collectionItemSelections = listOf(
		CompiledField.Builder(
			"__typename",
			StringScalar.stringType.notNull())
			.alias(null)
			.condition(emptyList())
			.arguments(emptyList())
			.selections(emptyList())
		.build(),
		CompiledFragment.Builder(
			"CollectionItem",
			listOf(
				"CollectionUnknownItem",
				"CollectionArticleItem",
				"CollectionRelatedArticleItem",
				"CollectionExternalLinkItem",
				"CollectionGameItem"
			))
			.condition(emptyList())
			.selections(CollectionSelections.collectionSelections)
		.build()
	)
	/**
	 * Declared after ctaSelections and collectionItemSelections because object properties
	 * initialise top to bottom. Both cta and items are non-null, and items is a non-null list in
	 * which every element is also non-null.
	 */
	val collectionSelections = listOf(
		CompiledField.Builder(
			"cta",
			CtaType.type.notNull())
			.alias(null)
			.condition(emptyList())
			.arguments(emptyList())
			.selections(ctaSelections)
		.build(),
		CompiledField.Builder(
			"items",
			CollectionItemType.type.notNull().list().notNull())
			.alias(null)
			.condition(emptyList())
			.arguments(emptyList())
			.selections(collectionItemSelections)
		.build()
	)
	/**
	 * Only headline may be null here, while __typename, id and type are required. The
	 * collection-specific fields come only through the StandardCollection fragment, so a response
	 * of any other type carries just these four fields.
	 */
	val collectionFields = listOf(
		CompiledField.Builder(
			"__typename",
			StringScalar.stringType.notNull())
			.alias(null)
			.condition(emptyList())
			.arguments(emptyList())
			.selections(emptyList())
		.build(),
		CompiledField.Builder(
			"id",
			StringScalar.stringType.notNull())
			.alias(null)
			.condition(emptyList())
			.arguments(emptyList())
			.selections(emptyList())
		.build(),
		CompiledField.Builder(
			"headline",
			StringScalar.stringType)
			.alias(null)
			.condition(emptyList())
			.arguments(emptyList())
			.selections(emptyList())
		.build(),
		CompiledField.Builder(
			"type",
			ArticleTypeEnum.type.notNull())
			.alias(null)
			.condition(emptyList())
			.arguments(emptyList())
			.selections(emptyList())
		.build(),
		CompiledFragment.Builder(
			"StandardCollection",
			listOf("StandardCollection"))
			.condition(emptyList())
			.selections(collectionSelections)
		.build()
	)
}
