/*
 * Finds Throwable's suppression methods once, when the object is initialized, by scanning its
 * public methods.
 */
package throwables

import java.lang.reflect.Method

// Resolved reflectively; each is null when the runtime lacks the method.
object ThrowableMethods {

    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods
        .firstOrNull {
            // Matches only the overload taking exactly one Throwable parameter.
            it.name == "addSuppressed"
                    && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

    @JvmField
    val getSuppressedMethod: Method? = Throwable::class.java.methods
        .firstOrNull {
            it.name == "getSuppressed"
        }
}
