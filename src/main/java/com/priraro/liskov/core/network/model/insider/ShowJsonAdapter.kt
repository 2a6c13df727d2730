/*
 * Converts a Show to and from a JSON object with Moshi's streaming reader and writer. fromJson
 * walks the object's members once, matches each name against a fixed option list, and holds the
 * values in local variables. It builds the Show only after the object closes, so required fields
 * can be checked at that point. toJson writes all six members in a fixed order. Two String
 * adapters, taken from the Moshi instance at construction, serve both directions: one for the
 * required fields and one for the two cadence fields that may be null.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

internal class ShowJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Show>() {
	/**
	 * The order matters because selectName returns the index of the matched name in this list, and
	 * the when branches in fromJson expect id at 0 through cadenceTime at 5.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
			"id",
			"name",
			"slug",
			"description",
			"cadencePeriod",
			"cadenceTime"
					  )

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cadencePeriod")

	override fun fromJson(reader: JsonReader): Show {
		var id: String? = null
		var name: String? = null
		var slug: String? = null
		var description: String? = null
		var cadencePeriod: String? = null
		var cadenceTime: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Members may arrive in any order, and a repeated key overwrites the earlier value. An
			// explicit JSON null on a required field fails at once, while a required field that is
			// absent is reported only after the loop.
			when (reader.selectName(options)) {
				0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
				1 -> name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
				2 -> slug = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("slug", "slug", reader)
				3 -> description = stringAdapter.fromJson(reader)
					?: throw JsonExceptions.unexpectedNull("description", "description", reader)
				4 -> cadencePeriod = nullableStringAdapter.fromJson(reader)
				5 -> cadenceTime = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		// For {"id":"a","name":"n","slug":"s","description":"d"}, both cadence fields stay null
		// and the Show is built; if slug is left out instead, a missing-property error is thrown
		// here.
		return Show(
				   id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
				   name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
				   slug = slug ?: throw JsonExceptions.missingProperty("slug", "slug", reader),
				   description = description ?: throw JsonExceptions.missingProperty("description", "description", reader),
				   cadencePeriod = cadencePeriod,
				   cadenceTime = cadenceTime
				   )
	}

	override fun toJson(
		writer: JsonWriter,
		value_: Show?
					   ) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(
							writer,
							value_.id
							)
		writer.name("name")
		stringAdapter.toJson(
							writer,
							value_.name
							)
		writer.name("slug")
		stringAdapter.toJson(
							writer,
							value_.slug
							)
		writer.name("description")
		stringAdapter.toJson(
							writer,
							value_.description
							)
		writer.name("cadencePeriod")
		nullableStringAdapter.toJson(
									writer,
									value_.cadencePeriod
									)
		writer.name("cadenceTime")
		nullableStringAdapter.toJson(
									writer,
									value_.cadenceTime
									)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(Show)"
}
