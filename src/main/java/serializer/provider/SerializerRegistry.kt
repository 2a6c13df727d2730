/*
 * Declares the ways to register serializers against classes: fixed serializers, providers built
 * from type-argument serializers, contextual and polymorphic providers, and a serializer for an
 * actual class under a base class. registerSerializer is the only member with a body, and it wraps
 * the fixed serializer in a constant lambda handed to registerProvider. As a result, implementers
 * only need to handle providers.
 */
package serializer.provider

import app.serialization2.Serializer
import kotlin.reflect.KClass

interface SerializerRegistry {
  /**
   * Registers [serializer] for [kClass] through [registerProvider], with a provider that returns
   * the same [serializer] whatever the type arguments are.
   */
  fun registerSerializer(kClass: KClass<*>, serializer: Serializer) {
    registerProvider(kClass) { serializer }
  }

  fun registerContextual(kClass: KClass<*>, provider: (List<Serializer>) -> Serializer)

  fun registerPolymorphicProvider(kClass: KClass<*>, provider: (List<Serializer>) -> Serializer)

  fun registerProvider(kClass: KClass<*>, provider: (List<Serializer>) -> Serializer)

  fun registerPolymorphic(baseClass: KClass<*>, actualClass: KClass<*>, serializer: Serializer)
}
