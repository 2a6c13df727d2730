/*
 * Serializes the Settings protocol buffer: reading parses the whole input stream, writing emits
 * the message's bytes, and a parse failure comes out as a CorruptionException.
 */
package app.datastore2

import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException
import app.datahub.WriteStream
import app.sync3.CorruptionException
import app.sync3.Serializer
import java.io.FileInputStream

object SettingsSerializer : Serializer<Settings> {

    override val defaultValue: Settings = Settings.getDefaultInstance()

    override suspend fun readFrom(input: FileInputStream): Settings {
        try {
            return Settings.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // The protobuf parse error is kept as the cause, so callers only need to handle
            // CorruptionException.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: Settings, output: WriteStream) = t.writeTo(output)

}
