/*
 * Converts a video source between JSON and VideoSource2. url, duration and durationInSeconds are
 * optional and kept as read, with no check that the text duration and the seconds agree. sourceId
 * and sourceType must be present, and the source type is stored as an enum entry but written as
 * its rawValue.
 */
package app.adapters

import app.content2.SourceType
import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.google.android.gms.internal.ads.al_2
import com.apollographql.apollo.api.missingField

object VideoSourceAdapter : Adapter<VideoSource2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoSource2 {
    var url: String? = null
    var duration: String? = null
    var durationInSeconds: Int? = null
    var sourceId: String? = null
    var sourceType: SourceType? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> duration = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> durationInSeconds = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> sourceId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> {
          val rawValue = al_2.m(reader, "reader", customScalarAdapters, "customScalarAdapters")
          // An unrecognised raw string maps to UNKNOWN__, so a present but unexpected source type
          // never fails parsing.
          sourceType = SourceType.entries.firstOrNull { it.rawValue == rawValue } ?: SourceType.UNKNOWN__
        }
        else -> break
      }
    }
    return VideoSource2(
        url = url,
        duration = duration,
        durationInSeconds = durationInSeconds,
        sourceId = sourceId ?: throw missingField(reader, "sourceId"),
        sourceType = sourceType ?: throw missingField(reader, "sourceType")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoSource2) {
    writer.name("url")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("duration")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("durationInSeconds")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationInSeconds)
    writer.name("sourceId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.sourceId)
    writer.name("sourceType")
    // sourceType is non-null in VideoSource2, so its rawValue is always written. The optional
    // fields above are written with their names even when null.
    writer.value(value.sourceType.rawValue)
  }

  private val RESPONSE_NAMES = listOf("url", "duration", "durationInSeconds", "sourceId", "sourceType")
}
