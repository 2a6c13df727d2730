package app.runtime2

import app.json5.JsonWriter
import java.io.Writer

/**
 * Creates a [JsonWriter] over the given [Writer].
 */
internal object WriterFactory : (Writer) -> JsonWriter {
    /**
     * Each call wraps the given Writer in a new JsonWriter; nothing is cached.
     */
    override fun invoke(writer: Writer): JsonWriter = JsonWriter(writer)
}
