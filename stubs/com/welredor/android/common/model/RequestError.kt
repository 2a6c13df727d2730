/*
 * Stand-in for the request error of the personalization engine SDK, which no registry serves: the
 * error body of a failed SDK request. The fields keep the SDK's short names, as its callers read
 * them: the request id is `a`, the details `b`; in the details, the status is `a`, the code `b`,
 * the message `c`, the cause `d` and the documentation link `e`.
 */
package com.welredor.android.common.model

data class RequestError(@JvmField val a: String?, @JvmField val b: RequestErrorDetails)

data class RequestErrorDetails(
    @JvmField val a: String?,
    @JvmField val b: Int,
    @JvmField val c: String?,
    @JvmField val d: String?,
    @JvmField val e: String?,
)
