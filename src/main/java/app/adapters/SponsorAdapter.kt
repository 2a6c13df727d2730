/*
 * Maps a JSON object with an id and a sponsor to Logo and back; neither field is required.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

@Suppress("NAME_SHADOWING", "UnusedImport")
object SponsorAdapter : Adapter<Logo> {
    val FIELD_NAMES = listOf(
        "id",
        "sponsor"
    )

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Logo {
        var id: String? = null
        var sponsor: Sponsor? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // sponsor may be null; a present object is parsed by SponsorDetailsAdapter.
                1 -> sponsor = Adapters.nullable(Adapters.obj(SponsorDetailsAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No fallback is needed here, because a field that never appeared simply leaves its value
        // null.
        return Logo(
            id = id,
            sponsor = sponsor
        )
    }

    /**
     * Both fields are always written, as JSON null when empty, in the same order they are read.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Logo) {
        writer.name("id")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("sponsor")
        Adapters.nullable(Adapters.obj(SponsorDetailsAdapter, true)).toJson(writer, customScalarAdapters, value.sponsor)
    }
}
