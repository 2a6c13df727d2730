/*
 * Converts an audio file entry between JSON and a Narration4, whose nine fields are all optional.
 * read35 matches each incoming name against fieldNames and stores the value in a local; any index
 * without a branch returns the built object, so no field is required. write emits the same nine
 * names in the same order.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

/**
 * Abstract and used only through its companion, which holds the names list and both conversion
 * functions.
 */
abstract class AudioFileAdapter : Codec<Narration4> {
    companion object {
        /**
         * Indices here are the numbers the when in read35 matches, so "album" is 0 and "fileHash"
         * is 8; a new name needs a matching branch and a write call at the same position.
         */
        public val fieldNames: List<String> = listOf(
            "album",
            "bitrate",
            "duration",
            "filename",
            "id",
            "provider",
            "url",
            "isAiGenerated",
            "fileHash",
        )

        /**
         * Nothing here calls missingField: an object with none of these names yields a Narration4
         * whose fields are all null, and a repeated name keeps its last value.
         */
        public fun read35(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
            Narration4 {
            var album: String? = null
            var bitrate: String? = null
            var duration: Int? = null
            var filename: String? = null
            var id: String? = null
            var provider: String? = null
            var url: String? = null
            var isAiGenerated: Boolean? = null
            var fileHash: String? = null
            while (true) {
                when (reader!!.selectName(
                    AudioFileAdapter.Companion.fieldNames
                )) {
                    0 -> album = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    1 -> bitrate = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    2 -> duration = Adapters.NullableIntAdapter.read(reader, customScalarAdapters!!) as Int?
                    3 -> filename = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    4 -> id = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    5 -> provider = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    6 -> url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    // isAiGenerated is a nullable Boolean, so an absent flag stays null rather
                    // than defaulting to false.
                    7 -> isAiGenerated = Adapters.NullableBooleanAdapter.read(
                        reader,
                        customScalarAdapters!!
                    ) as Boolean?
                    8 -> fileHash = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    else -> return Narration4(
                        album = album,
                        bitrate = bitrate,
                        duration = duration,
                        filename = filename,
                        id = id,
                        provider = provider,
                        url = url,
                        isAiGenerated = isAiGenerated,
                        fileHash = fileHash,
                    )

                }

            }

        }

        /**
         * Writes names and values only; the caller opens and closes the surrounding object. Null
         * fields are handed to the nullable adapters rather than skipped, so every name is
         * emitted.
         */
        public fun write(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: Narration4
        ) {
            writer!!.name("album")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value!!.album)
            writer!!.name("bitrate")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value!!.bitrate)
            writer!!.name("duration")
            Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value!!.duration)
            writer!!.name("filename")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value!!.filename)
            writer!!.name("id")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value!!.id)
            writer!!.name("provider")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value!!.provider)
            writer!!.name("url")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value!!.url)
            writer!!.name("isAiGenerated")
            Adapters.NullableBooleanAdapter.write(writer, customScalarAdapters, value!!.isAiGenerated)
            writer!!.name("fileHash")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value!!.fileHash)
        }
    }

}
