/*
 * A function reference to Kotlin's Collection.isNotEmpty, usable as a one-argument predicate.
 * IS_NOT_EMPTY carries its reflective owner, name and JVM signature.
 */
package app.identify

import kotlin.jvm.internal.FunctionReferenceImpl

class IsNotEmptyFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Non-list input throws ClassCastException, and an empty list gives false.
     */
    override fun invoke(p1: Any?): Any? = (p1 as List<*>).isNotEmpty()

    companion object {
        @JvmField
        val IS_NOT_EMPTY = IsNotEmptyFunction(
            1,
            Class.forName("kotlin.collections.CollectionsKt"),
            "isNotEmpty",
            "isNotEmpty(Ljava/util/Collection;)Z",
            1
        )
    }
}
