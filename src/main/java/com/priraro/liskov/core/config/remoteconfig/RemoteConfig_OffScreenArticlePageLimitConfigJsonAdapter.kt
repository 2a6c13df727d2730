/*
 * Reads and writes OffScreenArticlePageLimitConfig from an object with an optional integer
 * "weekly_articles", mapped to the property weeklyArticles. fromJson records in a bit mask which
 * constructor parameters were read. When all were read, it calls the primary constructor directly.
 * Otherwise it calls the default-argument constructor through reflection, so the class's own
 * default fills the gap. That constructor is found once and then cached.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

public class RemoteConfig_OffScreenArticlePageLimitConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.OffScreenArticlePageLimitConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weekly_articles")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "weeklyArticles")

  @Volatile
  private var constructorRef: Constructor<RemoteConfig.OffScreenArticlePageLimitConfig>? =
      null

  public override fun fromJson(reader: JsonReader): RemoteConfig.OffScreenArticlePageLimitConfig {
    var local_weeklyArticles: Int? = 0
    reader.beginObject()
    // Each bit stands for one constructor parameter, and a set bit means "not read"; starting at
    // -1 sets every bit. Reading "weekly_articles" clears bit 0, turning -1 into 0xfffffffe (-2).
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          local_weeklyArticles = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "weeklyArticles", "weekly_articles", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A value of -2 means the only parameter was read, so the direct call is enough; with no key,
    // mask0 stays -1 and the reflective path is taken.
    if (mask0 == 0xfffffffe.toInt()) {
       return RemoteConfig.OffScreenArticlePageLimitConfig(
           weeklyArticles = local_weeklyArticles!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RemoteConfig.OffScreenArticlePageLimitConfig> =
          this.constructorRef ?:
          RemoteConfig.OffScreenArticlePageLimitConfig::class.java.getDeclaredConstructor(
           Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
           JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Kotlin's default-argument constructor takes the parameters, then the mask, then the marker
      // slot; because bit 0 is still set, it ignores the 0 passed for weeklyArticles.
      return localConstructor.newInstance(
          /* weeklyArticles = */ local_weeklyArticles,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value:
      RemoteConfig.OffScreenArticlePageLimitConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weekly_articles")
    intAdapter.toJson(writer, value.weeklyArticles)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.OffScreenArticlePageLimitConfig)"
}
