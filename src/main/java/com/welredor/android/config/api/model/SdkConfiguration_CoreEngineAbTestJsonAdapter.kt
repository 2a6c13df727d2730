/*
 * Converts SdkConfiguration.CoreEngineAbTest to and from a JSON object with a string "version" and
 * an integer "percentage". fromJson fills each local from a Moshi adapter, refuses JSON nulls, and
 * marks every key seen by clearing a bit of mask0. When both keys arrive, the two-argument
 * constructor is used; otherwise the defaults constructor, cached in constructorRef, supplies the
 * missing values. toJson emits both keys.
 */
package com.welredor.android.config.api.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

@StabilityInferred(parameters = 0)
internal class SdkConfiguration_CoreEngineAbTestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SdkConfiguration.CoreEngineAbTest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version", "percentage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "percentage")

    @Volatile
    private var constructorRef: Constructor<SdkConfiguration.CoreEngineAbTest>? = null

    override fun fromJson(reader: JsonReader): SdkConfiguration.CoreEngineAbTest {
        // Starts as null, unlike percentage. Null is passed on only when the key is absent, where
        // the declared default replaces it.
        var version: String? = null
        var percentage: Int? = 0

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here, so version is never null once its bit is cleared.
                    version = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty(
                        "version", "version", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    percentage = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty(
                        "percentage", "percentage", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()

                    continue
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor directly.
        if (mask0 == -4)
            // The cast cannot fail: a mask of -4 means version was read as a non-null string.
            return SdkConfiguration.CoreEngineAbTest(version as String, percentage!!)

        // Otherwise use the synthetic defaults constructor so absent properties get their default values.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = SdkConfiguration.CoreEngineAbTest::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }

        // For {"version":"b"} the mask is -3, so percentage comes from the declared default rather
        // than the 0 passed.
        return constructorRef.newInstance(
            version,
            percentage,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SdkConfiguration.CoreEngineAbTest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order, independent of the order they had when read.
        writer.beginObject()
        writer.name("version")
        this.stringAdapter.toJson(writer, value_.version)
        writer.name("percentage")
        this.intAdapter.toJson(writer, value_.percentage)
        writer.endObject()
    }

    /**
     * 55 = 21 + 33 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("SdkConfiguration.CoreEngineAbTest")

        append(')')
    }
}
