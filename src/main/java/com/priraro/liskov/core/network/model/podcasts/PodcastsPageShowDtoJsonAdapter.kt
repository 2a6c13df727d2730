/*
 * Reads and writes PodcastsPageShowDto with Moshi for thirteen properties. fromJson walks the
 * object's keys and maps each through a fixed name table to a branch. That branch decodes the
 * value with one of three delegate adapters (strings, string list, nested sponsor) and clears the
 * property's bit in a mask. When all thirteen keys appeared, the plain constructor is used.
 * Otherwise a reflectively found default-argument constructor, cached in a volatile field,
 * receives the mask so absent properties take their defaults, and toJson emits the same thirteen
 * names in table order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions
import java.io.IOException
import java.lang.reflect.Constructor

public class PodcastsPageShowDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PodcastsPageShowDto>() {
  /**
   * Index n in this table is what selectName returns for that key and the branch clears bit 1 shl
   * n, so sponsor at 12 owns 0x1000; new keys must be appended with a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "description",
      "imageUrl",
      "slug",
      "topics",
      "teaserColourLight",
      "teaserColourDark",
      "teaserColourLightSecondary",
      "teaserColourDarkSecondary",
      "showBrand",
      "mediaContentType",
      "sponsor"
  )

  /**
   * This single String adapter decodes and encodes all eleven string properties, not just id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "topics")

  /**
   * The sponsor object is decoded by whatever adapter Moshi supplies for PodcastsPageSponsorDto,
   * so nested parsing rules live there.
   */
  private val nullablePodcastsPageSponsorDtoAdapter: JsonAdapter<PodcastsPageSponsorDto?> =
      moshi.adapter(PodcastsPageSponsorDto::class.java, emptySet(), "sponsor")

  /**
   * Caches the reflective constructor; without a lock, racing threads may each look it up, but
   * they store equivalent values, so only the work is repeated.
   */
  @Volatile
  private var constructorRef: Constructor<PodcastsPageShowDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PodcastsPageShowDto)"

  override fun fromJson(reader: JsonReader): PodcastsPageShowDto? {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var slug: String? = null
    var topics: List<String>? = null
    var teaserColourLight: String? = null
    var teaserColourDark: String? = null
    var teaserColourLightSecondary: String? = null
    var teaserColourDarkSecondary: String? = null
    var showBrand: String? = null
    var mediaContentType: String? = null
    var sponsor: PodcastsPageSponsorDto? = null
    // All bits start set; after the loop the low thirteen bits still set show which keys never
    // appeared.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped with their entire value, so extra fields in the payload do
          // not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Because every default is null, an explicit JSON null and a missing key give the same
          // property value; they differ only in which constructor path runs. A repeated key keeps
          // its last value.
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          topics = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          teaserColourLight = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          teaserColourDark = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          teaserColourLightSecondary = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          teaserColourDarkSecondary = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          showBrand = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          mediaContentType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
        }
        12 -> {
          sponsor = nullablePodcastsPageSponsorDtoAdapter.fromJson(reader)
          mask = mask and 0x1000.inv()
        }
      }
    }
    reader.endObject()
    // All property bits cleared: every field was read, so the primary constructor suffices.
    if (mask == 0xffffe000.toInt()) {
      return PodcastsPageShowDto(
          id = id,
          title = title,
          description = description,
          imageUrl = imageUrl,
          slug = slug,
          topics = topics,
          teaserColourLight = teaserColourLight,
          teaserColourDark = teaserColourDark,
          teaserColourLightSecondary = teaserColourLightSecondary,
          teaserColourDarkSecondary = teaserColourDarkSecondary,
          showBrand = showBrand,
          mediaContentType = mediaContentType,
          sponsor = sponsor
      )
    }
    // Any absent key leads here. For example, JSON with only title and sponsor clears 0x2 and
    // 0x1000, giving mask 0xffffeffd rather than 0xffffe000. The other eleven bits stay set, so
    // those properties take their null defaults through Kotlin's default-argument constructor.
    val localConstructor: Constructor<PodcastsPageShowDto> = this.constructorRef ?:
        PodcastsPageShowDto::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java,
        PodcastsPageSponsorDto::class.java, Int::class.javaPrimitiveType,
        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow that constructor's order: the thirteen values, then the mask, then null for
    // the marker parameter.
    return localConstructor.newInstance(
        id,
        title,
        description,
        imageUrl,
        slug,
        topics,
        teaserColourLight,
        teaserColourDark,
        teaserColourLightSecondary,
        teaserColourDarkSecondary,
        showBrand,
        mediaContentType,
        sponsor,
        mask,
        null
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PodcastsPageShowDto?): Unit {
    // A null value throws rather than producing JSON null, so nullable callers must wrap this
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null ones included; whether nulls appear in the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("topics")
    nullableListOfStringAdapter.toJson(writer, value_.topics)
    writer.name("teaserColourLight")
    nullableStringAdapter.toJson(writer, value_.teaserColourLight)
    writer.name("teaserColourDark")
    nullableStringAdapter.toJson(writer, value_.teaserColourDark)
    writer.name("teaserColourLightSecondary")
    nullableStringAdapter.toJson(writer, value_.teaserColourLightSecondary)
    writer.name("teaserColourDarkSecondary")
    nullableStringAdapter.toJson(writer, value_.teaserColourDarkSecondary)
    writer.name("showBrand")
    nullableStringAdapter.toJson(writer, value_.showBrand)
    writer.name("mediaContentType")
    nullableStringAdapter.toJson(writer, value_.mediaContentType)
    writer.name("sponsor")
    nullablePodcastsPageSponsorDtoAdapter.toJson(writer, value_.sponsor)
    writer.endObject()
  }
}
