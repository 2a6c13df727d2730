/*
 * Supplies one shared no-argument function object that builds a fresh ApiCallHolder on each call.
 */
package glance.layout

/**
 * Constructor reference that creates a new [ApiCallHolder].
 */
class NewApiCallHolderFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        return ApiCallHolder()
    }

    companion object {
        /**
         * Arity 0 and the "<init>()V" signature describe the no-argument constructor being
         * referenced.
         */
        @JvmField
        val INSTANCE = NewApiCallHolderFunction(0, ApiCallHolder::class.java, "<init>", "<init>()V", 0)
    }
}
