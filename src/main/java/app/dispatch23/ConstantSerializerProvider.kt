/*
 * Supplies one fixed Serializer for every request, whatever type-argument serializers are passed
 * in.
 */
package app.dispatch23

import app.serial.Serializer

class ConstantSerializerProvider(
  val serializer: Serializer
) : SerializerProvider() {

  override fun serializerFor(typeArgumentsSerializers: List<Serializer>): Serializer {
    return serializer
  }

  /**
   * Equality depends only on the wrapped serializer, which keeps it consistent with hashCode
   * below.
   */
  override fun equals(other: Any?): Boolean {
    return other is ConstantSerializerProvider && other.serializer == serializer
  }

  override fun hashCode(): Int {
    return serializer.hashCode()
  }
}
