/*
 * Converts a Sponsorship to and from a JSON object via Moshi's streaming reader and writer.
 * fromJson reads members in whatever order they arrive, routes each by its position in the option
 * list into a local, and skips unknown keys. It builds the Sponsorship after the object ends so
 * that required fields can be verified. toJson writes the five members in a fixed order. The four
 * required fields share one String adapter, and targetUrl alone uses the nullable one.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

internal class SponsorshipJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Sponsorship>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
			"id",
			"name",
			"logoUrl",
			"statement",
			"targetUrl"
					  )

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "targetUrl")

	override fun fromJson(reader: JsonReader): Sponsorship {
		var id: String? = null
		var name: String? = null
		var logoUrl: String? = null
		var statement: String? = null
		var targetUrl: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Required fields reject an explicit null immediately with unexpectedNull, while
			// targetUrl accepts null. If a key repeats, the later value replaces the earlier one.
			when (reader.selectName(options)) {
				0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
				1 -> name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
				2 -> logoUrl = stringAdapter.fromJson(reader)
					?: throw JsonExceptions.unexpectedNull("logoUrl", "logoUrl", reader)
				3 -> statement = stringAdapter.fromJson(reader)
					?: throw JsonExceptions.unexpectedNull("statement", "statement", reader)
				4 -> targetUrl = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		// Absent required keys are detected only here, so {"id":"1","name":"n","logoUrl":"u"}
		// throws on statement, while a missing targetUrl simply stays null.
		return Sponsorship(
						   id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
						   name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
						   logoUrl = logoUrl ?: throw JsonExceptions.missingProperty("logoUrl", "logoUrl", reader),
						   statement = statement ?: throw JsonExceptions.missingProperty("statement", "statement", reader),
						   targetUrl = targetUrl
						  )
	}

	override fun toJson(
		writer: JsonWriter,
		value_: Sponsorship?
					   ) {
		// Writing a null Sponsorship is rejected outright; callers that want null output must wrap
		// this adapter with nullSafe().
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
		writer.name("logoUrl")
		stringAdapter.toJson(
							writer,
							value_.logoUrl
							)
		writer.name("statement")
		stringAdapter.toJson(
							writer,
							value_.statement
							)
		writer.name("targetUrl")
		nullableStringAdapter.toJson(
									writer,
									value_.targetUrl
									)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(Sponsorship)"
}
