/*
 * Converts AllShowsComponentResponse to and from a JSON object with one data key, delegating the
 * nested value to the PodcastSectionDto adapter from Moshi. While reading, a bit mask records
 * whether data was seen. If it was, the primary constructor is called; otherwise a cached
 * reflective constructor receives the mask so the class's declared default applies.
 */
package com.priraro.liskov.core.network.model.components

import com.priraro.liskov.core.network.model.podcasts.PodcastSectionDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AllShowsComponentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AllShowsComponentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullablePodcastSectionDtoAdapter: JsonAdapter<PodcastSectionDto?> =
        moshi.adapter(PodcastSectionDto::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<AllShowsComponentResponse>? = null

    override fun fromJson(reader: JsonReader): AllShowsComponentResponse {
        var data: PodcastSectionDto? = null
        // Starts with every bit set; bit 0 is cleared once data is read, even when its JSON value
        // is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullablePodcastSectionDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"data":{}} leaves mask0 at 0xfffffffe and takes this branch, while {} leaves
        // it at -1 and goes to the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            AllShowsComponentResponse(data)
        } else {
            val constructorRef = this.constructorRef ?:
            run {
                val listOfParametersType =
                    arrayOf<Class<*>>(PodcastSectionDto::class.java, Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java)
                return@run AllShowsComponentResponse::class.java.getDeclaredConstructor(*listOfParametersType).also {
                    this.constructorRef = it
                }
            }
            constructorRef.newInstance(data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AllShowsComponentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullablePodcastSectionDtoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(47).apply {
            append("GeneratedJsonAdapter(")
            append("AllShowsComponentResponse")
            append(')')
        }.toString()
    }
}
