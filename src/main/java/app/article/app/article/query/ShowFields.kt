package app.article.query

import app.billing3.l_2
import app.billing3.o_2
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
	 * Every field here has an empty sub-selection list, so each type given must be a scalar or
	 * enum. GraphQL rejects an object-typed field selected without sub-fields. A field whose type
	 * gains sub-fields needs its own selection list, declared above this one.
	 */
	val showFields = listOf(
		l_2(
			"id",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"cadence",
			Cadence.type,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"category",
			Category.type,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"description",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"imageUrl",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"slug",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"summary",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"title",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"topic",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"topics",
			o_2.a(StringScalar.stringType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"type",
			ShowType.type,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"seasonCount",
			IntScalar.intType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"availableSeasons",
			o_2.a(IntScalar.intType),
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"teaserColourLight",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"teaserColourDark",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"teaserColourLightSecondary",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"teaserColourDarkSecondary",
			StringScalar.stringType,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		),
		l_2(
			"showBrand",
			Brand.type,
			null,
			emptyList(),
			emptyList(),
			emptyList()
		)
	)
}
