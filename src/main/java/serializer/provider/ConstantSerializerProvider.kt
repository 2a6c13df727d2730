/*
 * A serializer provider that ignores the type arguments and always returns the serializer it was
 * built with.
 */
package serializer.provider

import app.serialization2.Serializer

internal class ConstantSerializerProvider(private val serializer: Serializer) :
  SerializerProvider() {
  override fun findSerializer(
    typeArgumentsSerializers: List<Serializer>,
  ): Serializer? = serializer

  /**
   * Two providers are equal when they hold equal serializers, and hashCode uses only the
   * serializer to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean =
    other is ConstantSerializerProvider && other.serializer == serializer

  override fun hashCode(): Int = serializer.hashCode()
}
