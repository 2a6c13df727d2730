package app.viewmodel

import reflection.ClassRef

/**
 * Holds information on how to initialize a value of [clazz] type.
 */
class ClassInitializer(
    @JvmField val clazz: ClassRef,
    @JvmField val initializer: Function1<*, *>
)
