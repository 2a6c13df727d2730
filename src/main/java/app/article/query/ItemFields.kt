package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import app.schema.ArticleType
import app.schema.ContentType2
import app.schema.OverridesType
import app.schema.StringScalar

// Compiled GraphQL selection sets for an item. Each field is built from its name, type,
// no alias, no conditions, no arguments and its sub-selections.
object ItemFields {
	/**
	 * "__typename" sits beside the "Article" entry so a response can name its concrete type.
	 */
	val articleSelections = listOf(
		CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
		CompiledFragment.Builder("Article", listOf("Article")).selections(ContentSelections.contentFields).build()
	)
	val overridesSelections = listOf(
		CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
		CompiledFragment.Builder("Overrides", listOf("Overrides")).selections(FlyTeaserSelections.teaserFields).build()
	)
	/**
	 * Kept last because it reads articleSelections and overridesSelections, and object properties
	 * initialize in declaration order.
	 */
	val rootFields = listOf(
		CompiledField.Builder("type", ContentType2.type).build(),
		CompiledField.Builder("article", ArticleType.type).selections(articleSelections).build(),
		CompiledField.Builder("overrides", OverridesType.type).selections(overridesSelections).build()
	)
}
