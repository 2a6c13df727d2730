/*
 * A serializer provider that passes the type-argument serializers to its function and returns
 * whatever that function builds.
 */
package serializer.provider

import app.serialization2.Serializer

internal class LambdaSerializerProvider(private val provider: (List<Serializer>) -> Serializer) :
  SerializerProvider() {
  override fun findSerializer(typeArgumentsSerializers: List<Serializer>) =
    provider(typeArgumentsSerializers)
}
