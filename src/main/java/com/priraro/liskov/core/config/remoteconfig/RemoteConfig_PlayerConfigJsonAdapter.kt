/*
 * Converts RemoteConfig.PlayerConfig to and from a JSON object with five snake_case keys, passing
 * each value to a Moshi adapter built once in the constructor. fromJson records in a bit mask
 * which of the three defaulted properties were present. When all three appear it calls the
 * constructor directly. Otherwise it calls the Kotlin synthetic defaults constructor, found by
 * reflection and cached in constructorRef, so that absent properties take their declared defaults.
 * toJson always writes all five keys in a fixed order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("NULLABLE_PROPERTY_TYPE")
public class RemoteConfig_PlayerConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig.PlayerConfig>() {
    /**
     * The order here fixes the selectName indices 0 to 4 used by the when branches in fromJson, so
     * the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cache_enabled",
        "max_cache_size_in_mb", "audio_save_interval_seconds", "blacklist_decoder_names",
        "bg_restriction_handler_criteria")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "cacheEnabled")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "maxCacheSizeInMb")

    /**
     * Being nullable, this adapter and the map adapter below let an explicit JSON null through as
     * null instead of throwing.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "blacklistDecoderNames")

    private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
            "bgRestrictionHandlerCriteria")

    // Cached synthetic constructor used when some properties fall back to their defaults
    @Volatile
    private var constructorRef: Constructor<RemoteConfig.PlayerConfig>? = null

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.PlayerConfig")
        append(')')
    }

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): RemoteConfig.PlayerConfig {
        var cacheEnabled: Boolean? = null
        var maxCacheSizeInMb: Long? = null
        // This starts non-null so that a Long can still be passed to the synthetic constructor
        // when the key is absent; that constructor then uses its default because bit 4 stays set.
        var audioSaveIntervalSeconds: Long? = 0
        var blacklistDecoderNames: List<String>? = null
        var bgRestrictionHandlerCriteria: Map<String, List<String>>? = null
        // The mask starts at -1, with all bits set. Bits 4, 8 and 16 stand for the third, fourth
        // and fifth constructor parameters, and each is cleared when its key is read.
        var constructorReturnIndexForInstantiateCache = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cacheEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheEnabled",
                        "cache_enabled", reader)
                }
                1 -> {
                    maxCacheSizeInMb = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCacheSizeInMb",
                        "max_cache_size_in_mb", reader)
                }
                2 -> {
                    audioSaveIntervalSeconds = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("audioSaveIntervalSeconds", "audio_save_interval_seconds", reader)

                    // Clearing bit 4 makes the synthetic constructor use the parsed value instead
                    // of the property default.
                    constructorReturnIndexForInstantiateCache = constructorReturnIndexForInstantiateCache and 4.inv()
                }
                3 -> {
                    // An explicit null is kept and still clears bit 8, so it replaces the default
                    // with null.
                    blacklistDecoderNames = nullableListOfStringAdapter.fromJson(reader)
                    constructorReturnIndexForInstantiateCache = constructorReturnIndexForInstantiateCache and 8.inv()
                }
                4 -> {
                    bgRestrictionHandlerCriteria = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    constructorReturnIndexForInstantiateCache = constructorReturnIndexForInstantiateCache and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with 4, 8 and 16 cleared equals -29, meaning all three defaulted keys were read and
        // no default is needed. For example, with only audio_save_interval_seconds present the
        // mask is -5, so the else branch runs.
        return if (constructorReturnIndexForInstantiateCache == -29) {
            RemoteConfig.PlayerConfig(
                cacheEnabled = cacheEnabled ?: throw Util.missingProperty("cacheEnabled", "cache_enabled", reader),
                maxCacheSizeInMb = maxCacheSizeInMb ?: throw Util.missingProperty("maxCacheSizeInMb", "max_cache_size_in_mb", reader),
                audioSaveIntervalSeconds = audioSaveIntervalSeconds as Long, blacklistDecoderNames = blacklistDecoderNames,
                bgRestrictionHandlerCriteria = bgRestrictionHandlerCriteria)
        } else {
            // The parameter types must match the synthetic constructor: the five properties, then
            // the int mask, then the marker. The constructor is looked up on the first call that
            // needs it and reused afterwards.
            @Suppress("CHECK_WITH_ELVIS")
            val localConstructor: Constructor<RemoteConfig.PlayerConfig> = this.constructorRef ?:
                RemoteConfig.PlayerConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The required keys are still checked on this path, and the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(cacheEnabled ?: throw Util.missingProperty("cacheEnabled", "cache_enabled", reader),
                maxCacheSizeInMb ?: throw Util.missingProperty("maxCacheSizeInMb", "max_cache_size_in_mb", reader),
                audioSaveIntervalSeconds, blacklistDecoderNames, bgRestrictionHandlerCriteria,
                constructorReturnIndexForInstantiateCache, null)
        }
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value: RemoteConfig.PlayerConfig?) {
        // Null is rejected here just as in the group adapter, so nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cache_enabled")
        booleanAdapter.toJson(writer, value.cacheEnabled)
        writer.name("max_cache_size_in_mb")
        longAdapter.toJson(writer, value.maxCacheSizeInMb)
        writer.name("audio_save_interval_seconds")
        longAdapter.toJson(writer, value.audioSaveIntervalSeconds)
        // The nullable list and map fields are written even when null, through their nullable
        // adapters.
        writer.name("blacklist_decoder_names")
        nullableListOfStringAdapter.toJson(writer, value.blacklistDecoderNames)
        writer.name("bg_restriction_handler_criteria")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value.bgRestrictionHandlerCriteria)
        writer.endObject()
    }
}
