/*
 * Reads and writes Tag objects for Moshi, keeping the defaults Tag declares for id and url.
 * fromJson records in a bit mask which of the fields with defaults were actually read. If both
 * were read, it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection and passes the mask, so Tag fills in the missing values. The
 * constructor found this way is cached in constructorRef.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

public class TagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * This field is volatile so that a constructor cached by one thread is seen by other threads.
     * Two threads racing may both look it up, but they store equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<Tag>? = null

    public override fun fromJson(reader: JsonReader): Tag {
        var name: String? = null
        // All bits start set. Clearing bit 1 marks id as read, and clearing bit 4 marks url as
        // read, matching parameter positions 0 and 2 in Tag's constructor.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var url: String? = null

          while (reader.hasNext()) {
              when (reader.selectName(options)) {

                  0 -> {
                      id = stringAdapter.fromJson(reader)
                      if (id == null) throw JsonExceptions.unexpectedNull(
                          "id", "id", reader)
                      mask0 = mask0 and 1.inv()
                  }

                  1 -> {
                      name = stringAdapter.fromJson(reader)
                      if (name == null) throw JsonExceptions.unexpectedNull(
                          "name", "name", reader)
                  }

                  2 -> {
                      url = nullableStringAdapter.fromJson(reader)
                      mask0 = mask0 and 4.inv()
                  }

                  -1 -> {
                      reader.skipName()
                      reader.skipValue()
                  }
              }

          }

        reader.endObject()

        // -1 with bits 1 and 4 cleared gives -6, which means both id and url came from the JSON.
        // name has no default, so its bit 2 is never cleared.
        if (mask0 == -6) {
            return Tag(id as String, name ?: throw
                    JsonExceptions.missingProperty(
                "name", "name", reader), url
            )
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                constructorRef = Tag::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // For the input {"name":"x"} the mask stays -1, so id and url are passed as null and
            // replaced by Tag's declared defaults. name is still required on both paths.
            return constructorRef.newInstance(id, name ?: throw JsonExceptions.missingProperty(
                    "name", "name", reader), url, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: Tag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    public override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Tag").append(')')
    }
}
