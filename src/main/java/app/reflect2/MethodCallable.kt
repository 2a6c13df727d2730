/*
 * Describes a reflected method by its return type and a given list of parameter types, but reports
 * no member, so anything reading member gets null.
 */
package app.reflect2

import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type

abstract class MethodCallable(
    val method: Method,
    val parameterTypes: List<Type>
) : MemberInvoker {
    override val returnType get() = method.returnType
    override val parameters get() = parameterTypes
    override val member: Member?
        get() = null
}
