/*
 * Delegates each serializer lookup to a supplied function, whose result may be null.
 */
package app.dispatch23

import app.serial.Serializer

class FunctionSerializerProvider(
  val provider: (List<Serializer>) -> Serializer?
) : SerializerProvider() {

  override fun serializerFor(typeArgumentsSerializers: List<Serializer>): Serializer? {
    return provider(typeArgumentsSerializers)
  }
}
