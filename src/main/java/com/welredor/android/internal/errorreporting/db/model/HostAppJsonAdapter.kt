package com.welredor.android.internal.errorreporting.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes HostApp with the keys "appId", "appVersion" and "sdkName"; each may be absent
 * or null. Unknown keys are skipped.
 */
class HostAppJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HostApp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appId", "appVersion", "sdkName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appId")

    override fun toString(): String = "GeneratedJsonAdapter(HostApp)"

    override fun fromJson(reader: JsonReader): HostApp {
        var appId: String? = null
        var appVersion: String? = null
        var sdkName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appId = nullableStringAdapter.fromJson(reader)
                1 -> appVersion = nullableStringAdapter.fromJson(reader)
                2 -> sdkName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HostApp(appId = appId, appVersion = appVersion, sdkName = sdkName)
    }

    override fun toJson(writer: JsonWriter, value: HostApp?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value.appId)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value.appVersion)
        writer.name("sdkName")
        nullableStringAdapter.toJson(writer, value.sdkName)
        writer.endObject()
    }
}
