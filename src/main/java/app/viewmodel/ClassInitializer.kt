package app.viewmodel

import kotlin.reflect.KClass

/**
 * Holds information on how to initialize a value of [clazz] type.
 */
class ClassInitializer(
    @JvmField val clazz: KClass<*>,
    @JvmField val initializer: Function1<*, *>
)
