/*
 * Reads and writes an audio node with an optional id and optional audio data, the latter through
 * MediaAdapter2. The codec is typed Any, so read hands back an AudioNode as Any and write expects
 * one back.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

internal object AudioContentAdapter : Codec<Any> {
   public final val fieldNames: List<String> = listOf("id", "audio")

   /**
    * Neither field is required, so an object with no known keys yields AudioNode(null, null).
    */
   public override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
      var id: String? = null
      var audio: AudioData? = null

      while (true) {
         when (reader.selectName(fieldNames)) {
            0 -> id = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
            1 -> audio = Adapters.nullable(Adapters.obj(MediaAdapter2, false)).read(reader, customScalarAdapters) as AudioData?
            else -> return AudioNode(id, audio)
         }
      }
   }

   public override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
      // Callers must pass an AudioNode; any other value makes this cast throw ClassCastException.
      val value = value as AudioNode
      writer.name("id")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.id)
      writer.name("audio")
      Adapters.nullable(Adapters.obj(MediaAdapter2, false)).write(writer, customScalarAdapters, value.audio)
   }
}
