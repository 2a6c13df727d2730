/*
 * Converts a video between JSON and a Video4. read37 stores each known field in a local and
 * returns when selectName yields an index with no branch, requiring sourceId and sourceType. write
 * emits the five names in the order of fieldNames. sourceType is the one field decoded by hand, by
 * matching the incoming string against each SourceType entry's rawValue.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.SourceType

abstract class VideoAdapter : Codec<Video4> {
    companion object {
        public val fieldNames: List<String> = listOf(
            "url",
            "duration",
            "durationInSeconds",
            "sourceId",
            "sourceType",
        )

        public fun read37(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
            Video4 {
            var url: String? = null
            // duration is kept as a string and durationInSeconds as an Int; both are optional and
            // read independently, so nothing checks that they agree.
            var duration: String? = null
            var durationInSeconds: Int? = null
            var sourceId: String? = null
            var sourceType: SourceType? = null
            while (true) {
                when (reader!!.selectName(
                    fieldNames
                )) {
                    0 -> url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    1 -> duration = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    2 -> durationInSeconds = Adapters.NullableIntAdapter.read(
                        reader,
                        customScalarAdapters!!
                    ) as Int?
                    3 -> sourceId = Adapters.StringAdapter.read(reader, customScalarAdapters!!)
                    // nextString is asserted non-null, so this field must hold a string. The loop
                    // scans SourceType.entries in order and keeps the first entry whose rawValue
                    // equals it; a string that no entry carries becomes UNKNOWN__ instead of
                    // failing.
                    4 -> {
                        val rawValue = reader.nextString()!!
                        var matched: SourceType? = null
                        for (v in SourceType.entries) {
                            if (v.rawValue == rawValue) {
                                matched = v
                                break
                            } else {
                                continue
                            }
                        }
                        sourceType = matched ?: SourceType.UNKNOWN__;
                    }
                    else -> return Video4(
                        url = url,
                        duration = duration,
                        durationInSeconds = durationInSeconds,
                        sourceId = sourceId ?: missingField(
                            reader,
                            "sourceId"
                        ),
                        sourceType = sourceType ?: missingField(
                            reader,
                            "sourceType"
                        ),
                    )

                }

            }

        }

        public fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Video4) {
            writer!!.name("url")
            Adapters.NullableStringAdapter.write(writer!!, customScalarAdapters!!, value!!.url)
            writer!!.name("duration")
            Adapters.NullableStringAdapter.write(writer!!, customScalarAdapters!!, value!!.duration)
            writer!!.name("durationInSeconds")
            Adapters.NullableIntAdapter.write(writer!!, customScalarAdapters!!, value!!.durationInSeconds)
            writer!!.name("sourceId")
            Adapters.StringAdapter.write(writer, customScalarAdapters, value!!.sourceId)
            writer!!.name("sourceType")
            // sourceType has no nullable adapter: its rawValue goes straight to writer.value, so a
            // value read as UNKNOWN__ is written as UNKNOWN__'s rawValue, not the original string.
            writer!!.value(value!!.sourceType!!.rawValue!!)
        }
    }

}
