/*
 * Reads and writes a Speaker as a JSON object through Moshi's streaming API. fromJson collects
 * member values into locals, matches names against a fixed option list and skips unknown ones. It
 * constructs the Speaker only once the object is closed. toJson emits all five members in a fixed
 * order. The single required field, name, uses one String adapter, and the four optional fields
 * share a second, nullable one.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

internal class SpeakerJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Speaker>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
			"name",
			"designation",
			"title",
			"imageUrl",
			"bio"
					  )

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "designation")

	override fun fromJson(reader: JsonReader): Speaker {
		var name: String? = null
		var designation: String? = null
		var title: String? = null
		var imageUrl: String? = null
		var bio: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Indices follow the options list, from name at 0 to bio at 4. The value -1 means an
			// unlisted key; both its name and its value are skipped so the reader stays aligned on
			// the next member.
			when (reader.selectName(options)) {
				0 -> name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
				1 -> designation = nullableStringAdapter.fromJson(reader)
				2 -> title = nullableStringAdapter.fromJson(reader)
				3 -> imageUrl = nullableStringAdapter.fromJson(reader)
				4 -> bio = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		// A JSON null for name throws inside the loop, whereas a missing name is caught here; for
		// example, {"title":"x"} fails on this line.
		return Speaker(
					  name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
					  designation = designation,
					  title = title,
					  imageUrl = imageUrl,
					  bio = bio
					  )
	}

	override fun toJson(
		writer: JsonWriter,
		value_: Speaker?
					   ) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("name")
		stringAdapter.toJson(
							writer,
							value_.name
							)
		writer.name("designation")
		nullableStringAdapter.toJson(
									writer,
									value_.designation
									)
		writer.name("title")
		nullableStringAdapter.toJson(
									writer,
									value_.title
									)
		writer.name("imageUrl")
		nullableStringAdapter.toJson(
									writer,
									value_.imageUrl
									)
		writer.name("bio")
		nullableStringAdapter.toJson(
									writer,
									value_.bio
									)
		writer.endObject()
	}

	/**
	 * The capacity 29 equals the length of the text passed with it.
	 */
	override fun toString(): String = "GeneratedJsonAdapter(Speaker)"
}
