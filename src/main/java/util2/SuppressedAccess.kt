/*
 * Finds Throwable's public addSuppressed(Throwable) and getSuppressed methods by reflection once,
 * when the object is first used. Each one stays null if the runtime does not provide it.
 */
package util2

import java.lang.reflect.Method

object SuppressedAccess {

    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" &&
                    method.parameterTypes.singleOrNull() == Throwable::class.java
        }
        getSuppressedMethod = methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }
    }
}
