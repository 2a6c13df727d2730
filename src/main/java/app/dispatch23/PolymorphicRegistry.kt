package app.dispatch23

import app.serial.Serializer
import kotlin.reflect.KClass

/**
 * Only registerSerializer has a body. Implementers supply the other four, and registerSerializer
 * relies on their registerFactory.
 */
interface PolymorphicRegistry {
  /**
   * Registers [serializer] for [kClass] through [registerFactory]; the registered factory
   * returns [serializer] whatever it is given.
   */
  public fun registerSerializer(kClass: KClass<*>, serializer: Serializer) =
      this.registerFactory(kClass, DispatchFunction(serializer, 0))

  public fun registerSubtype(baseClass: KClass<*>, subclass: KClass<*>, serializer: Serializer)

  public fun registerDeserializerProvider(kClass: KClass<*>, provider: (Any) -> Any?)

  public fun registerEncoderProvider(kClass: KClass<*>, provider: (Any) -> Any?)

  public fun registerFactory(kClass: KClass<*>, provider: (Any) -> Any?)
}
