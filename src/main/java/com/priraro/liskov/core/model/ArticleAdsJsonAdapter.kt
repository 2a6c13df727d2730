/*
 * Reads and writes ArticleAds as a JSON object whose only known key is adData. fromJson uses a bit
 * mask to record whether adData was present. It then builds the value either through the primary
 * constructor or through Kotlin's default-argument constructor, which is looked up by reflection
 * once and kept in constructorRef. toJson always writes the adData name and hands the value to the
 * DoubleVerifyData adapter.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ArticleAdsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleAds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adData")
    private val nullableDoubleVerifyDataAdapter: JsonAdapter<DoubleVerifyData?> =
        moshi.adapter(DoubleVerifyData::class.java, emptySet(), "adData")

    // Cached synthetic constructor used when "adData" is absent and its default applies.
    @Volatile
    private var constructorRef: Constructor<ArticleAds>? = null

    override fun fromJson(reader: JsonReader): ArticleAds {
        var adData: DoubleVerifyData? = null
        // With all bits set, every defaulted parameter is still unset; reading adData clears bit
        // 0, which gives 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adData = nullableDoubleVerifyDataAdapter.fromJson(reader)
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, nested or not, so the reader stays on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"adData": null} leaves the mask at 0xfffffffe and calls ArticleAds(null),
        // while {} keeps -1, so the reflective constructor applies the declared default, which is
        // also null.
        return if (mask0 == 0xfffffffe.toInt()) {
            ArticleAds(adData)
        } else {
            val localConstructor = this.constructorRef ?: ArticleAds::class.java.getDeclaredConstructor(
                DoubleVerifyData::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java,
            ).also { this.constructorRef = it }
            localConstructor.newInstance(adData, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticleAds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("adData")
        nullableDoubleVerifyDataAdapter.toJson(writer, value_.adData)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ArticleAds").append(')')
    }
}
