/*
 * Converts Game to and from JSON with Moshi. Reading walks the object once and matches each name
 * against a fixed option list. It hands each value to an adapter for its type and clears one mask
 * bit for every optional property it sees. If every optional property appeared, the primary
 * constructor is called directly. Otherwise a reflective constructor that takes the mask applies
 * Game's defaults to the missing ones; that constructor is looked up once and cached. Writing
 * always emits all eleven names in declaration order.
 */
package com.priraro.liskov.core.model.home

import app.home.collection.GameType
import com.priraro.liskov.core.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

public class GameJsonAdapter(moshi: Moshi): JsonAdapter<Game>() {
  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson; a name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "provider", "type", "url", "embedUrl",
      "embedLevelUrl", "dateFirstPublished", "headline", "teaserImage", "rubric", "flyTitle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableGameProviderAdapter: JsonAdapter<GameType?> =
      moshi.adapter(GameType::class.java, emptySet(), "provider")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "teaserImage")

  @Volatile
  private var constructorRef: Constructor<Game>? = null

  public override fun fromJson(reader: JsonReader): Game {
    // One bit per optional property; a bit is cleared once that property has been read.
    var mask0 = -1
    var id: String? = null
    var provider: GameType? = null
    var type: String? = null
    var url: String? = null
    var embedUrl: String? = null
    var embedLevelUrl: String? = null
    var dateFirstPublished: String? = null
    var headline: String? = null
    var teaserImage: Image? = null
    var rubric: String? = null
    var flyTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is required: an explicit JSON null fails here, while an absent id fails later when
        // the object is built. Bit 0 of the mask belongs to id and is never cleared.
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
        1 -> {
          provider = nullableGameProviderAdapter.fromJson(reader)
          // Bit 1 belongs to provider, and each later property takes the next bit, up to 0x400 for
          // flyTitle. A property sent as explicit null still clears its bit, so it keeps that null
          // instead of taking the default.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          embedUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          embedLevelUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          dateFirstPublished = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          headline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          teaserImage = nullableImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          rubric = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          flyTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2047 is -1 with bits 1 to 10 cleared, since 2 + 4 + ... + 0x400 = 2046. If only id and url
    // arrive, mask0 is -1 and not 8, which is -9, so this branch is skipped.
    if (mask0 == -2047) {
      // Every optional property was present, so the primary constructor is used.
      return Game(
          id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
          provider = provider,
          type = type,
          url = url,
          embedUrl = embedUrl,
          embedLevelUrl = embedLevelUrl,
          dateFirstPublished = dateFirstPublished,
          headline = headline,
          teaserImage = teaserImage,
          rubric = rubric,
          flyTitle = flyTitle,
      )
    }
    // Otherwise the defaults constructor fills in the properties whose bits are still set.
    val localConstructor: Constructor<Game> = this.constructorRef ?: Game::class.java.getDeclaredConstructor(
        String::class.java, GameType::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Image::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The trailing arguments are the mask, whose set bits tell the constructor which parameters to
    // replace with their defaults, and null for the marker parameter that only distinguishes this
    // constructor's signature.
    return localConstructor.newInstance(
        id ?: throw JsonExceptions.missingProperty("id", "id", reader),
        provider,
        type,
        url,
        embedUrl,
        embedLevelUrl,
        dateFirstPublished,
        headline,
        teaserImage,
        rubric,
        flyTitle,
        mask0,
        null,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Game?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options list, and each value goes through the
    // same adapter used for reading it.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("provider")
    nullableGameProviderAdapter.toJson(writer, value_.provider)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("embedUrl")
    nullableStringAdapter.toJson(writer, value_.embedUrl)
    writer.name("embedLevelUrl")
    nullableStringAdapter.toJson(writer, value_.embedLevelUrl)
    writer.name("dateFirstPublished")
    nullableStringAdapter.toJson(writer, value_.dateFirstPublished)
    writer.name("headline")
    nullableStringAdapter.toJson(writer, value_.headline)
    writer.name("teaserImage")
    nullableImageAdapter.toJson(writer, value_.teaserImage)
    writer.name("rubric")
    nullableStringAdapter.toJson(writer, value_.rubric)
    writer.name("flyTitle")
    nullableStringAdapter.toJson(writer, value_.flyTitle)
    writer.endObject()
  }

  /**
   * 26 is the exact length of the text built below, so the builder never needs to grow.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Game").append(')')
    }
}
