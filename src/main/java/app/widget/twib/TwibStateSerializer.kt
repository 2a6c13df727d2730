package app.widget.twib

import androidx.datastore.core.Serializer
import app.logging.Logger3
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.json.Json
import widget.model.TwibWidgetState
import widget.model.TwibWidgetStateSerializer

/**
 * Reads and writes a widget's [TwibWidgetState] as UTF-8 JSON in its data store file. The loading
 * state is the default value, the result for an empty file and the result after a failed read.
 */
object TwibStateSerializer : Serializer<TwibWidgetState> {
    override val defaultValue: TwibWidgetState = TwibWidgetState()

    override suspend fun readFrom(input: InputStream): TwibWidgetState {
        return try {
            val bytes = input.readBytes()
            // An empty file counts as no saved state and never reaches the JSON decoder.
            if (bytes.isEmpty()) defaultValue else Json.decodeFromString(TwibWidgetStateSerializer, bytes.decodeToString())
        } catch (e: Exception) {
            Logger3.log.error("Error reading TwibWidgetState: ${e.message}")
            defaultValue
        }
    }

    override suspend fun writeTo(t: TwibWidgetState, output: OutputStream) {
        output.write(Json.encodeToString(TwibWidgetStateSerializer, t).encodeToByteArray())
    }
}
