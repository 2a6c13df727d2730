/*
 * Lists the flat set of fields requested for a show. showFields has no nested selections or
 * fragments, so each entry is read as a single leaf value or list in the response.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import app.schema.Brand
import app.schema.Cadence
import app.schema.Category
import app.schema.IntScalar
import app.schema.ShowType
import app.schema.StringScalar

// Compiled GraphQL selection set for a show. Each field is built from its name, type,
// no alias, no conditions, no arguments and no sub-selections.
object ShowFields {
	/**
	 * All eighteen fields are nullable, so any of them may be absent from a response. topics and
	 * availableSeasons are nullable lists whose elements may also be null. No __typename is
	 * requested, so the response carries no type name for the show.
	 */
	val showFields = listOf(
		CompiledField.Builder("id", StringScalar.stringType).build(),
		CompiledField.Builder("cadence", Cadence.type).build(),
		CompiledField.Builder("category", Category.type).build(),
		CompiledField.Builder("description", StringScalar.stringType).build(),
		CompiledField.Builder("imageUrl", StringScalar.stringType).build(),
		CompiledField.Builder("slug", StringScalar.stringType).build(),
		CompiledField.Builder("summary", StringScalar.stringType).build(),
		CompiledField.Builder("title", StringScalar.stringType).build(),
		CompiledField.Builder("topic", StringScalar.stringType).build(),
		CompiledField.Builder("topics", StringScalar.stringType.list()).build(),
		CompiledField.Builder("type", ShowType.type).build(),
		CompiledField.Builder("seasonCount", IntScalar.intType).build(),
		CompiledField.Builder("availableSeasons", IntScalar.intType.list()).build(),
		CompiledField.Builder("teaserColourLight", StringScalar.stringType).build(),
		CompiledField.Builder("teaserColourDark", StringScalar.stringType).build(),
		CompiledField.Builder("teaserColourLightSecondary", StringScalar.stringType).build(),
		CompiledField.Builder("teaserColourDarkSecondary", StringScalar.stringType).build(),
		CompiledField.Builder("showBrand", Brand.type).build()
	)
}
