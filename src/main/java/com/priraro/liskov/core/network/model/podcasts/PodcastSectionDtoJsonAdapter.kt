/*
 * Converts PodcastSectionDto to and from JSON with Moshi. Per-type adapters are built once from
 * the Moshi instance and decode and encode each of the thirteen properties. fromJson records which
 * JSON keys it saw in a bitmask. When every key was present it calls the constructor directly;
 * otherwise it calls a cached reflective constructor that fills the unseen properties from their
 * defaults. toJson writes every property under its JSON name in declaration order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class PodcastSectionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastSectionDto>() {
  /**
   * Index n of this list is the value selectName returns for that key, and it matches both branch
   * n in fromJson and mask bit 1 shl n; reordering or inserting a name without updating those
   * breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "headline", "variant", "items",
      "podcast", "show", "seasons", "filters", "cta", "summary", "theme", "userMetadata")

  /**
   * One adapter serves id, type, headline and variant; the name passed is the first property that
   * uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "id")

  /**
   * Building List<PodcastsPageItemDto> as a runtime type lets Moshi decode each element as a
   * PodcastsPageItemDto.
   */
  private val nullableListOfPodcastsPageItemDtoAdapter: JsonAdapter<List<PodcastsPageItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PodcastsPageItemDto::class.java), emptySet(), "items")

  private val nullablePodcastsPageTwibPodcastDtoAdapter: JsonAdapter<PodcastsPageTwibPodcastDto?>
      = moshi.adapter(PodcastsPageTwibPodcastDto::class.java,
      emptySet(), "podcast")

  private val nullablePodcastsPageShowDtoAdapter: JsonAdapter<PodcastsPageShowDto?> =
      moshi.adapter(PodcastsPageShowDto::class.java, emptySet(),
      "show")

  private val nullableListOfPodcastsPageSeasonDtoAdapter:
      JsonAdapter<List<PodcastsPageSeasonDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PodcastsPageSeasonDto::class.java), emptySet(), "seasons")

  private val nullableListOfPodcastsPageFilterDtoAdapter:
      JsonAdapter<List<PodcastsPageFilterDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PodcastsPageFilterDto::class.java), emptySet(), "filters")

  private val nullablePodcastsPageCtaDtoAdapter: JsonAdapter<PodcastsPageCtaDto?> =
      moshi.adapter(PodcastsPageCtaDto::class.java, emptySet(), "cta")

  private val nullablePodcastsPageSummaryDtoAdapter: JsonAdapter<PodcastsPageSummaryDto?> =
      moshi.adapter(PodcastsPageSummaryDto::class.java, emptySet(),
      "summary")

  private val nullablePodcastsPageThemeDtoAdapter: JsonAdapter<PodcastsPageThemeDto?> =
      moshi.adapter(PodcastsPageThemeDto::class.java, emptySet(),
      "theme")

  private val nullablePodcastsPageUserMetadataDtoAdapter:
      JsonAdapter<PodcastsPageUserMetadataDto?> =
      moshi.adapter(PodcastsPageUserMetadataDto::class.java,
      emptySet(), "userMetadata")

  @Volatile
  private var constructorRef: Constructor<PodcastSectionDto>? = null

  public override fun fromJson(reader: JsonReader): PodcastSectionDto? {
    // Each bit stays set for a property that was not read, so its default value is used.
    var mask0 = -1
    var id: String? = null
    var type: String? = null
    var headline: String? = null
    var variant: String? = null
    var items: List<PodcastsPageItemDto>? = null
    var podcast: PodcastsPageTwibPodcastDto? = null
    var show: PodcastsPageShowDto? = null
    var seasons: List<PodcastsPageSeasonDto>? = null
    var filters: List<PodcastsPageFilterDto>? = null
    var cta: PodcastsPageCtaDto? = null
    var summary: PodcastsPageSummaryDto? = null
    var theme: PodcastsPageThemeDto? = null
    var userMetadata: PodcastsPageUserMetadataDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys yield -1 and are skipped. A repeated key runs its branch again, so the last
      // value wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so null is passed rather than the default;
          // for this class both are null.
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          headline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          variant = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          items = nullableListOfPodcastsPageItemDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          podcast = nullablePodcastsPageTwibPodcastDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          show = nullablePodcastsPageShowDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          seasons = nullableListOfPodcastsPageSeasonDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          filters = nullableListOfPodcastsPageFilterDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          cta = nullablePodcastsPageCtaDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          summary = nullablePodcastsPageSummaryDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          theme = nullablePodcastsPageThemeDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          userMetadata = nullablePodcastsPageUserMetadataDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8192 is -1 with the low 13 bits cleared, meaning all thirteen keys were read, so no default
    // is needed and the plain constructor is used.
    if (mask0 == -8192) {
      return PodcastSectionDto(
          id = id,
          type = type,
          headline = headline,
          variant = variant,
          items = items,
          podcast = podcast,
          show = show,
          seasons = seasons,
          filters = filters,
          cta = cta,
          summary = summary,
          theme = theme,
          userMetadata = userMetadata,
      )
    }
    // Example: {"id":"a","headline":null} clears bits 0 and 2, leaving mask0 = -6, so this path
    // runs and the other eleven low bits, still set, mark properties that take defaults. The
    // parameter types must follow declaration order, then an int mask and the marker.
    val localConstructor: Constructor<PodcastSectionDto> = this.constructorRef
        ?: PodcastSectionDto::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, List::class.java,
            PodcastsPageTwibPodcastDto::class.java, PodcastsPageShowDto::class.java,
            List::class.java, List::class.java, PodcastsPageCtaDto::class.java,
            PodcastsPageSummaryDto::class.java, PodcastsPageThemeDto::class.java,
            PodcastsPageUserMetadataDto::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing mask tells the constructor which arguments to replace with defaults; the final
    // null fills the marker parameter, which only distinguishes the synthetic signature.
    return localConstructor.newInstance(
        id,
        type,
        headline,
        variant,
        items,
        podcast,
        show,
        seasons,
        filters,
        cta,
        summary,
        theme,
        userMetadata,
        mask0,
        null,
    )
  }

  /**
   * Null properties are handed to the nullable adapters; whether they appear as JSON null or are
   * dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PodcastSectionDto?) {
    // A null top-level value is rejected here; the message points to nullSafe() as the wrapper
    // that handles it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("headline")
    nullableStringAdapter.toJson(writer, value_.headline)
    writer.name("variant")
    nullableStringAdapter.toJson(writer, value_.variant)
    writer.name("items")
    nullableListOfPodcastsPageItemDtoAdapter.toJson(writer, value_.items)
    writer.name("podcast")
    nullablePodcastsPageTwibPodcastDtoAdapter.toJson(writer, value_.podcast)
    writer.name("show")
    nullablePodcastsPageShowDtoAdapter.toJson(writer, value_.show)
    writer.name("seasons")
    nullableListOfPodcastsPageSeasonDtoAdapter.toJson(writer, value_.seasons)
    writer.name("filters")
    nullableListOfPodcastsPageFilterDtoAdapter.toJson(writer, value_.filters)
    writer.name("cta")
    nullablePodcastsPageCtaDtoAdapter.toJson(writer, value_.cta)
    writer.name("summary")
    nullablePodcastsPageSummaryDtoAdapter.toJson(writer, value_.summary)
    writer.name("theme")
    nullablePodcastsPageThemeDtoAdapter.toJson(writer, value_.theme)
    writer.name("userMetadata")
    nullablePodcastsPageUserMetadataDtoAdapter.toJson(writer, value_.userMetadata)
    writer.endObject()
  }

  /**
   * The capacity 39 is the exact length of the returned text.
   */
  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(PodcastSectionDto)") }
}
