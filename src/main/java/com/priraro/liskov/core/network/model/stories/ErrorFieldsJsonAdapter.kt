/*
 * Maps JSON objects with keys header, path, query and body to ErrorFields and back. All four
 * values are nullable string lists, read and written by one shared adapter. fromJson records in a
 * bit mask which keys appeared. It then uses the plain constructor when all four did, and
 * otherwise a reflectively found constructor, cached after first use, that takes the mask.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as TypeUtils
import java.lang.reflect.Constructor

public class ErrorFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorFields>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("header", "path", "query", "body")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(TypeUtils.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "header")

    @Volatile
    private var constructorRef: Constructor<ErrorFields>? = null

    public override fun fromJson(reader: JsonReader): ErrorFields {
        var headers: List<String>? = null
        var path: List<String>? = null
        var query: List<String>? = null
        var body: List<String>? = null
        // All bits start set, and each key read clears its own (header 1, path 2, query 4, body
        // 8). All four present leaves -16. Only header and body present leaves -10, keeping the
        // path and query bits set so those two take defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A key given as JSON null still clears its bit, so the explicit null wins
                    // over any default.
                    headers = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    path = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    query = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    body = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // Every field was present, so no defaults are needed
        if (mask0 == -16) {
            return ErrorFields(headers, path, query, body)
        }

        // Otherwise the synthetic defaults constructor fills in the missing fields
        val localConstructor: Constructor<ErrorFields>? = this.constructorRef
        // The volatile field is read once into a local. Two threads on first use may both look the
        // constructor up, storing equivalent results.
        return if (localConstructor == null) {
            val constructor = ErrorFields::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, List::class.java, List::class.java, Integer.TYPE,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)

            this.constructorRef = constructor
            // The trailing null fills the marker parameter.
            constructor.newInstance(headers, path, query, body, mask0, null)
        } else {
            localConstructor.newInstance(headers, path, query, body, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: ErrorFields?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("header")
        nullableListOfStringAdapter.toJson(writer, value.header)
        writer.name("path")
        nullableListOfStringAdapter.toJson(writer, value.path)
        writer.name("query")
        nullableListOfStringAdapter.toJson(writer, value.query)
        writer.name("body")
        nullableListOfStringAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 prefix characters, 11 for ErrorFields and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ErrorFields").append(')') }
}
