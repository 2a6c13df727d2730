/*
 * Converts RemoteConfig.VideoSurfaceWorkaroundConfig, two lists of OS API levels and device
 * models, between JSON and objects for Moshi. fromJson reads both keys in any order, rejects JSON
 * null for either list, and tracks which keys were present in a two-bit mask. If both keys were
 * seen it calls the primary constructor. Otherwise it uses a synthetic constructor, looked up by
 * reflection and kept in a volatile field, so the class's defaults fill the gaps. toJson writes
 * both lists back.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as TypeUtils
import java.lang.reflect.Constructor

class RemoteConfig_VideoSurfaceWorkaroundConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig.VideoSurfaceWorkaroundConfig>() {
    @Volatile
    private var constructorRef: Constructor<RemoteConfig.VideoSurfaceWorkaroundConfig>? = null
    private val options = JsonReader.Options.of("os_api_levels", "device_models")
    /**
     * The elements are boxed Int? so the list may hold null entries; only a null list as a whole
     * is rejected.
     */
    private val listOfIntAdapter = moshi.adapter<List<Int?>>(TypeUtils.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "osApiLevels")
    private val listOfStringAdapter = moshi.adapter<List<String>>(TypeUtils.newParameterizedType(List::class.java, String::class.java), emptySet(), "deviceModels")

    override fun fromJson(reader: JsonReader): RemoteConfig.VideoSurfaceWorkaroundConfig {
        reader.beginObject()
        // Both start null. The !! on the direct path is reached only when both bits were cleared,
        // and a bit is cleared only after a non-null assignment.
        var osApiLevels: List<Int?>? = null
        var deviceModels: List<String>? = null
        // Bit 0x1 tracks os_api_levels and bit 0x2 tracks device_models; a cleared bit means that
        // key was read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    osApiLevels = listOfIntAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("osApiLevels", "os_api_levels", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    deviceModels = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("deviceModels", "device_models", reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. Example: a payload with only device_models
        // gives 0xfffffffe, so the reflective constructor runs and supplies the default for
        // osApiLevels.
        return if (mask == 0xfffffffc.toInt()) {
            RemoteConfig.VideoSurfaceWorkaroundConfig(osApiLevels = osApiLevels!!, deviceModels = deviceModels!!)
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val constructorRef = this.constructorRef
            val localConstructor: Constructor<RemoteConfig.VideoSurfaceWorkaroundConfig> = if (constructorRef == null) {
                // The lookup uses erased List parameters plus the int mask and the marker, and the
                // result is stored so later parses with missing keys skip the lookup.
                val newConstructor = RemoteConfig.VideoSurfaceWorkaroundConfig::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = newConstructor
                newConstructor
            } else {
                constructorRef
            }
            // A null list argument is passed only when its bit is still set, and in that case the
            // constructor ignores it.
            localConstructor.newInstance(osApiLevels, deviceModels, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.VideoSurfaceWorkaroundConfig?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("os_api_levels")
        listOfIntAdapter.toJson(writer, value.osApiLevels)
        writer.name("device_models")
        listOfStringAdapter.toJson(writer, value.deviceModels)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.VideoSurfaceWorkaroundConfig)"
}
