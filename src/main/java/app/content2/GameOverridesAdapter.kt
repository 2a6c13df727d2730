/*
 * Reads and writes a CollectionGameItem as a JSON object with a required game entry and an
 * optional overrides entry. Each entry goes through its own object adapter: game through
 * MediaAdapter and overrides through a nullable wrapper around TypenameFragmentAdapter. The read
 * loop collects whichever keys appear, and validation happens only after the loop ends.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object GameOverridesAdapter : Adapter<CollectionGameItem> {
    val RESPONSE_NAMES = listOf("game", "overrides")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionGameItem {
        var game: Game2? = null
        var overrides: OverridesHolder? = null
        while (true) {
            // Result 0 is game and 1 is overrides, following the order of RESPONSE_NAMES; any
            // other result ends the loop, so the two keys may arrive in either order.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> game = Adapters.obj(MediaAdapter, true).fromJson(reader, customScalarAdapters)
                1 -> overrides = Adapters.nullable(Adapters.obj(TypenameFragmentAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing game makes checkNotNull throw with the missingField message, while overrides
        // simply stays null when the key never appeared.
        return CollectionGameItem(
            game = checkNotNull(game) {
                missingField(reader, "game")
            },
            overrides = overrides,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionGameItem) {
        writer.name("game")
        Adapters.obj(MediaAdapter, true)
            .toJson(writer, customScalarAdapters, value.game)
        // The overrides key is written even when the value holds null, through the nullable
        // wrapper.
        writer.name("overrides")
        Adapters.nullable(Adapters.obj(TypenameFragmentAdapter, true))
            .toJson(writer, customScalarAdapters, value.overrides)
    }
}
