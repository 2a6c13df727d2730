/*
 * Reads and writes AlertsConfigurationData: email_schedule, followed_topics and
 * followed_insider_shows may be missing or null; followed_channels is required. Unknown keys are
 * skipped.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AlertsConfigurationDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AlertsConfigurationData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("email_schedule", "followed_channels", "followed_topics", "followed_insider_shows")

  private val nullableEmailScheduleResponseAdapter: JsonAdapter<EmailScheduleResponse?> =
      moshi.adapter(EmailScheduleResponse::class.java, emptySet(), "emailSchedule")

  private val listOfFollowedItemResponseAdapter: JsonAdapter<List<FollowedItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FollowedItemResponse::class.java), emptySet(), "followedChannels")

  override fun fromJson(reader: JsonReader): AlertsConfigurationData {
    var emailSchedule: EmailScheduleResponse? = null
    var followedChannels: List<FollowedItemResponse>? = null
    var followedTopics: List<FollowedItemResponse>? = null
    var followedInsiderShows: List<FollowedItemResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> emailSchedule = nullableEmailScheduleResponseAdapter.fromJson(reader)
        1 -> followedChannels = listOfFollowedItemResponseAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'followedChannels' (JSON name 'followed_channels') was null at ${reader.path}")
        2 -> followedTopics = listOfFollowedItemResponseAdapter.fromJson(reader)
        3 -> followedInsiderShows = listOfFollowedItemResponseAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertsConfigurationData(
      emailSchedule = emailSchedule,
      followedChannels = followedChannels
          ?: throw JsonDataException("Required value 'followedChannels' (JSON name 'followed_channels') missing at ${reader.path}"),
      followedTopics = followedTopics,
      followedInsiderShows = followedInsiderShows,
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlertsConfigurationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email_schedule")
    nullableEmailScheduleResponseAdapter.toJson(writer, value_.emailSchedule)
    writer.name("followed_channels")
    listOfFollowedItemResponseAdapter.toJson(writer, value_.followedChannels)
    writer.name("followed_topics")
    listOfFollowedItemResponseAdapter.toJson(writer, value_.followedTopics)
    writer.name("followed_insider_shows")
    listOfFollowedItemResponseAdapter.toJson(writer, value_.followedInsiderShows)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(AlertsConfigurationData)"
}
