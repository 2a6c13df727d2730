/*
 * Converts Audio to and from a JSON object. Reading collects each known key into a local and fails
 * when id or url is null or missing. It also tracks in a bit mask which defaulted fields were
 * seen. When both defaulted fields appeared, Audio is built directly; otherwise a cached
 * reflective constructor receives the mask so Audio's own defaults fill the gaps.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class AudioJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Audio>() {
	 private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "duration", "assetId")

	 private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

	 private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "duration")

	 private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "assetId")

	/**
	 * Set on first use in fromJson. Concurrent first calls may each look up the constructor and
	 * store it.
	 */
	@Volatile
	 private var constructorRef: Constructor<Audio>? = null

	 override fun fromJson(reader: JsonReader): Audio {
		var id: String? = null
		var url: String? = null
		// Starts at 0L, and a null read throws, so duration is never null where it is used.
		var duration: Long? = 0L
		var assetId: String? = null
		// Cleared bits mark the defaulted parameters that were read from the JSON
		var mask: Int = -1
			reader.beginObject()
			while (reader.hasNext()) {
				when (reader.selectName(options)) {
					 -1  -> {
						reader.skipName()
						reader.skipValue()
						continue
					}
					 0  -> {
						id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id",
								"id", reader)
					}
					 1  -> {
						url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url",
								"url", reader)
					}
					 2  -> {
						duration = longAdapter.fromJson(reader) ?: throw
								JsonExceptions.unexpectedNull("duration", "duration", reader)
						// Clears bit 2, which is duration's position among Audio's parameters; for
						// example -1 becomes 0xfffffffb.
						mask = mask and 0xfffffffb.toInt()
					}
					 3  -> {
						assetId = nullableStringAdapter.fromJson(reader)
						// Clears bit 3 for assetId. An explicit JSON null still counts as present
						// and clears the bit.
						mask = mask and 0xfffffff7.toInt()
					}
				}
			}
			reader.endObject()
		// 0xfffffff3 has bits 2 and 3 cleared, so both duration and assetId were read. JSON with
		// duration alone leaves 0xfffffffb and takes the else branch.
		var __result = if (mask == 0xfffffff3.toInt()) {
				Audio(
					id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
					url = url ?: throw JsonExceptions.missingProperty("url", "url", reader),
					duration = duration!!,
					assetId = assetId
			)
		} else {
			// Some defaults are still needed, so go through the synthetic default constructor
			val localConstructor: Constructor<Audio>? = constructorRef
			 val localConstructorOrNew: Constructor<Audio> = if (localConstructor
					== null) {
				 val newConstructor: Constructor<Audio> = Audio::class.java.getDeclaredConstructor(
						String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
				
				constructorRef = newConstructor
				newConstructor
			} else {
				localConstructor
			}
			// The trailing null fills the marker parameter, and the mask tells the constructor
			// which arguments to replace with their defaults.
			localConstructorOrNew.newInstance(
					id ?: throw JsonExceptions.missingProperty("id", "id", reader), 
					url ?: throw JsonExceptions.missingProperty("url", "url", reader), 
					duration, 
					assetId, 
					mask, 
			null)
		}
		return __result
	}

	 override fun toJson(writer: JsonWriter, instance: Audio?) {
		if (instance == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, instance.id)
		writer.name("url")
		stringAdapter.toJson(writer, instance.url)
		writer.name("duration")
		// No writer.name call for assetId follows. That key name is passed to writeLongField,
		// before assetId's value is written.
		longAdapter.toJson(writer, instance.duration)
		writer.name("assetId")
		nullableStringAdapter.toJson(writer, instance.assetId)
		writer.endObject()
	}

	 override fun toString(): String {
		return "GeneratedJsonAdapter(Audio)"
	}
}
