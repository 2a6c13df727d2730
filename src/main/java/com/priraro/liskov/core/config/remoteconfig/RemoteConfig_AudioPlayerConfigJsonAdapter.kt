/*
 * Converts the audio player JSON object to and from RemoteConfig.AudioPlayerConfig. Every one of
 * its seven properties has a default. While reading, fromJson clears one bit of an int mask for
 * each key it sees. When all seven keys were read, the constructor is called directly. Otherwise
 * the constructor that takes the mask and a marker is looked up reflectively, cached in
 * constructorRef, and given the mask so that unread properties take their declared defaults.
 * toJson writes all seven keys in the order of options.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_AudioPlayerConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteConfig.AudioPlayerConfig>() {
  /**
   * The position of each name is both its when branch index in fromJson and its bit in the mask.
   * For example, brirarix_audio_min_progress is index 3 and clears bit 3 (value 8).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_cache_size_in_mb", "audio_save_interval_seconds",
      "brirarix_audio_delete_duration", "brirarix_audio_min_progress",
      "continue_listening_audio_limit", "blacklist_decoder_names",
      "bg_restriction_handler_criteria")

  /**
   * One Long adapter serves all three Long properties.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "maxCacheSizeInMb")

  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(), "brirarixAudioMinProgress")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "continueListeningAudioLimit")

  /**
   * The adapter type is nullable, so a JSON null decodes to null instead of throwing.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "blacklistDecoderNames")

  private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
      moshi.adapter<Map<String, List<String>>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "bgRestrictionHandlerCriteria")

  /**
   * Caches the reflective constructor lookup. Volatile makes a stored reference visible to other
   * threads. Threads racing on the first call may each look it up, but they store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RemoteConfig.AudioPlayerConfig>? = null

  override fun fromJson(reader: JsonReader): RemoteConfig.AudioPlayerConfig {
      // For a key that is absent, this zero is passed along, and the still-set mask bit makes the
      // constructor use the property's default instead.
      var maxCacheSizeInMb: Long? = 0L
      var audioSaveIntervalSeconds: Long? = 0L
      var brirarixAudioDeleteDurationDays: Long? = 0L
      var brirarixAudioMinProgress: Float? = 0F
      var continueListeningAudioLimit: Int? = 0
      var blacklistDecoderNames: List<String>? = null
      var bgRestrictionHandlerCriteria: Map<String, List<String>>? = null
      // Starts with all bits set. Bit i stays set until key i is read.
      var mask: Int = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            0 -> {
              maxCacheSizeInMb = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("maxCacheSizeInMb", "max_cache_size_in_mb", reader)
              // Clears bit 0 (0xfffffffe is ~1) to record that max_cache_size_in_mb was read.
              mask = mask and 0xfffffffe.toInt()
            }
            1 -> {
              audioSaveIntervalSeconds = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("audioSaveIntervalSeconds", "audio_save_interval_seconds", reader)
              mask = mask and 0xfffffffd.toInt()
            }
            2 -> {
              brirarixAudioDeleteDurationDays = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("brirarixAudioDeleteDurationDays", "brirarix_audio_delete_duration", reader)
              mask = mask and 0xfffffffb.toInt()
            }
            3 -> {
              brirarixAudioMinProgress = floatAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("brirarixAudioMinProgress", "brirarix_audio_min_progress", reader)
              mask = mask and 0xfffffff7.toInt()
            }
            4 -> {
              continueListeningAudioLimit = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("continueListeningAudioLimit", "continue_listening_audio_limit", reader)
              mask = mask and 0xffffffef.toInt()
            }
            5 -> {
              // An explicit null still clears bit 5, so the property ends up null rather than
              // taking its default.
              blacklistDecoderNames = nullableListOfStringAdapter.fromJson(reader)
              mask = mask and 0xffffffdf.toInt()
            }
            6 -> {
              bgRestrictionHandlerCriteria = nullableMapOfStringListOfStringAdapter.fromJson(reader)
              mask = mask and 0xffffffbf.toInt()
            }
        }
      }

      reader.endObject()
      // 0xffffff80 means the low seven bits are cleared, so every key was read. If only
      // max_cache_size_in_mb and brirarix_audio_min_progress were present, the mask is 0xfffffff6
      // and the reflective path runs.
      if (mask == 0xffffff80.toInt()) {
          // Every property with a default was read, call the constructor directly
          return RemoteConfig.AudioPlayerConfig(maxCacheSizeInMb!!,
              audioSaveIntervalSeconds!!,
              brirarixAudioDeleteDurationDays!!,
              brirarixAudioMinProgress!!,
              continueListeningAudioLimit!!,
              blacklistDecoderNames,
              bgRestrictionHandlerCriteria)
      }
      else {
          // Reflectively invokes the synthetic constructor that takes the mask and a default constructor marker,
          // so missing properties get their default values.
          val localConstructor: Constructor<RemoteConfig.AudioPlayerConfig> = this.constructorRef ?:
              RemoteConfig.AudioPlayerConfig::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              List::class.java, Map::class.java, Int::class.javaPrimitiveType,
              JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it
              }

          // The arguments are the seven property values, then the mask, then null for the marker
          // parameter. With mask 0xfffffff6, only properties 0 and 3 keep the values read here.
          return localConstructor.newInstance(maxCacheSizeInMb, audioSaveIntervalSeconds,
              brirarixAudioDeleteDurationDays, brirarixAudioMinProgress, continueListeningAudioLimit,
              blacklistDecoderNames, bgRestrictionHandlerCriteria, mask, null)
      }
  }

  override fun toJson(writer: JsonWriter, value: RemoteConfig.AudioPlayerConfig?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("max_cache_size_in_mb")
      // Each writeLongField call receives the key of the field that comes after it. That is why
      // the following value is written without its own name call.
      longAdapter.toJson(writer, value.maxCacheSizeInMb)
      writer.name("audio_save_interval_seconds")

      longAdapter.toJson(writer, value.audioSaveIntervalSeconds)
      writer.name("brirarix_audio_delete_duration")

      longAdapter.toJson(writer, value.brirarixAudioDeleteDurationDays)
      writer.name("brirarix_audio_min_progress")

      // No name call precedes this value, because brirarix_audio_min_progress was passed to the
      // previous writeLongField.
      floatAdapter.toJson(writer, value.brirarixAudioMinProgress)
      writer.name("continue_listening_audio_limit")
      intAdapter.toJson(writer, value.continueListeningAudioLimit)
      writer.name("blacklist_decoder_names")

      // The blacklist_decoder_names key was passed to writeIntField. A null list goes through the
      // nullable adapter, whose type allows null values.
      nullableListOfStringAdapter.toJson(writer, value.blacklistDecoderNames)
      writer.name("bg_restriction_handler_criteria")
      nullableMapOfStringListOfStringAdapter.toJson(writer, value.bgRestrictionHandlerCriteria)
      writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.AudioPlayerConfig)"
}
