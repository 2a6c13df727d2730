/*
 * Maps ProductPlatformData to a JSON object with two required string keys, "ios" and "android",
 * accepted in either order. One String adapter serves both fields, and requiredness comes from the
 * throws in fromJson. A null value and an absent key both fail, but at different points. toJson
 * writes "ios" before "android".
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.ProductPlatformData
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util

@Instrumented
class RemoteConfig_ProductPlatformDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductPlatformData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ios", "android")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "ios")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.ProductPlatformData)"

    public override fun fromJson(reader: JsonReader): ProductPlatformData? {
        var ios: String? = null
        var android: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"ios":null,"android":"x"}, the throw happens here, before "android" is
                // read.
                0 -> ios = stringAdapter.fromJson(reader) ?: throw Util.unexpectedValue("ios", "ios",
                    reader)
                1 -> android = stringAdapter.fromJson(reader) ?: throw Util.unexpectedValue("android",
                    "android", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"ios":"a"}, parsing reaches the end and then fails on the missing "android".
        return ProductPlatformData(
            ios = ios ?: throw Util.missingProperty("ios", "ios", reader),
            android = android ?: throw Util.missingProperty("android", "android", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProductPlatformData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ios")
        stringAdapter.toJson(writer, value_.ios)
        writer.name("android")
        stringAdapter.toJson(writer, value_.android)
        writer.endObject()
    }
}
