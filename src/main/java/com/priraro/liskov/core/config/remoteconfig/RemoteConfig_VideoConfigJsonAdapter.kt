/*
 * Maps the video settings object in the remote config to RemoteConfig.VideoConfig and back for
 * Moshi. fromJson reads seven keys in any order. Five of them clear a bit in a mask when present;
 * playlistPageSize and cacheExpirationTimeMins have no mask bit and stay null when absent. After
 * the object ends, the mask chooses between the primary constructor and a cached reflective
 * synthetic constructor that applies defaults for the missing keys. The nested
 * player_surface_workaround object is handed to the adapter Moshi supplies for
 * RemoteConfig.VideoSurfaceWorkaroundConfig.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class RemoteConfig_VideoConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig.VideoConfig>() {
    /**
     * The cached synthetic constructor is shared across calls and is volatile so that a reference
     * stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteConfig.VideoConfig>? = null
    /**
     * selectName returns a key's index in this list, so branches 0 to 6 in fromJson depend on this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "playlist_page_size",
        "cache_expiration_time_mins",
        "player_surface_workaround",
        "video_save_interval_seconds",
        "brirarix_video_delete_duration",
        "batch_multiplier",
        "max_parallel_requests",
    )
    /**
     * This boxed int adapter is reused for playlist_page_size, batch_multiplier and
     * max_parallel_requests, all of which accept JSON null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "playlistPageSize")
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "cacheExpirationTimeMins")
    private val nullableVideoSurfaceWorkaroundConfigAdapter = moshi.adapter<RemoteConfig.VideoSurfaceWorkaroundConfig?>(RemoteConfig.VideoSurfaceWorkaroundConfig::class.java, emptySet(), "playerSurfaceWorkaround")
    /**
     * Primitive long adapter for the two non-nullable durations; a JSON null for either one throws
     * unexpectedNull.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "videoSaveIntervalSeconds")

    override fun fromJson(reader: JsonReader): RemoteConfig.VideoConfig {
        reader.beginObject()
        var playlistPageSize: Int? = null
        var cacheExpirationTimeMins: Long? = null
        var playerSurfaceWorkaround: RemoteConfig.VideoSurfaceWorkaroundConfig? = null
        // These are placeholders for the two primitive fields. If a key is absent its mask bit
        // stays set and the constructor substitutes the default.
        var videoSaveIntervalSeconds: Long? = 0L
        var brirarixVideoDeleteDuration: Long? = 0L
        var batchMultiplier: Int? = null
        var maxParallelRequests: Int? = null
        // Mask bits: 0x4 player_surface_workaround, 0x8 video_save_interval_seconds, 0x10
        // brirarix_video_delete_duration, 0x20 batch_multiplier, 0x40 max_parallel_requests. Bits
        // 0x1 and 0x2 are never cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No mask bit is touched here, so an absent key and an explicit null both leave
                // the value null.
                0 -> playlistPageSize = nullableIntAdapter.fromJson(reader)
                1 -> cacheExpirationTimeMins = nullableLongAdapter.fromJson(reader)
                2 -> {
                    // This key clears its bit even when its value is JSON null, so an explicit
                    // null is passed through rather than replaced by a default.
                    playerSurfaceWorkaround = nullableVideoSurfaceWorkaroundConfigAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    videoSaveIntervalSeconds = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("videoSaveIntervalSeconds", "video_save_interval_seconds", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    brirarixVideoDeleteDuration = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("brirarixVideoDeleteDuration", "brirarix_video_delete_duration", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    batchMultiplier = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    maxParallelRequests = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff83 is -1 with bits 0x7C cleared, meaning all five defaulted keys were present.
        // Example: with max_parallel_requests missing the mask is 0xffffffc3, so the reflective
        // path runs with bit 0x40 set.
        return if (mask == 0xffffff83.toInt()) {
            RemoteConfig.VideoConfig(
                playlistPageSize = playlistPageSize,
                cacheExpirationTimeMins = cacheExpirationTimeMins,
                playerSurfaceWorkaround = playerSurfaceWorkaround,
                videoSaveIntervalSeconds = videoSaveIntervalSeconds!!,
                brirarixVideoDeleteDuration = brirarixVideoDeleteDuration!!,
                batchMultiplier = batchMultiplier,
                maxParallelRequests = maxParallelRequests,
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val constructorRef = this.constructorRef
            val localConstructor: Constructor<RemoteConfig.VideoConfig> = if (constructorRef == null) {
                // The parameter types must match the property types in order. They are boxed Int
                // and Long for the nullable fields and primitive long (Long::class.java) for the
                // two durations, followed by the int mask and the marker class.
                val newConstructor = RemoteConfig.VideoConfig::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    RemoteConfig.VideoSurfaceWorkaroundConfig::class.java,
                    Long::class.java,
                    Long::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
                )
                this.constructorRef = newConstructor
                newConstructor
            } else {
                constructorRef
            }
            // The arguments follow the same order as the lookup above; the primitive long
            // placeholders are boxed here and unboxed by reflection.
            localConstructor.newInstance(
                playlistPageSize,
                cacheExpirationTimeMins,
                playerSurfaceWorkaround,
                videoSaveIntervalSeconds,
                brirarixVideoDeleteDuration,
                batchMultiplier,
                maxParallelRequests,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.VideoConfig?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All seven keys are written on every call, in the same order as options.
        writer.beginObject()
        writer.name("playlist_page_size")
        nullableIntAdapter.toJson(writer, value.playlistPageSize)
        writer.name("cache_expiration_time_mins")
        nullableLongAdapter.toJson(writer, value.cacheExpirationTimeMins)
        writer.name("player_surface_workaround")
        nullableVideoSurfaceWorkaroundConfigAdapter.toJson(writer, value.playerSurfaceWorkaround)
        writer.name("video_save_interval_seconds")
        // The key given to each helper is the next property's key. The value after the second
        // helper is written directly with nullableIntAdapter.
        longAdapter.toJson(writer, value.videoSaveIntervalSeconds)
        writer.name("brirarix_video_delete_duration")
        longAdapter.toJson(writer, value.brirarixVideoDeleteDuration)
        writer.name("batch_multiplier")
        nullableIntAdapter.toJson(writer, value.batchMultiplier)
        writer.name("max_parallel_requests")
        nullableIntAdapter.toJson(writer, value.maxParallelRequests)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.VideoConfig)"
}
