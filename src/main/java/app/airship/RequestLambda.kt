/*
 * A one-argument function whose action is picked by index: 0 builds an ActionRequest from the
 * string, and any other index calls UAirship.i().l.d with 2 and the string.
 */
package app.airship

import app.media4.ActionRequest
import com.urbanairship.UAirship
import kotlin.jvm.internal.Lambda

internal class RequestLambda(
    arity: Int,
    val index: Int,
) : Lambda<Any?>(arity), kotlin.jvm.functions.Function1<String, Any?> {
    override fun invoke(value: String): Any? = when (index) {
        0 -> ActionRequest.createRequest(value)
        else -> UAirship.i().l.d(2, value)
    }

    /**
     * Shared instances for the two indexes, both with arity 1.
     */
    companion object {
        val CREATE_REQUEST: RequestLambda = RequestLambda(1, 0)
        val SEND_REQUEST: RequestLambda = RequestLambda(1, 1)
    }
}
