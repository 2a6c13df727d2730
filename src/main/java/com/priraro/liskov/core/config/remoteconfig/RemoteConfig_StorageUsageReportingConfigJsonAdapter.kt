/*
 * Converts RemoteConfig.StorageUsageReportingConfig to and from JSON for Moshi. fromJson reads the
 * three known keys in any order and records in a bit mask which ones appeared. When every key was
 * present it calls the primary constructor. When any key was missing it calls a synthetic
 * constructor, found by reflection and cached in a volatile field shared across calls, so the
 * class supplies its own defaults. toJson always writes all three keys back.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class RemoteConfig_StorageUsageReportingConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig.StorageUsageReportingConfig>() {
    /**
     * Holds the cached synthetic constructor, which is looked up on the first parse that finds a
     * missing key. It is volatile so a reference stored by one thread is seen by others; two
     * threads racing only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteConfig.StorageUsageReportingConfig>? = null
    /**
     * selectName returns the index of a key in this list, so this order must match the branch
     * numbers in fromJson.
     */
    private val options = JsonReader.Options.of("enabled", "interval_in_hours", "number_of_paths_to_send")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")
    /**
     * One primitive long adapter serves both interval_in_hours and number_of_paths_to_send.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "hoursInterval")

    override fun fromJson(reader: JsonReader): RemoteConfig.StorageUsageReportingConfig {
        reader.beginObject()
        // These starting values are only placeholders: when a key is absent its bit stays set and
        // the synthetic constructor ignores the value passed for it.
        var enabled: Boolean? = false
        var hoursInterval: Long? = 0L
        var numPathsToSend: Long? = 0L
        // All bits start set, and each key that is read clears its own bit: enabled 0x1,
        // interval_in_hours 0x2, number_of_paths_to_send 0x4. A bit still set afterwards means
        // that property takes its default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored so that extra keys in the payload do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected because the field is primitive; if the key
                    // appears twice, the later value overwrites the earlier one.
                    enabled = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    hoursInterval = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("hoursInterval", "interval_in_hours", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    numPathsToSend = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("numPathsToSend", "number_of_paths_to_send", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, which means every key was present.
        // Example: with interval_in_hours missing the mask is 0xfffffffa, bit 0x2 stays set, and
        // the else branch runs.
        return if (mask == 0xfffffff8.toInt()) {
            RemoteConfig.StorageUsageReportingConfig(
                enabled = enabled!!,
                hoursInterval = hoursInterval!!,
                numPathsToSend = numPathsToSend!!,
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val constructorRef = this.constructorRef
            val localConstructor: Constructor<RemoteConfig.StorageUsageReportingConfig> = if (constructorRef == null) {
                val newConstructor = RemoteConfig.StorageUsageReportingConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = newConstructor
                newConstructor
            } else {
                constructorRef
            }
            // The trailing null fills the marker parameter, and the mask tells the constructor
            // which arguments to replace with defaults.
            localConstructor.newInstance(enabled, hoursInterval, numPathsToSend, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.StorageUsageReportingConfig?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        // The key passed to each write helper is the key of the following field, and the last
        // value is written directly before endObject.
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("interval_in_hours")
        longAdapter.toJson(writer, value.hoursInterval)
        writer.name("number_of_paths_to_send")
        longAdapter.toJson(writer, value.numPathsToSend)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.StorageUsageReportingConfig)"
}
